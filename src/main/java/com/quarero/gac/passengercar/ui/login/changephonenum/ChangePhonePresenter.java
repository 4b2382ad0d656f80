/*
 * Drives the change-phone screen. It validates input, asks for camera and storage permission,
 * shows a face-agreement dialog until the user accepts, loads the face configuration, checks the
 * old phone with the server, and then launches liveness capture. The capture result returns
 * through onFaceResult, which uploads the images with faceVerify and on success reports the stored
 * old phone to the view. phoneNum is filled by checkOldPhone and read by the later steps, so
 * checkOldPhone has to run before a capture result arrives. changePhone separately validates the
 * new number, code and passwords, submits them, saves the returned tokens and reloads user info.
 * All network work goes through the ChangePhoneModel created in initModel, apart from
 * uploadLiveness.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.sensetime.liveness.motion.ImageManager;
import com.sensetime.liveness.motion.ResultManager;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.sensetime.senseid.sdk.liveness.interactive.SignedObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.face.FaceVerifyApi;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.utils.AmountValidator;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.LivenessLauncher;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.ShareDialog;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.FaceAgreementDialog;

import app.prefs.PrefStore;

import java.util.HashMap;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneNumContract.View2, ChangePhoneNumContract.Model> implements ChangePhoneNumContract.Presenter {
    /**
     * Created on the first checkOldPhone call and reused for later permission requests.
     */
    private RxPermissions permissionRequester;
    private CommonDialog cameraDialog;
    ConfirmDialog devicePermissionDialog;
    /**
     * Old phone number saved by checkOldPhone after validation. It is read by the agreement
     * listener, by onFaceResult, and by the success callbacks that report the old phone to the
     * view.
     */
    private String phoneNum = "";
    private FaceAgreementDialog agreementDialog;
    /**
     * Set once the user accepts the agreement dialog. From then on requestAgreement skips the
     * dialog for the life of this presenter.
     */
    private boolean agreed = false;
    private int enrolleeId;
    /**
     * Kept alongside getActivity() and used for the cache directory and the liveness launcher.
     */
    private Activity activity;


    public ChangePhonePresenter(ChangePhoneNumContract.View2 view, Activity mActivity) {
        super(view, mActivity);
        this.activity=mActivity;
    }

    @Override
    protected void initModel() {
        this.model = new ChangePhoneModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void checkOldPhone(String oldPhone) {

        if (StringUtils.isBlank(oldPhone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (oldPhone.length() < 11) {
            view.showMessage("请输入正确的手机号");
            return;
        }

        phoneNum=oldPhone;

        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(getActivity());
        }
        // RxPermissions emits one combined boolean, which is true only when both camera and
        // storage are granted.
        permissionRequester.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> onCameraPermissionResult(oldPhone, aBoolean));
    }

    @Override
    public void faceVerify(String cacheFilePath, String oldPhone, byte[] imageResultBytes, byte[] livenessBytes, String sence) {

        view.showLoading();
        model.verifyFace(cacheFilePath, oldPhone, imageResultBytes, livenessBytes,sence,new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String data) {
                // The view is updated only when the callback runs on the main looper; on any other
                // thread the loading indicator is left up. The model observes on the main thread,
                // so the first branch is the one reached through it.
                if (Looper.getMainLooper()==Looper.myLooper()) {
                    new StringBuilder()
                            .append("getMainLooper: ")
                            .append(data);

                    view.dismissLoading();
                    view.onOldPhoneLoaded(phoneNum);
                }else {
                    new StringBuilder()
                            .append("attach: ")
                            .append(data);
                }

            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errCode, errorMessage);
            }
        });

    }

    @Override
    public void changePhone(String userId, String phone, String verifyCode, String ticket, String psd,String rpsd) {

        if (StringUtils.isBlank(phone)) {
            DialogHelper.showAlert(getActivity(),"提示","请输入手机号","知道了");
            return;
        }
        if (phone.length() < 11) {
            DialogHelper.showAlert(getActivity(),"提示","请输入正确的手机号","知道了");

            return;
        }

        if (StringUtils.isBlank(verifyCode)) {
            DialogHelper.showAlert(getActivity(),"提示","请输入验证码","知道了");
            return;
        }
        if (verifyCode.length() < 6) {
            DialogHelper.showAlert(getActivity(),"提示","请输入正确的验证码","知道了");
            return;
        }

        if (StringUtils.isBlank(psd)) {
            DialogHelper.showAlert(getActivity(),"提示","请输入密码","知道了");
            return;
        }
        if (StringUtils.isBlank(rpsd)) {
            DialogHelper.showAlert(getActivity(),"提示","请输入确定密码","知道了");
            return;
        }

        // Equality is checked before strength, so a mismatch is reported even when both entries
        // are also too weak.
        if (!rpsd.equals(psd)) {
            DialogHelper.showAlert(getActivity(),"提示","两次密码输入不一致","知道了");
            return;
        }

        if (!AmountValidator.isValidPassword(psd)) {
            DialogHelper.showAlert(getActivity(),"提示","密码必须8-20位大小写字母+特殊符号+数字组合密码","知道了");
            return;
        }

        view.showLoading();

        // Client type and OS name are fixed. The version is the device's Android release string,
        // for example "13".
        String clientType = "mobile";
        String os = "ANDROID";

        String version = android.os.Build.VERSION.RELEASE;

        model.changePhone(userId,phone,verifyCode,"",clientType,os,version,ticket,"",psd,new ErrorCallback<User>() {

            @Override
            public void onError(String errMsg) {
                view.onRequestFailed(errMsg);
                view.dismissLoading();
            }
            @Override
            public void onSuccess(User data) {
                view.onUserLoaded(data);
                view.dismissLoading();
                String authToken;
                String userToken;

                // Token reading and saving are wrapped so that a failure here, such as a null
                // user, is only printed and getUserInfo still runs.
                try {
                    authToken = data.getToken();
                    userToken = data.getOnceToken();

                    PrefStore.saveAuthToken(AppControl.getApplicationInstance(), authToken);
                    PrefStore.saveUserToken(AppControl.getApplicationInstance(), userToken);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Reloads user info so the view ends with onPhoneChanged and fresh data.
                getUserInfo();
            }

            @Override
            public void onWarning(String code, String errMsg) {
                // A promptMessage code turns the server text into a modal alert; any other code
                // goes to onRequestFailed.
                if ("promptMessage".equals(code)) {
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(),"提示",errMsg,"知道了");
                }else {
                    view.onRequestFailed(errMsg);
                    view.dismissLoading();
                }
            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                ErrorCallback.super.onStatusError(errCode, errorMessage);
            }
        });

    }

    /**
     * A grant moves on to the agreement step. A denial shows a dialog that is built once and
     * reused, and its onCameraDialogCancel listener opens the app settings.
     */
    private void onCameraPermissionResult(String oldPhone, Boolean aBoolean) throws Exception {
        if (aBoolean) {//允许
            requestAgreement(oldPhone);
            return;
        }
        //拒接
        if (cameraDialog == null) {
            cameraDialog = new CommonDialog(getActivity());
            cameraDialog.setMessage(getActivity().getString(R.string.str_camera_has_closed));
            cameraDialog.setCanceledOnTouchOutside(false);
            cameraDialog.setContent(getActivity().getString(R.string.str_user_permission_phone_camera))
                    .setButtons("取消", "设置")
                    .setButtonColors(getActivity().getResources().getColor(R.color.color_666666), getActivity().getResources().getColor(R.color.color_038AE6));
            cameraDialog.setButtonListeners(this::onCameraDialogConfirm, this::onCameraDialogCancel);
        }
        // Keeps a repeated denial from calling show on a dialog that is already visible.
        if (!cameraDialog.isShowing()) {
            cameraDialog.show();
        }
    }

    /**
     * Before agreement it shows the dialog and returns, and the config fetch happens only from the
     * listener. After agreement it fetches directly with the phone argument.
     */
    private void requestAgreement(String phone) {
        if (!agreed) {
            if (ObjectUtils.isEmpty(agreementDialog)) {
                agreementDialog = new FaceAgreementDialog(getActivity());
                // The listener is attached only when the dialog is first built, so it reads the
                // phone stored in phoneNum at the time of the result.
                agreementDialog.setListener(new ShareDialog.ResultListener() {
                    @Override
                    public void onResult(Object o, Integer index) {
                        // The config fetch and the agreed flag both depend on a true result, so a
                        // refusal leaves the dialog to be shown again next time.
                        if ((Boolean) o) {
                            fetchFaceConfig(phoneNum);
                            agreed = true;
                        }
                    }
                });
            }
            agreementDialog.show();
            return;
        }
        fetchFaceConfig(phone);
    }

    /**
     * Two chained requests: first the face config for the CHANGE_PHONE scene, then checkPicCode
     * with type "2" for the old phone. LivenessLauncher starts, with the scenes from the config,
     * only when both succeed. The view gets the config even when it is null, and a null config
     * ends the chain.
     */
    private void fetchFaceConfig(String oldPhone) {
        view.showLoading();
        model.getFaceConfig(FaceConfigType.CHANGE_PHONE.getValue(), new ResultCallback<FaceConfigBean>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(FaceConfigBean data) {
                view.onFaceConfigLoaded(data);

                if (data == null) {
                    view.dismissLoading();
                    return;
                }

                // Loading is shown again because a second request follows; that request's
                // callbacks dismiss it.
                view.showLoading();

                model.checkPicCode(oldPhone, "2",new ResultCallback<String >() {

                    @Override
                    public void onError(String msg) {
                        view.showMessage(msg);
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        view.dismissLoading();

                        // Uses the stored activity; the capture result comes back later through
                        // onFaceResult.
                        LivenessLauncher livenessLauncher =  new LivenessLauncher(activity, data.getScenes());
                        livenessLauncher.checkPermissionsAndStart();
                    }

                    @Override
                    public void onStatusError(String errCode, String errorMessage) {
                        CallbackHelper.notifyStatusError(this, errCode, errorMessage);
                    }
                });
            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errCode, errorMessage);
            }
        });
    }

    /**
     * Builds the device-permission dialog once and reuses it. Its onPhoneDialogCancel listener
     * opens the app settings.
     */
    private void showPhoneDialog() {
        if (devicePermissionDialog == null) {
            devicePermissionDialog = new ConfirmDialog(getActivity());
            devicePermissionDialog.setTitle("温馨提示");
            devicePermissionDialog.setCanceledOnTouchOutside(false);
            devicePermissionDialog.setContent(getActivity().getString(R.string.str_user_permission_phone_device))
                    .setButtons("取消", "确定");
            devicePermissionDialog.setButtonListeners(this::onPhoneDialogConfirm, this::onPhoneDialogCancel);
        }
        if (!devicePermissionDialog.isShowing()) {
            devicePermissionDialog.show();
        }

    }

    /**
     * A resultCode of 257 only shows a toast. Otherwise a null intent, or a true
     * result_deal_error_inner extra, ends handling with no message. A failed result shows the SDK
     * error code, plus the cloud message when result_cloud_internal_error is non-zero; a value of
     * 0 adds nothing.
     */
    @Override
    public void onFaceResult(int requestCode, int resultCode, Intent data, String path) {
        if (resultCode == 257) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.error_detection_canceled));
        } else {
            boolean isError = data == null || data.getBooleanExtra("result_deal_error_inner", false);
            if (!isError) {
                // The toast reflects whether resultCode is RESULT_OK. The upload below runs only
                // when it is.
                boolean isVerifySuccess = resultCode == Activity.RESULT_OK;
                int code = data.getIntExtra("result_cloud_internal_error", 0);
                String result;
                if (isVerifySuccess) {
                    result = getActivity().getResources().getString(R.string.label_interactive_liveness_success);
                } else {
                    result = getActivity().getResources().getString(R.string.label_interactive_liveness_fail) + "\nResultCode:" +  data.getIntExtra("result_sdk_error_code", 0);
                    if (code != 0) {
                        String message = data.getStringExtra("result_cloud_internal_message");
                        result += "\n" + message;
                    }
                }
                ToastUtil.show(getActivity(), result);
                if (!isVerifySuccess) {
                    return;
                }

                // get(0) requires ImageManager to hold at least one image from this capture.
                List<byte[]> livenessImageResult = ImageManager.getInstance().getImageResult();

                SignedObject livenessResult = ResultManager.getInstance().getLivenessResult().getProtobufData();

                PrefStore.getPhone(activity);
                // Files go into the app cache directory, and the phone sent is phoneNum from
                // checkOldPhone.
                faceVerify(activity.getCacheDir().getAbsolutePath(),phoneNum,livenessImageResult.get(0),livenessResult.getContent(),FaceConfigType.CHANGE_PHONE.getValue());
            }
        }
    }

    @Override
    public void submitFaceInfo(FaceUserInfoRequestBody faceUserInfo) {
    }

    /**
     * Applies the same blank and length checks as checkOldPhone. Because mid is passed as an empty
     * string, on success the view gets the model's plain code-sent text.
     */
    @Override
    public void sendSmsCode(String phone) {

        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (phone.length() < 11) {
            view.showMessage("请输入正确的手机号");
            return;
        }

        view.showLoading();

        //获取手机验证码
        model.checkVerificationCode( "", phone, "", new ResultCallback<String>() {

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                view.onCodeSent(data);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errCode, errorMessage);
            }
        });
    }
    /**
     * Sends bizToken, enrolleeId and the liveness bytes through FaceVerifyApi, outside the model.
     * new String decodes the bytes with the platform default charset.
     */
    private void uploadLiveness(String code, byte[] megliveBytes) {

        FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();

        body.setBiz_token(code);
        body.setMeglive_data(new String(megliveBytes));
        body.setId(enrolleeId);

        view.showLoading();

        HashMap<String, String> network = new HashMap<>();
        network.put("bizToken",code);
        network.put("enrolleeId",enrolleeId+"");
        network.put("megliveData",new String(megliveBytes));

        new FaceVerifyApi().submitFaceInfo(network, new ResultCallback<Object>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(Object data) {
                // As in faceVerify, the view hears of success only when the callback runs on the
                // main looper.
                if (Looper.getMainLooper()==Looper.myLooper()) {
                    view.dismissLoading();
                    view.onOldPhoneLoaded(phoneNum);
                }

            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errCode, errorMessage);
            }
        });

    }

    /**
     * Posts the upload to the main looper so that it starts on the UI thread whatever thread calls
     * this method.
     */
    private void postLivenessOnMain(String code, byte[] megliveBytes) {
        new Handler(Looper.getMainLooper()).post(() -> uploadLiveness(code, megliveBytes));
    }

    /**
     * Loads a new captcha. Errors go to CallbackHelper, and a warning with empty text is ignored.
     */
    @Override
    public void refreshPicCode() {

        model.getPicCode(new ErrorCallback<PicCodeBean>() {
            @Override
            public void onError(String errMsg) {
                CallbackHelper.notifyError(this, errMsg);
            }

            @Override
            public void onSuccess(PicCodeBean data) {
                view.onPicCodeLoaded(data);
            }

            @Override
            public void onWarning(String errCode, String errMsg) {
                if (TextUtils.isEmpty(errMsg)) return;
                view.showMessage(errMsg);
            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                ErrorCallback.super.onStatusError(errCode, errorMessage);
            }
        });
    }


    /**
     * Submits the face-check tokens. No loading indicator is shown or dismissed here, and an error
     * only shows a message.
     */
    @Override
    public void submitOldPhoneVerify(String vfToken, String checkToken, String checkId, String envir) {


        model.checkFaceInfo( vfToken, checkToken, checkId,  envir, new ResultCallback<Object>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(Object data) {
                view.onFaceVerified(data);
            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errCode, errorMessage);
            }
        });
    }
    /**
     * Last step after changePhone: on success the view gets onPhoneChanged with the fresh
     * UserInfo.
     */
    private void getUserInfo() {
        view.showLoading();
        model.getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(UserInfo data) {
                view.onPhoneChanged(data);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errCode, errorMessage);
            }
        });
    }
    private void onCameraDialogConfirm() {
        cameraDialog.dismiss();
    }

    /**
     * Opens the app settings, then dismisses. The dialog was created in onCameraPermissionResult
     * before these listeners could fire, so it is non-null here.
     */
    private void onCameraDialogCancel() {
        PermissionUtils.openAppSettings(getActivity());
        cameraDialog.dismiss();
    }

    private void onPhoneDialogConfirm() {
        devicePermissionDialog.dismiss();
    }

    /**
     * Same order as the camera dialog: open the settings first, then dismiss the dialog built in
     * showPhoneDialog.
     */
    private void onPhoneDialogCancel() {
        PermissionUtils.openAppSettings(getActivity());
        devicePermissionDialog.dismiss();
    }

}
