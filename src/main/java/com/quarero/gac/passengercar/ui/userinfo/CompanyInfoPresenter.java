/*
 * Runs the user detail screen: it shows the cached user and then reloads it from the server, edits
 * name and email through a round trip to ChangeUserDetailInfoActivity, and changes the avatar by
 * picking or shooting a photo, uploading it and saving the returned path. Every field edit goes
 * through applyUserInfoChange, whose success triggers refreshUserInfo, so the view and other
 * receivers get the new data in two steps. The view, model and activityRef are inherited state
 * that all callbacks share. Dialogs and the gender picker are built on first use and then reused.
 * start must run first so the cached data appears before the network reload.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.RedemptionCodeRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.UrlPathUtils;
import com.quarero.gac.passengercar.view.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import listener.DialogClickListener;
import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ListDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class CompanyInfoPresenter extends BasePresenter<UserDetailInfoContract.UserDetailInfoView, UserDetailInfoContract.UserDetailInfoModel> implements UserDetailInfoContract.UserDetailInfoPresenter {
    /**
     * Built lazily in showGenderPicker and reused on later calls; destroy dismisses it if it is
     * still on screen.
     */
    private ListDialog genderPicker;
    private ListDialog optionPicker;

    /**
     * These codes tell onActivityResult which edit screen returned: 102 leads to a NAME change and
     * 103 to an EMAIL change.
     */
    private static final int NAME_REQUEST_CODE = 102;
    private static final int EMAIL_REQUEST_CODE = 103;
    /**
     * Each dialog is built on its first show and reused afterwards, so its confirm listener keeps
     * the Activity that was passed on that first call.
     */
    private CommonDialog photoDialog;
    private CommonDialog galleryDialog;

    /**
     * Created by showCameraPermissionDialog; the two dismiss handlers can only run from inside
     * this dialog, so it is never null when they use it.
     */
    CommonDialog cameraPermissionDialog;

    CommonDialog storagePermissionDialog;

    @Override
    protected void initModel() {
        model = new UserDetailInfoModelImpl();
    }

    public CompanyInfoPresenter(UserDetailInfoContract.UserDetailInfoView view, Activity activity) {
        super(view, activity);
    }

    /**
     * Uploads the file as a multipart part on the IO scheduler and handles the reply on the main
     * thread. A good reply does not finish the avatar change: the returned URL is cut down to its
     * path and sent as HEADPORTRAITID through applyUserInfoChange, which makes a second request.
     */
    private void uploadAvatar(File file) {
        view.showLoading();
        AppControl.getApiService().uploadPublicPicture(RequestBodies.toFilePart(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PicUpBean>() {
                    @Override
                    protected void onAttachSuccess(PicUpBean cloudRedeemCodeBean) {
                        // Returns without touching the view when it has been cleared, so a reply
                        // that arrives after teardown does nothing.
                        if (view == null) return;
                        view.dismissLoading();
                        // If the bean is null or has an empty URL, only the error text is shown
                        // and no profile change is sent.
                        if (cloudRedeemCodeBean != null && !TextUtils.isEmpty(cloudRedeemCodeBean.getUrl())) {
                            applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.HEADPORTRAITID,
                                    UrlPathUtils.extractPath(cloudRedeemCodeBean.getUrl()));
                        } else {
                            view.showMessage("服务器返回数据有错");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        if (view == null) return;
                        // The error message is shown before the loading indicator is dismissed.
                        view.showMessage(error.getErrmsg());
                        view.dismissLoading();
                    }
                });
    }


    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE in one request; RxPermissions emits true only
     * when both are granted. The Activity passed in is forwarded to the camera step, while the
     * permission request itself is bound to getActivity().
     */
    private void requestCameraPermission(Activity activity) {
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> onCameraPermissionResult(activity, aBoolean));
    }

    /**
     * The gallery path needs only READ_EXTERNAL_STORAGE, so it has its own request and result
     * handler.
     */
    private void requestStoragePermission(Activity activity) {
        new RxPermissions(getActivity()).request(
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(aBoolean -> onStoragePermissionResult(activity, aBoolean));
    }

    /**
     * On a grant it goes straight to the camera-with-crop pick. On a denial it stays silent when
     * the Activity is already destroyed. Otherwise it shows the settings dialog if either
     * permission reports no rationale. Example: the user denies the camera once (rationale true)
     * but has blocked storage for good (rationale false), so the dialog appears. When both report
     * true, nothing is shown and the user can simply try again.
     */
    private void onCameraPermissionResult(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // 权限已获取，启动相机
            requestCameraPick(activity);
        } else {
            // 用户拒绝授权
            if (activityRef.get() instanceof BaseActivity
                    && ((BaseActivity) activityRef.get()).isDestroy()) {
                return; // 如果activity已经销毁，则不显示弹窗
            }

            // 检查是否需要显示拒绝后的解释
            boolean shouldShowCamera = ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), Manifest.permission.CAMERA);
            boolean shouldShowStorage = ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // 如果用户选择了"不再提示"，引导到应用设置页面
            if (!shouldShowCamera || !shouldShowStorage) {
                showCameraPermissionDialog();
            }
        }
    }


    /**
     * Works like the camera handler but checks only READ_EXTERNAL_STORAGE; a grant opens the
     * gallery picker.
     */
    private void onStoragePermissionResult(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // 权限已获取，打开相册
            requestGalleryPick(activity);
        } else {
            // 用户拒绝授权
            if (activityRef.get() instanceof BaseActivity
                    && ((BaseActivity) activityRef.get()).isDestroy()) {
                return; // 如果activity已经销毁，则不显示弹窗
            }

            // 检查是否需要显示拒绝后的解释
            boolean shouldShowStorage = ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

            // 如果用户选择了"不再提示"，引导到应用设置页面
            if (!shouldShowStorage) {
                showStoragePermissionDialog();
            }
        }
    }

    /**
     * Has the AdapterView item-click signature so showGenderPicker can register it as a method
     * reference. Only position is read.
     */
    private void onGenderSelected(AdapterView<?> parent, View view, int position, long id) {
        genderPicker.dismiss();
        // Position 0 maps to "男" and any other position to "女", so this relies on the item order
        // given in showGenderPicker.
        applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.GENDER, position == 0 ? "男" : "女");
    }


    /**
     * Registered as the first click listener of the camera dialog; it only closes the dialog and
     * leaves the permission denied.
     */
    private void onCameraSettingsConfirm() {
        cameraPermissionDialog.dismiss();
    }

    /**
     * Registered as the second click listener; it opens this app's settings page so the permission
     * can be granted there, then closes the dialog.
     */
    private void cancelCameraPermission() {
        PermissionUtils.openAppSettings(getActivity());
        cameraPermissionDialog.dismiss();
    }

    /**
     * First listener of the storage dialog; it only closes it.
     */
    private void onStorageSettingsConfirm() {
        storagePermissionDialog.dismiss();
    }

    /**
     * Second listener of the storage dialog; it opens app settings, then closes the dialog.
     */
    private void cancelStoragePermission() {
        PermissionUtils.openAppSettings(getActivity());
        storagePermissionDialog.dismiss();
    }

    /**
     * Built once with its title, message, the "取消"/"设置" buttons in grey and blue, and
     * touch-outside dismissal turned off. The isShowing check stops a second show when another
     * denial arrives while it is still open.
     */
    private void showCameraPermissionDialog() {
        if(cameraPermissionDialog == null)
        {
            cameraPermissionDialog = new CommonDialog(getActivity());
            cameraPermissionDialog.setCanceledOnTouchOutside(false);
            cameraPermissionDialog.setTitle(getActivity().getString(R.string.str_camera_has_closed));
            cameraPermissionDialog.setMessage(getActivity().getString(R.string.str_user_permission_phone_camera_write));
            cameraPermissionDialog.setButtons("取消", "设置")
                .setButtonColors(getActivity().getResources().getColor(R.color.color_666666), getActivity().getResources().getColor(R.color.color_038AE6));
            cameraPermissionDialog.setClickListeners(this::onCameraSettingsConfirm, this::cancelCameraPermission);
        }
        if(!cameraPermissionDialog.isShowing())
        {
            cameraPermissionDialog.show();
        }
    }

    /**
     * A one-button notice whose confirm starts the camera permission request and then closes the
     * notice. It is not dismissed by touching outside, so the user has to confirm.
     */
    private void showPhotoDialog(Activity activity) {
        if(photoDialog == null)
        {
            photoDialog = new CommonDialog(getActivity());
            photoDialog.setButtonStyle(1)
                    .setButtons("确定")
                    .setMessage(getActivity().getString(R.string.user_photo))
            .setOnConfirmListener(new DialogClickListener() {
                @Override
                public void onClick() {
                    requestCameraPermission(activity);
                    photoDialog.dismiss();
                }
            });
            photoDialog.setCanceledOnTouchOutside(false);
        }
        if(!photoDialog.isShowing())
        {
            photoDialog.show();
        }
    }

    /**
     * The gallery counterpart of showPhotoDialog: confirming starts the storage permission request
     * and then closes the notice.
     */
    private void showGalleryDialog(Activity activity) {
        if(galleryDialog == null)
        {
            galleryDialog = new CommonDialog(getActivity());
            galleryDialog.setButtonStyle(1)
                    .setButtons("确定")
                    .setMessage(getActivity().getString(R.string.str_gallery_point))
                    .setOnConfirmListener(new DialogClickListener() {
                        @Override
                        public void onClick() {
                            requestStoragePermission(activity);
                            galleryDialog.dismiss();
                        }
                    });
            galleryDialog.setCanceledOnTouchOutside(false);
        }
        if(!galleryDialog.isShowing())
        {
            galleryDialog.show();
        }
    }

    /**
     * The storage version of the settings dialog, built once with its own title and message and
     * the same button layout and listener order.
     */
    private void showStoragePermissionDialog() {
        if(storagePermissionDialog == null)
        {
            storagePermissionDialog = new CommonDialog(getActivity());
            storagePermissionDialog.setTitle(getActivity().getString(R.string.str_storage_has_closed));
            storagePermissionDialog.setCanceledOnTouchOutside(false);
            storagePermissionDialog.setMessage(getActivity().getString(R.string.str_user_permission_phone_storage));
            storagePermissionDialog.setButtons("取消", "设置")
                    .setButtonColors(getActivity().getResources().getColor(R.color.color_666666), getActivity().getResources().getColor(R.color.color_038AE6));
            storagePermissionDialog.setClickListeners(this::onStorageSettingsConfirm, this::cancelStoragePermission);
        }
        if(!storagePermissionDialog.isShowing())
        {
            storagePermissionDialog.show();
        }
    }


    /**
     * Opens the shared edit screen titled "邮箱", prefilled through EDIT_DATA with the given value.
     * The edited text comes back to onActivityResult under code 103 and is saved as EMAIL.
     */
    @Override
    public void showMobile(String email) {
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "邮箱");
        intent.putExtra("EDIT_DATA", email);
        getActivity().startActivityForResult(intent, EMAIL_REQUEST_CODE);
    }

    /**
     * Lets the user choose camera or gallery through ImagePicker, unless the Activity is already
     * destroyed. Only onFileReady acts, passing the file to uploadAvatar; the other two callbacks
     * fall back to the interface defaults.
     */
    @Override
    public void startActivityFor(Activity mActivity) {
        if (activityRef.get() instanceof BaseActivity
                && ((BaseActivity) activityRef.get()).isDestroy()) {
            return; // 如果activity已经销毁，则不显示弹窗
        }
        // The singleton ImagePicker keeps this requestCode until something else changes it, so it
        // is set before the choice is shown.
        ImagePicker.getInstance().requestCode = 3;
        ImagePicker.getInstance().showPickerChoice(mActivity, new ImagePicker.PickResultListener() {
            @Override
            public void onPathReady(String intentData) {
                ImagePicker.PickResultListener.super.onPathReady(intentData);
            }

            @Override
            public void onFileReady(File file) {
                uploadAvatar(file);
            }

            @Override
            public void onListReady(List list) {
                ImagePicker.PickResultListener.super.onListReady(list);
            }
        });
    }

    /**
     * Treats its argument as a redemption code. A blank code brings up an alert asking for one.
     * With no cached user it reports that the login has expired. Otherwise it sends the user id
     * and code with the token, shows loading, and clears it in both the error and success
     * callbacks; success shows "兑换成功".
     */
    @Override
    public void showName(String name) {
        if (StringUtils.isBlank(name)) {
            DialogHelper.showAlert(getActivity(),"提示","请输入兑换码","确定");
        } else {
            UserInfo userInfo = AppControl.getUserInfo();
            if (userInfo != null) {
                RedemptionCodeRequestBody requestBody = new RedemptionCodeRequestBody();
                requestBody.setEnrolleeId(userInfo.getId());
                requestBody.setRedeemCode(name);
                // A blank token is sent as an empty string rather than as its original value.
                String token = StringUtils.isBlank(userInfo.getToken()) ? "" : userInfo.getToken();
                view.showLoading();
                model.exchangeRedemptionCode(token, requestBody, new RequestCallback<String>() {
                    @Override
                    public void onError(String result) {
                        view.dismissLoading();
                        view.showUpdateResult(false, result);
                    }

                    @Override
                    public void onSuccess(String result) {
                        view.dismissLoading();
                        view.showUpdateResult(true, "兑换成功");
                    }

                    @Override
                    public void onStatusError(String code, String message) {
                        CallbackHelper.notifyStatusError(this, code, message);
                    }
                });
            } else {
                view.showMessage("登录已失效，请重新登录");
            }
        }
    }

    /**
     * Opens the gallery through ImagePicker; the chosen file goes to uploadAvatar, and path and
     * list results use the interface defaults.
     */
    private void requestGalleryPick(Activity activity) {
        ImagePicker.getInstance().selectFromGallery(
                activity,
                new ImagePicker.PickResultListener() {
                    @Override
                    public void onPathReady(String intentData) {
                        ImagePicker.PickResultListener.super.onPathReady(intentData);
                    }

                    @Override
                    public void onFileReady(File file) {
                        uploadAvatar(file);
                    }

                    @Override
                    public void onListReady(List list) {
                        ImagePicker.PickResultListener.super.onListReady(list);
                    }
                }
        );
    }

    /**
     * Takes a photo with cropping; the cropped file is uploaded just like a gallery pick.
     */
    private void requestCameraPick(Activity activity) {
        ImagePicker.getInstance().takePhotoWithCrop(
                activity,
                new ImagePicker.PickResultListener() {
                    @Override
                    public void onPathReady(String imageFile) {
                        ImagePicker.PickResultListener.super.onPathReady(imageFile);
                    }

                    @Override
                    public void onFileReady(File file) {
                        uploadAvatar(file);
                    }

                    @Override
                    public void onListReady(List list) {
                        ImagePicker.PickResultListener.super.onListReady(list);
                    }
                }
        );
    }

    /**
     * Does nothing once the Activity is destroyed. Otherwise it builds the list dialog once, with
     * items "男" then "女" in the order onGenderSelected relies on, and shows it again on each call.
     */
    @Override
    public void showGenderPicker() {
        if (activityRef.get() instanceof BaseActivity
                && ((BaseActivity) activityRef.get()).isDestroy()) {
            return; // 如果activity已经销毁，则不显示弹窗
        }
        if (genderPicker == null) {
            genderPicker = new ListDialog(getActivity(), new String[]{"男", "女"}, null);
            genderPicker.setCancelable(false);
            genderPicker.setDimAmount(1.0f);
            genderPicker.setRadius(0);
            genderPicker.setMargin(0);
            genderPicker.setGravity(-1);
            genderPicker.setBackgroundColor(Color.parseColor("#EDF3FB"));
            genderPicker.setDividerColor(Color.parseColor("#e33030"));

            genderPicker.setOnItemClickListener(this::onGenderSelected);
        }
        genderPicker.show();
    }

    /**
     * Opens the edit screen titled "姓名" with the current value and passes a "matcher" regex of 1
     * to 12 characters from U+4E00–U+9FA5. For example, "张三" matches and "Tom" does not. The
     * result returns under code 102 and is saved as NAME.
     */
    @Override
    public void showNickname(String nickname) {
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "姓名");
        intent.putExtra("EDIT_DATA", nickname);
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
        getActivity().startActivityForResult(intent, NAME_REQUEST_CODE);
    }


    /**
     * Sends the numeric id as a string. Success reports the server's text through showMessage6,
     * and an error goes through showMessage. This path does not refresh the user info.
     */
    @Override
    public void showHeadPortrait(int headPortraitId) {
        view.showLoading();
        model.changeHeadPortrait(String.valueOf(headPortraitId), new RequestCallback<String>() {
            @Override
            public void onError(String result) {
                view.dismissLoading();
                view.showMessage(result);
            }

            @Override
            public void onSuccess(String result) {
                view.dismissLoading();
                view.showMessage6(result);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * Reloads the user only when a login user exists; otherwise it tells the view the user is not
     * logged in.
     */
    @Override
    public void refreshUserInfo() {
        if (AppControl.getLoginUser() != null) {
            model.getUserInfo(new RequestCallback<UserInfo>() {
                @Override
                public void onError(String result) {
                    // The 401 check runs before the view check, so an expired session still logs
                    // out even after the view is gone.
                    if (CodeUtils.isType401(result)) {
                        logout();
                    } else if (view != null) {
                        view.showMessage(result);
                    }
                }

                @Override
                public void onSuccess(UserInfo result) {
                    if (view == null) return;
                    // After the view updates, an "UPDATE_USER_INFO" broadcast goes out, and only
                    // receivers holding the RECEIVER_CHANGE_USER permission get it.
                    view.showUserInfo(result);
                    //发送广播，获取最新UserInfo信息
                    activityRef.get().sendBroadcast(new Intent("UPDATE_USER_INFO"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
                }

                @Override
                public void onStatusError(String code, String message) {
                    CallbackHelper.notifyStatusError(this, code, message);

                }
            });
        } else {
            view.showMessage("您还没有登录");
        }
    }

    /**
     * Closes any open picker dialogs before the base teardown, so they are not left showing over a
     * finishing Activity.
     */
    @Override
    public void destroy() {
        if (optionPicker != null && optionPicker.isShowing()) {
            optionPicker.dismiss();
        }
        if (genderPicker != null && genderPicker.isShowing()) {
            genderPicker.dismiss();
        }
        super.destroy();
    }

    /**
     * The single write path for profile fields, used for name, email, gender and avatar. A blank
     * value or a missing cached user makes it return quietly, before any loading is shown. On
     * success it calls refreshUserInfo, which reloads the user and sends "UPDATE_USER_INFO", and
     * it also sends "changuserinfo". So one good edit produces a second request and two
     * broadcasts.
     */
    @Override
    public void applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType type, String value) {
        if (StringUtils.isBlank(value)) return;
        UserInfo user = AppControl.getUserInfo();
        if (user == null) return;
        view.showLoading();
        model.changeUserInfo(type, value, new RequestCallback<String>() {
            @Override
            public void onError(String result) {
                if (view == null) return;
                // A 401 result logs the user out instead of showing the message. In both cases the
                // loading indicator is dismissed afterwards.
                if (CodeUtils.isType401(result)) {
                    logout();
                } else {
                    view.showMessage(result);
                }

                view.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) return;
                view.dismissLoading();
                refreshUserInfo();
                activityRef.get().sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled edit changes nothing. The edited text is
     * read from the "DATA" extra, and a blank value is ignored before it reaches
     * applyUserInfoChange.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == NAME_REQUEST_CODE) {
                String value = data.getStringExtra("DATA");
                if (!StringUtils.isBlank(value)) {
                    applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.NAME, value);
                }
            } else if (requestCode == EMAIL_REQUEST_CODE) {
                String value = data.getStringExtra("DATA");
                if (!StringUtils.isBlank(value)) {
                    applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.EMAIL, value);
                }
            }
        }
    }

    /**
     * Shows the cached user at once so the screen is not empty, then asks the server for fresh
     * data, which replaces it through showUserInfo.
     */
    @Override
    public void start() {
        if (AppControl.getUserInfo() != null) {
            view.showUserInfo(AppControl.getUserInfo());
        }
        refreshUserInfo();
    }

}
