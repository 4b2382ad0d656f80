/*
 * Base activity for data-binding screens: onCreate sets a white status bar, inflates getLayoutId()
 * as the content view and ties the binding to this activity's lifecycle. It then asks the subclass
 * for its view model and calls the setup hooks in a fixed order. Subclasses supply the layout id,
 * the view model and the view, data and listener hooks. They can also use shared helpers for a
 * lazily built loading dialog, filtered toast messages and two private confirmation dialogs.
 */
package com.quarero.gac.passengercar.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

public abstract class BaseVmActivity<VB extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {

    protected VB binding;
    protected Activity activity;
    protected Context context;
    protected VM viewModel;

    /**
     * Built on the first showLoading call and reused afterwards; while it is still null,
     * dismissLoading does nothing.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Per-instance list: onCreate adds this activity and onDestroy removes it.
     */
    private List<Activity> activityStack = new ArrayList<>();

    @SuppressLint("ObsoleteSdkInt")
    public void setupStatusBar() {
        // Below API 23 the window is left untouched; setSystemUiVisibility replaces any earlier
        // visibility flags with the light-status-bar flag alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(android.R.color.white));// 自己设置状态栏背景色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 状态栏字体设置为黑色
        }
    }

    /**
     * Takes a boxed Boolean, so a null argument throws NullPointerException when it is unboxed.
     */
    public void toggleLoading(Boolean isloading) {
        if (isloading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setupStatusBar();
        activityStack.add(this);
        // getLayoutId() must name a data-binding layout; the binding exists before any hook runs,
        // and the lifecycle owner on the next line lets LiveData in layout expressions update the
        // views.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        // Created after the binding and before every init hook, so initView, initData and
        // initListener can use both; initBundle receives savedInstanceState, which is null on a
        // first launch.
        viewModel = createViewModel();
        initBundle(savedInstanceState);
        initExtras();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }


    public abstract int getLayoutId();

    public abstract VM createViewModel();

    /**
     * 获取上个页面的传值
     */
    public void initExtras() {
    }
    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     *监听器
     */
    public abstract void initListener();

    /**
     * 获取bundle
     */
    public void initBundle(Bundle savedInstanceState) {
    }

    /**
     * 布局加载完成后初始化数据
     */
    public abstract void initData();

    /**
     * The dialog is built before the destroyed check, so a finishing activity still gets the
     * object, but it is not shown.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.layout.dialog_loading);
        }
        if (isDestroy()) {
            return;
        }
        loadingDialog.show(false);
    }

    public void showMessage(String message) {
        // Drops empty messages and the exact strings "401" and "451"; any other text is shown
        // through ToastUtils2.
        if (!StringUtils.isEmpty(message)
                && !message.equals("401")
                && !message.equals("451")) {
            ToastUtils2.show(message);
        }
    }

    public void showShortToast(String info) {
        ToastUtils.showShort(info);

    }

    public void showLongToast(String info) {
        ToastUtils.showLong(info);


    }

    public boolean isDestroy() {
        return isFinishing() || isDestroyed();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so call this from the main thread; the
     * state is rechecked when the delay ends, e.g. with millis 500 the dismiss is skipped if the
     * activity closes within that half second.
     */
    public void dismissLoadingDelayed(int millis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed() && !isFinishing()) {
                    dismissLoading();
                }
            }
        }, millis);
    }

    /**
     * Two-button dialog: the first listener only closes it, and the second closes it and then
     * calls confirmCallback; touches outside do not cancel it, and nothing is shown once the
     * activity is finishing.
     */
    private void showConfirmDialog(String title, String subTitle, String okTxt,
                                   String cancelTxt, ConfirmCallback confirmCallback) {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContentGravity(Gravity.LEFT);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setTitleText(title);
        commonDialog.setContentText(subTitle);
        commonDialog.setButtonTexts(okTxt, cancelTxt);
        commonDialog.setButtonCount(2);
        commonDialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnButtonClickListeners(() -> dismillCommonDialog(commonDialog), () -> dismissThenConfirm(commonDialog, confirmCallback));
        if (isFinishing()) {
            return;
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    private static void dismillCommonDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    private static void dismissThenConfirm(CommonDialog commonDialog, ConfirmCallback confirmCallback) {
        // Dismissed first, so the dialog is already closed when the callback runs.
        commonDialog.dismiss();
        confirmCallback.onConfirm();
    }

    private void showPlanExpiredDialog(String subTitle, String okTxt, String cancelTxt) {
        final CommonDialog commonDialog = new CommonDialog(this);
        // Registers the dialog with this activity's lifecycle, so CommonDialog must be a
        // LifecycleObserver; the title, content and single dismiss button use fixed text.
        getLifecycle().addObserver(commonDialog);
        commonDialog.setTitleText("温馨提示");
        commonDialog.setTitleTextSize(16.0F);
        commonDialog.setContentText("选择超出预约租期的套餐，您的预约周期已更新");
        commonDialog.setContentTextSize(14.0F);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setButtonTexts("我知道了");
        commonDialog.setButtonCount(1);
        commonDialog.setButtonTextColors(Color.parseColor("#2d9efc"));
        commonDialog.btnTextSize(14.0F);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnButtonClickListeners(() -> dismissNoticeDialog(commonDialog));
        if (isFinishing()) {
            return;
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    private static void dismissNoticeDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }


    /**
     * Callback for the second button of showConfirmDialog; BaseVmFragment reuses it for its own
     * confirmation dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }


}
