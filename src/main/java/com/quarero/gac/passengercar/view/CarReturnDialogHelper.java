/*
 * Builds and updates the car-return dialogs through one shared instance that keeps references to
 * the views inside them. showBackCarDialog creates a status dialog whose icon and text are
 * rewritten later by the show... methods. The step dialogs inflate a checklist of five rows whose
 * icons spin until updateStepState, updateStepStates or the markAll... methods set a success or
 * failure look. Those updates act on whatever views the latest create...View call stored. So a
 * step dialog must be built before its rows are updated, and building another one redirects later
 * updates to the new views.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.main.reserve.operate.CarOperateActivity;

import java.util.Objects;

/**
 * 描述 返车dialog弹框
 */
public class CarReturnDialogHelper {

    /**
     * Created eagerly and never replaced, so getInstance() always returns this one object, and its
     * view fields are shared by every caller.
     */
    private static final CarReturnDialogHelper instance = new CarReturnDialogHelper();

    private CarReturnDialogHelper() {
    }

    public static CarReturnDialogHelper getInstance() {
        return instance;
    }

    /**
     * Only showBackCarDialog assigns this. The step dialog methods use a local variable of the
     * same name, so the status updaters never see step dialogs.
     */
    private AlertDialog dialog;
    private ImageView statusIcon;
    private TextView statusText;

