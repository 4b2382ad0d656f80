/*
 * Validates input from the mobile-change screen, drives UserMobileModelImpl and turns each
 * callback into view calls. requestCode and requestVoiceCode set voiceFlag and then share
 * sendVerificationCode. submitMobileChange checks the phone and code before asking the model to
 * change the number. In both flows, a warning whose code is promptMessage is shown as an alert
 * dialog, and any other warning as a message. A successful change updates the cached user's phone,
 * sends a permission-guarded changuserinfo broadcast and shows the success dialog.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.utils.DialogHelper;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class UserMobilePresenter extends BasePresenter<UserMobileContract.UserMobileView,UserMobileContract.UserMobileModel> implements UserMobileContract.UserMobilePresenterContract {
    // "1" 表示请求语音验证码
    private String voiceFlag = "";
    /**
     * Set by initModel; every model call in this class goes through this field.
     */
    private UserMobileContract.UserMobileModel userModel;

    public UserMobilePresenter(UserMobileContract.UserMobileView view, Activity context) {
        super(view,context);
    }

    private void sendVerificationCode(String phone) {

        // Only blank input is rejected before sending a code; unlike submitMobileChange, the
        // length isn't checked.
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号码");
            return;
        }
        view.showLoading();

        // voiceFlag is read here, so requestCode and requestVoiceCode must set it before calling
        // this method.
        userModel.sendVerifyCode("", phone, voiceFlag, new ErrorCallback<String>() {
            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }

            @Override
            public void onWarning(String errorCode, String errorMessage) {
                // Each warning branch also dismisses the loading view, as onError and onSuccess
                // do.
                if ("promptMessage".equals(errorCode)) {
                    DialogHelper.showAlert(getActivity(), "提示", errorMessage, "我知道了");
                    view.dismissLoading();
                } else {
                    view.showMessage(errorMessage);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String message) {
                view.onCodeSent(message);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                // Status errors are handed to CallbackHelper.notifyStatusError together with this
                // callback.
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void submitMobileChange(String phone, String code) {
        // Checks run in order and stop at the first failure. For example, phone "138" passes the
        // blank check and fails the length check, so the code is never examined.
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (phone.length() < 11) {
            view.showMessage("请输入正确的手机号");
            return;
        }
        if (StringUtils.isBlank(code)) {
            view.showMessage("请输入验证码");
            return;
        }
        if(code.length() < 6){
            view.showMessage("请输入正确的验证码");
            return;
        }
        view.showLoading();
        userModel.changeMobileNumber(phone, code, new ErrorCallback<String>() {
            @Override
            public void onError(String message) {
                view.onChangeResult(message);
                view.dismissLoading();
            }

            @Override
            public void onWarning(String errorCode, String errorMessage) {
                if ("promptMessage".equals(errorCode)) {
                    DialogHelper.showAlert(getActivity(), "提示", errorMessage, "我知道了");
                    view.dismissLoading();
                } else {
                    view.onChangeResult(errorMessage);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String message) {
                // The cached user's phone is updated only when user info is present.
                if (!ObjectUtils.isEmpty(AppControl.getUserInfo()))
                    AppControl.getUserInfo().setPhone(phone);
                // Only receivers that hold the named permission get this broadcast.
                getActivity().sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
                view.showSuccessDialog(message);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void requestCode(String trim) {
        // Resetting to "" keeps an earlier voice request from marking this text request as voice.
        voiceFlag = "";
        sendVerificationCode(trim);
    }

    @Override
    public void requestVoiceCode(String trim) {
        voiceFlag = "1";
        sendVerificationCode(trim);
    }

    @Override
    public void start() {

    }

    @Override
    protected void initModel() {
        userModel=new UserMobileModelImpl();
    }
}
