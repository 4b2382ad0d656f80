/*
 * Drives the change-phone screen: it checks input, asks the model for SMS codes and the phone
 * change, and runs a face check. The face path is a callback chain. facePlus3Check requests
 * permissions, then getFaceCheck fetches a biz token and enrollee id, preDetect calls onPreFinish,
 * which starts detection, and onDetectFinish calls verify, then facePlus3AuthCheck, ending in
 * faceAuthOk. The fields id and oldPhone carry state across these steps, and start must run before
 * getFaceCheck. Callbacks from MegLiveManager post view updates to the main looper.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import app.device.NativeDeviceInfo;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.FaceCheckErrorUtils;
import com.quarero.gac.passengercar.utils.RegexUtil;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ChangePhoneNumPresenterImpl extends BasePresenter<ChangePhoneNumContract.ChangePhoneView, ChangePhoneNumContract.ChangePhoneModel> implements ChangePhoneNumContract.ChangePhonePresenter, PreCallback, DetectCallback {
    private RxPermissions rxPermissions;
    /**
     * Enrollee id from the most recent face-check reply. verify reads it when building the
     * verification body, so a second check started before the first finishes overwrites it.
     */
    private int id;
    private MegLiveManager megLiveManager;
    /**
     * Dialog for denied permissions. It is built on the first denial and reused afterwards,
     * keeping its two button handlers.
     */
    private MaterialDialog materialDialog1;
    /**
     * Number entered for the face check. It is handed to faceAuthOk once verification succeeds.
     */
    private String oldPhone = "";

    public ChangePhoneNumPresenterImpl(ChangePhoneNumContract.ChangePhoneView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void start() {
        // Must run before any face check, because getFaceCheck calls preDetect on this field.
        megLiveManager = MegLiveManager.getInstance();
    }

    @Override
    public void facePlus3Check(String mobile) {
        if (StringHelper.isEmpty(mobile)) {
            view.showMessage("请输入手机号");
        } else if (mobile.length() < 11) {
            view.showMessage("请输入正确的手机号");
        } else {
            // Saved before the permission request so the number is still available when faceAuthOk
            // runs at the end of the chain.
            this.oldPhone = mobile;
            if (rxPermissions == null) rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        // Both permissions are requested together, and b is true only when all of
                        // them are granted.
                        if (b) {
                            getFaceCheck(mobile);
                        } else {
                            if (materialDialog1 == null) {
                                materialDialog1 = new MaterialDialog(getActivity());
                                materialDialog1.setTitle("温馨提示");
                                materialDialog1.setCanceledOnTouchOutside(false);
                                materialDialog1
                                        .content("检测到您未开启相机权限或存储权限，是否前往开启？")
                                        .btnText("取消", "确定");
                                materialDialog1.setOnBtnClickL(() -> materialDialog1.dismiss(), () -> {
                                    PermissionUtils.openAppSettings(getActivity());
                                    materialDialog1.dismiss();
                                });
                            }
                            // The isShowing check keeps repeated denials from stacking a second
                            // show of the same dialog.
                            if (!materialDialog1.isShowing()) {
                                materialDialog1.show();
                            }
                        }
                    });
        }
    }

    private void getFaceCheck(String mobile) {
        // Loading stays visible on success. onPreFinish dismisses it once the detection pre-step
        // reports back.
        view.showLoading();
        model.facePlus3Check(mobile, new IDataListener<FacePlusCheckForPhone>() {
            @Override
            public void attach(FacePlusCheckForPhone facePlusCheck) {
                // A null reply only hides loading. No message is shown and detection does not
                // start.
                if (facePlusCheck != null) {
                    String biz_token = facePlusCheck.getBiz_token();
                    id = facePlusCheck.getEnrolleeId();
                    megLiveManager.preDetect(getActivity(), biz_token, ChangePhoneNumPresenterImpl.this);
                } else {
                    view.dismissLoading();
                }
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void facePlus3AuthCheck(FaceUserInfoRequestBody requestBody) {
        view.showLoading();
        model.facePlus3AuthCheck(requestBody, new IDataListener<Object>() {
            @Override
            public void attach(Object s) {
                // The view is updated only when attach runs on the main looper. On any other
                // thread it only logs, and loading stays visible.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Log.i("getAuthCode", "getMainLooper: " + s);
                    view.dismissLoading();
                    view.faceAuthOk(ChangePhoneNumPresenterImpl.this.oldPhone);
                } else {
                    Log.i("getAuthCode", "attach: " + s);
                }
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void getLoginSms(String phone) {
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号");
        } else if (phone.length() < 11) {
            view.showMessage("请输入正确的手机号");
        } else {
            String deviceId = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
            view.showLoading();
            // verifType is "", so the model answers with the text-code success message rather than
            // the voice-call one.
            model.getLoginSmsNew(deviceId, phone, "", new IDataListener<String>() {
                @Override
                public void attach(String s) {
                    view.getCodeSuccess(s);
                    view.dismissLoading();
                }

                @Override
                public void failure(String s) {
                    view.showMessage(s);
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void changeUserPhoneNum(String iden, String phone, String code, String inviteCode, String pwd, String confirmPwd) {
        // Checks run in this order and stop at the first failure, each shown as a notice dialog:
        // phone present, length of at least 11, code, password, confirmation, passwords equal,
        // then the password rule from RegexUtil.
        if (StringHelper.isEmpty(phone)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入手机号", "知道了");
        } else if (phone.length() < 11) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入正确的手机号", "知道了");
        } else if (StringHelper.isEmpty(code)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入验证码", "知道了");
        } else if (StringHelper.isEmpty(pwd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入密码", "知道了");
        } else if (StringHelper.isEmpty(confirmPwd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入确定密码", "知道了");
        } else if (!confirmPwd.equals(pwd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "两次密码输入不一致", "知道了");
        } else if (!RegexUtil.isAvailablePwd(pwd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "密码必须是6-20位字母与数字组合", "知道了");
        } else {
            view.showLoading();
            // The OS release string is sent as the version. The device id fills both device-id
            // parameters, alongside the fixed values "mobile" and "ANDROID".
            String version = Build.VERSION.RELEASE;
            String deviceId = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
            model.changeUserPhoneNum(iden, phone, code, deviceId, "mobile", "ANDROID", version, inviteCode, deviceId, pwd, new CreateOrderIDataListener<User>() {

                @Override
                public void attach(User user) {
                    view.registerSuccess(user);
                    view.dismissLoading();
                    // After registerSuccess, getUserInfo shows loading again and hides it when the
                    // refreshed info or an error arrives.
                    getUserInfo();
                }

                @Override
                public void failure(String type, String message) {
                    // type is the server error code passed on by the model. "promptMessage" gets a
                    // notice dialog, and any other code goes to registerFailure.
                    if ("promptMessage".equals(type)) {
                        view.dismissLoading();
                        DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                    } else {
                        view.registerFailure(message);
                        view.dismissLoading();
                    }
                }

                @Override
                public void failure(String message) {
                    view.registerFailure(message);
                    view.dismissLoading();
                }
            });
        }
    }

    /**
     * Fetches the user info through the model and passes it to attachUpdateUserInfo. On failure it
     * shows the message, and loading is hidden in both cases.
     */
    private void getUserInfo() {
        view.showLoading();
        model.getUserInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo userInfo) {
                view.attachUpdateUserInfo(userInfo);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }
        });

    }

    @Override
    protected void initModel() {
        // Supplies the model that every request in this presenter uses.
        model = new ChangePhoneNumModelImpl();
    }


    @Override
    public void onPreStart() {

    }

    @Override
    public void onDetectFinish(String token, int errorCode, String msg, String data) {
        // Only error code 1000 continues to verify, and any other code shows the face-recognition
        // failure message on the main looper. The data string becomes bytes here and is turned
        // back into a String in verify with the platform default charset.
        if (errorCode == 1000) {
            verify(token, data.getBytes());
        } else {
            new Handler(Looper.getMainLooper()).post(() -> view.showMessage("人脸识别失败"));
        }
    }

    @Override
    public void onPreFinish(String token, int errorCode, String errorMsg) {
        // Loading is hidden through the main looper whatever the outcome. On code 1000 detection
        // starts. Otherwise FaceCheckErrorUtils maps the library message, and the result is shown
        // as a notice.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> view.dismissLoading());
        if (errorCode == 1000) {
            megLiveManager.startDetect(this);
        } else {
            handler.post(() -> {
                String errMsg = FaceCheckErrorUtils.getErrorMsg(errorMsg);
                DialogShowUtil.showNotice(getActivity(), "提示", errMsg, "确定");
            });
        }
    }

    private void verify(String token, byte[] data) {
        Log.d("setBiz_Token", token);
        // The body is built and sent from the main looper, so the showLoading call in
        // facePlus3AuthCheck runs there. id comes from the earlier getFaceCheck reply.
        new Handler(Looper.getMainLooper()).post(() -> {
            FaceUserInfoRequestBody faceUserInfoRequestBody = new FaceUserInfoRequestBody();
            faceUserInfoRequestBody.setBiz_token(token);
            faceUserInfoRequestBody.setMeglive_data(new String(data));
            faceUserInfoRequestBody.setId(id);
            facePlus3AuthCheck(faceUserInfoRequestBody);
        });
    }

}