    /**
     * When the activity is null, finishing or destroyed, nothing is built and the method returns
     * whatever dialog an earlier call stored, or null if none.
     */
    public AlertDialog showBackCarDialog(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_back_car, null);
            statusIcon = dialogView.findViewById(R.id.iv_car_status);
            statusText = dialogView.findViewById(R.id.tv_car_des);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);

            builder.setCancelable(true);

            dialog = builder.create();

            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.back_car_shape);

            // State is checked again just before show(), since showing on a destroyed activity
            // fails.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }

            // Width is set after show(). Example: a 1080 px wide screen at density 3 gives 1080 -
            // 60*3 = 900 px.
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // 设置宽度
            int width = activity.getResources().getDisplayMetrics().widthPixels - dpToPx(60);
            layoutParams.width = width;
            dialog.getWindow().setAttributes(layoutParams);
        }
        return dialog;
    }

    /**
     * Does nothing until showBackCarDialog has stored a dialog. Afterwards it writes to the latest
     * status views, even if that dialog has since been dismissed.
     */
    public void showCarNotInArea() {
        if (null != dialog) {
            statusIcon.setImageResource(R.mipmap.weitingche);
            statusText.setText("当前车辆不在可还区域，请前往其他网点还车");
        }
    }

    public void showCarStatus(String status) {
        if (null != dialog) {
            statusIcon.setImageResource(R.mipmap.weitingche);
            statusText.setText(status);
        }
    }

    public void showParkingFull() {
        if (null != dialog) {
            statusIcon.setImageResource(R.mipmap.weitingche);
            statusText.setText("当前网点停车位已满，请前往其他网点还车");
        }
    }

    /**
     * Converts with the system display metrics, not the activity's; for example, 60 dp at density
     * 3 gives 180 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Filled by createBackCarForStepView or createBackCarStepView, and overwritten by each call;
     * the update methods read them.
     */
    public RelativeLayout xihuoLayout;
    public ImageView xihuanIcon;
    public RelativeLayout yisuoLayout;
    public ImageView yisuoIcon;
    public RelativeLayout guanbiLayout;
    public ImageView guanbiIcon;
    public RelativeLayout carWindowCloseLayout;
    public ImageView carWindowCloseIcon;
    public RelativeLayout fangdaoLayout;
    public ImageView fangdaoIcon;

    public View createBackCarForStepView(Activity act) {
        View dView = LayoutInflater.from(act).inflate(R.layout.dialog_back_car_for_step, null);

        xihuoLayout = dView.findViewById(R.id.rl_xihuo);
        xihuanIcon = dView.findViewById(R.id.iv_xihuan);
        yisuoLayout = dView.findViewById(R.id.rl_yisuo);
        yisuoIcon = dView.findViewById(R.id.iv_yisuo);
        guanbiLayout = dView.findViewById(R.id.rl_guanbi);
        guanbiIcon = dView.findViewById(R.id.iv_guanbi);
        carWindowCloseLayout = dView.findViewById(R.id.rl_car_chuang_guanbi);
        carWindowCloseIcon = dView.findViewById(R.id.iv_cheguan_guanbi);
        fangdaoLayout = dView.findViewById(R.id.rl_fangdao);
        fangdaoIcon = dView.findViewById(R.id.iv_fangdao);

        // 开始动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(act, R.anim.anim_loading);
        // One Animation object drives all five icons, and updateStepState clears all five
        // together.
        xihuanIcon.startAnimation(rotateAnimation);
        yisuoIcon.startAnimation(rotateAnimation);
        guanbiIcon.startAnimation(rotateAnimation);
        carWindowCloseIcon.startAnimation(rotateAnimation);
        fangdaoIcon.startAnimation(rotateAnimation);

        return dView;
    }

    /**
     * Returns null when the activity is unusable; otherwise builds a non-cancelable checklist
     * dialog 100 dp narrower than the screen.
     */
    public AlertDialog showBackCarForStepDialog(Activity act) {
        final AlertDialog dialog;
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setView(createBackCarForStepView(act));
            builder.setCancelable(false);
            dialog = builder.create();
            // Hides the fangdao row in this variant. This depends on createBackCarForStepView
            // having just stored the field for this dialog's view.
            fangdaoLayout.setVisibility(View.GONE);

            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.back_car_shape);

            // A freshly created dialog is not showing yet, so this always shows it.
            if (!dialog.isShowing()) {
                dialog.show();
            }

            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // 设置宽度
            int width = act.getResources().getDisplayMetrics().widthPixels - dpToPx(100);
            layoutParams.width = width;
            dialog.getWindow().setAttributes(layoutParams);
        } else {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Same wiring as createBackCarForStepView but inflates another layout; the dialog built from
     * it keeps the fangdao row visible.
     */
    public View createBackCarStepView(Activity act) {
        View dView = LayoutInflater.from(act).inflate(R.layout.dialog_back_car_step, null);

        xihuoLayout = dView.findViewById(R.id.rl_xihuo);
        xihuanIcon = dView.findViewById(R.id.iv_xihuan);
        yisuoLayout = dView.findViewById(R.id.rl_yisuo);
        yisuoIcon = dView.findViewById(R.id.iv_yisuo);
        guanbiLayout = dView.findViewById(R.id.rl_guanbi);
        guanbiIcon = dView.findViewById(R.id.iv_guanbi);
        carWindowCloseLayout = dView.findViewById(R.id.rl_car_chuang_guanbi);
        carWindowCloseIcon = dView.findViewById(R.id.iv_cheguan_guanbi);
        fangdaoLayout = dView.findViewById(R.id.rl_fangdao);
        fangdaoIcon = dView.findViewById(R.id.iv_fangdao);

        // 开始动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(act, R.anim.anim_loading);
        xihuanIcon.startAnimation(rotateAnimation);
        yisuoIcon.startAnimation(rotateAnimation);
        guanbiIcon.startAnimation(rotateAnimation);
        carWindowCloseIcon.startAnimation(rotateAnimation);
        fangdaoIcon.startAnimation(rotateAnimation);

        return dView;
    }

    public AlertDialog showBackCarStepDialog(Activity act) {
        final AlertDialog dialog;
        // The cast requires a CarOperateActivity; any other activity throws ClassCastException
        // here, before the null and isDestroy() checks.
        CarOperateActivity acts = (CarOperateActivity) act;
        if (acts != null && !acts.isDestroy()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setView(createBackCarStepView(act));
            builder.setCancelable(false);
            dialog = builder.create();

            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.back_car_shape);

            if (!dialog.isShowing()) {
                dialog.show();
            }

            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // 设置宽度
            int width = act.getResources().getDisplayMetrics().widthPixels - dpToPx(60);
            layoutParams.width = width;
            dialog.getWindow().setAttributes(layoutParams);
        } else {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Code 1 sets the success icon and background, code 2 the failure ones, and any other value
     * changes no image. In every case all five step icons stop spinning, not just the one passed
     * in.
     */
    public void updateStepState(int success, ImageView Icon, RelativeLayout Layout) {

        // 成功 背景为 right_car_back，图标为 doingwell_icon
        if (success == 1) {
            Icon.setImageResource(R.mipmap.doingwell_icon);
            Layout.setBackgroundResource(R.mipmap.right_car_back);
        }
        // 失败 背景为 error_car_back，图标为 unwell_icon
        else if (success == 2) {
            Icon.setImageResource(R.mipmap.unwell_icon);
            Layout.setBackgroundResource(R.mipmap.error_car_back);
        }

        // 停止动画
        xihuanIcon.clearAnimation();
        yisuoIcon.clearAnimation();
        guanbiIcon.clearAnimation();
        carWindowCloseIcon.clearAnimation();
        fangdaoIcon.clearAnimation();
    }

    /**
     * Reads indices 0, 1, 2, 3 and 6, so the array needs at least seven entries; 4 and 5 are
     * ignored. true maps to success and false to failure; for example, {true, false, true, true,
     * x, x, false} marks the guanbi, xihuan and carWindowClose rows done and the yisuo and fangdao
     * rows failed.
     */
    public void updateStepStates(boolean[] list) {

        CarReturnDialogHelper helper = getInstance();
        if (null != helper) {
            helper.updateStepState(list[0] ? 1 : 2, helper.guanbiIcon, helper.guanbiLayout);
            helper.updateStepState(list[1] ? 1 : 2, helper.yisuoIcon, helper.yisuoLayout);
            helper.updateStepState(list[2] ? 1 : 2, helper.xihuanIcon, helper.xihuoLayout);
            helper.updateStepState(list[3] ? 1 : 2, helper.carWindowCloseIcon, helper.carWindowCloseLayout);
            helper.updateStepState(list[6] ? 1 : 2, helper.fangdaoIcon, helper.fangdaoLayout);
        }
    }

    /**
     * 全部重测
     */
    public void markAllStepsFailed() {
        // Sets all five rows to failure on the views from the latest create...View call.
        CarReturnDialogHelper help = CarReturnDialogHelper.getInstance();
        if(null != help) {
            help.updateStepState(2, help.xihuanIcon, help.xihuoLayout);
            help.updateStepState(2, help.guanbiIcon, help.guanbiLayout);
            help.updateStepState(2, help.carWindowCloseIcon, help.carWindowCloseLayout);
            help.updateStepState(2, help.yisuoIcon, help.yisuoLayout);
            help.updateStepState(2, help.fangdaoIcon, help.fangdaoLayout);
        }
    }

    /**
     * 设置都成功
     */
    public void markAllStepsDone() {
        // Sets all five rows to success; like the failure variant, it needs a step view to have
        // been built first.
        CarReturnDialogHelper help = CarReturnDialogHelper.getInstance();
        if(null != help) {
            help.updateStepState(1, help.xihuanIcon, help.xihuoLayout);
            help.updateStepState(1, help.guanbiIcon, help.guanbiLayout);
            help.updateStepState(1, help.carWindowCloseIcon, help.carWindowCloseLayout);
            help.updateStepState(1, help.yisuoIcon, help.yisuoLayout);
            help.updateStepState(1, help.fangdaoIcon, help.fangdaoLayout);
        }
    }

    public interface ClickCallback {
        void onClick();
    }
}
