/*
 * Builds a share panel with two share buttons and a close button on top of the ShareDialog base,
 * whose dialog holds these views. The first button shares a mini-program invite card through
 * WeChatShareHelper and the second shares a fixed image to the friends' circle. Each of these then
 * calls dismissAndNotify with true, while close passes false. The class also has a storage
 * permission request, whose result either reports action 1 to the listener or shows a prompt
 * leading to the app settings. It also has a byte-size bitmap compressor and a share report call
 * that finishes the activity on success.
 */
package com.quarero.gac.passengercar.view;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.ShareDialog;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

import timber.log.Timber;

/**
 * Describe:分享dialog
 */
public class ShareDialog2 extends ShareDialog implements View.OnClickListener {
    private Activity activity;
    private LinearLayout wxButton;
    private LinearLayout pyqButton;
    private ImageView closeButton;
    private com.quarero.gac.passengercar.view.ShareDialog.OnShareActionListener buttonClickListener;
    private String content;

    ConfirmDialog permissionDialog;

    public interface ShareTypeListener {
        void onSelected(int type);
    }

    /**
     * bindViews runs right after the super constructor and reads views from the inherited dialog,
     * so the layout passed up must contain the wx, pyq and close ids. activity and content are
     * assigned afterwards, which works because bindViews only sets listeners.
     */
    public ShareDialog2(Activity activity, String content) {
        super(activity, R.layout.activity_share, 159);
        bindViews();
        this.activity = activity;
        this.content = content;
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        // Asks for READ_EXTERNAL_STORAGE through RxPermissions; the single boolean result goes to
        // onPermissionResult.
        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(this::onPermissionResult);
    }

    /*** 图片的转化：先按PNG无压缩输出，超过size时改用JPEG并逐步降低质量
     **/
    public static byte[] compressBitmap(Bitmap bitmap,int size) {
        // 初始化一个流对象
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 把bitmap100%高质量压缩 到 output对象里
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // size is a byte limit. If the PNG output already fits, it is returned as PNG. Otherwise
        // JPEG is tried at quality 100, 90 and so on down to 20. The loop stops when the output
        // fits or when options reaches 10, so the last pass may still exceed size.
        int options = 100;
        // 循环判断压缩后图片是否大于size,大于继续压缩
        while ( output.toByteArray().length > size && options != 10) {
            // 重置baos即清空bos
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;// 每次都减少10

        }
        return output.toByteArray();
    }

    private void bindViews() {
        // These ids come from the layout given to the super constructor, and this class handles
        // clicks for all three.
        wxButton = dialog.findViewById(R.id.wx);
        pyqButton = dialog.findViewById(R.id.pyq);
        closeButton = dialog.findViewById(R.id.close);
        wxButton.setOnClickListener(this);
        pyqButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /*
     * 权限请求结果
     *
     * @param aBoolean 是否获得权限
     * @throws Exception
     */
    private void onPermissionResult(Boolean aBoolean) throws Exception {
        // On denial nothing is shown if a BaseActivity reports itself destroyed; other activity
        // types skip that check.
        if (!aBoolean) {
            //判断页面是否销毁
            if (activity instanceof BaseActivity) {
                if (((BaseActivity) activity).isDestroy()) return;
            }
            // The prompt is created once and reused, and later denials only show it again if it is
            // not already showing. Touching outside it does not close it.
            if (permissionDialog == null) {
                permissionDialog = new ConfirmDialog(activity);
                permissionDialog.setTitle("温馨提示");
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.setContentText(activity.getString(R.string.str_user_permission_phone_storage));
                permissionDialog.setButtonTexts("取消", "确定");
                // The first callback only dismisses the prompt; the second opens the app settings
                // page through PermissionUtils and then dismisses it.
                permissionDialog.setOnButtonClickListeners(this::dismissPermissionDialog
                        , this::onPermissionCancel);
            }
            if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        } else {
            // On grant the listener receives action 1, so it must be set through
            // setOnButtonClickListener before a result arrives.
            buttonClickListener.onAction(1);
        }
    }

    /**
     * 用户拒绝权限
     */
    private void onPermissionCancel() {
        PermissionUtils.openAppSettings(activity);
        permissionDialog.dismiss();
    }

    /***
     * 微信分享成功,上报
     *
     * @param vo
     */
    private void reportShare(String vo) {
        // The report request runs on the io scheduler and its result is handled on the main
        // thread, so the toasts, the dismissal and finish all run on the UI thread. Success
        // dismisses the share dialog if present and finishes the activity; an error only shows a
        // toast and leaves the dialog open.
        AppControl.getApiService()
                .getSharedReservation(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        Toast.makeText(activity, "微信分享成功", Toast.LENGTH_SHORT).show();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity.finish();
                        Timber.i("微信分享-得摩豆成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        Toast.makeText(activity, "分享得摩豆失败，请重新分享或联系客服", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx:
                //分享到微信
                WeChatShareHelper weChatShareHelper = new WeChatShareHelper(activity);
                // Shares the invite with a fixed title and image resource, then dismisses with
                // true, the same as the friends' circle button.
                weChatShareHelper.shareInviteMiniProgram("", "自由出行选摩捷",R.mipmap.image_share_1);
                dismissAndNotify(true);
                break;
            case R.id.pyq:
                //分享到朋友圈
                WeChatShareHelper momentsShareHelper = new WeChatShareHelper(activity);
                momentsShareHelper.shareResourceImage(1,R.mipmap.share_circle_2);
                dismissAndNotify(true);
                break;
            case R.id.close:
                // Close is the only branch that passes false.
                dismissAndNotify(false);
                break;
            default:
                break;
        }
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }


    public void setOnButtonClickListener(com.quarero.gac.passengercar.view.ShareDialog.OnShareActionListener onButtonClickListener) {
        buttonClickListener = onButtonClickListener;
    }
}
