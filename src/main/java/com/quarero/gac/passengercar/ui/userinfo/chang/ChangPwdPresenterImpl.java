/*
 * Checks password-change input and forwards it to a ChangPwdModelImpl, which is created in
 * initModel. Results come back through anonymous RequestCallbacks that call the view. A failing
 * check shows a prompt through view.showMessage and returns before any request is made. Plain and
 * voice code requests share sendCodeRequest, and the codeType field tells them apart. That value
 * is copied into a local before sending, so a later call cannot change which view callback a
 * finished request uses.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import android.app.Activity;

import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.AmountValidator;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class ChangPwdPresenterImpl extends BasePresenter<ChangPwdContract.ChangPwdView, ChangPwdContract.ChangPwdModel>
        implements ChangPwdContract.ChangPwdPresenter {


    private ChangPwdContract.ChangPwdModel changPwdModel;
    /**
     * Empty for text-message codes and "1" for voice codes. It is overwritten just before each
     * send.
     */
    private String codeType = "";

    public ChangPwdPresenterImpl(ChangPwdContract.ChangPwdView changPwdView, Activity activity) {
        super(changPwdView, activity);
    }

    @Override
    protected void initModel() {
        changPwdModel = new ChangPwdModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void verifyCode(String phone, String verifyCode) {
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(verifyCode)) {
            view.showMessage("请输入验证码");
            return;
        }
        // Unlike resetPassword and sendCodeRequest, no loading indicator is shown here, yet both
        // outcomes still call dismissLoading.
        changPwdModel.checkPwdCode(phone, verifyCode, new RequestCallback<String>() {
            @Override
            public void onError(String msg) {
                view.onErrorMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String msg) {
                view.onVerifySuccess(msg);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                // Status errors fall through to the interface's default handling. No view method
                // is called, so loading is not dismissed on this path.
                RequestCallback.super.onStatusError(errcode, errmsg);
            }
        });
    }

    @Override
    public void resetPassword(String phone, String newPwd, String confirmPwd, String verifyCode, String captcha) {
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(verifyCode)) {
            view.showMessage("请输入验证码");
            return;
        }
        // Only a minimum length is enforced. For example, "12345" is rejected, while a
        // seven-character code passes and is sent unchanged.
        if (verifyCode.length() < 6) {
            view.showMessage("请输入正确的验证码");
            return;
        }
        if (StringUtils.isBlank(newPwd)) {
            view.showMessage("请输入新密码");
            return;
        }
        // The order of checks decides which prompt appears. A blank new password is reported
        // before a mismatch, and a mismatch before the strength rule, so two empty fields give the
        // new-password prompt.
        if (!StringUtils.equalsSafe(newPwd, confirmPwd)) {
            view.showMessage("确认密码与新密码不一致！");
            return;
        }
        // Strength is decided by AmountValidator.isValidPassword. Its prompt describes 8 to 20
        // characters combining upper- and lower-case letters, symbols and digits.
        if (!AmountValidator.isValidPassword(newPwd)) {
            view.showMessage("密码必须8-20位大小写字母+特殊符号+数字组合密码");
            return;
        }
        view.showLoading();
        // Arguments follow the model's order: phone, password, code, captcha.
        changPwdModel.resetPassword(phone, newPwd, verifyCode,captcha, new RequestCallback<String>() {
            @Override
            public void onError(String msg) {
                view.onErrorMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String msg) {
                // Only this success path checks view for null before using it.
                if (view != null) {
                    view.onResetPwdSuccess(msg);
                    view.dismissLoading();
                }
            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                RequestCallback.super.onStatusError(errcode, errmsg);
            }
        });
    }

    @Override
    public void requestCode(String phone) {
        // The empty marker sends the reply through onCodeSent in sendCodeRequest.
        codeType = "";
        sendCodeRequest(phone);
    }

    @Override
    public void requestVoiceCode(String phone) {
        // The "1" marker also makes the model return the voice-call confirmation text.
        codeType = "1";
        sendCodeRequest(phone);
    }

    /**
     * 发送获取验证码请求
     *
     * @param phone 手机号
     */
    private void sendCodeRequest(String phone) {
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号码");
            return;
        }

        // 显示加载状态
        view.showLoading();

        // For example, if a text request is followed by a voice request before the first one
        // returns, the first reply still reaches onCodeSent because it keeps its own copy of the
        // type.
        final String sentType = codeType;
        changPwdModel.requestCode("", phone, sentType, new RequestCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // The code type captured when this request was sent decides which callback runs.
                if (sentType.equals("1")) {
                    // 语音验证码
                    view.onVoiceCodeSent(message);
                } else {
                    // 普通验证码
                    view.onCodeSent(message);
                }
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                // Errors here go to showMessage rather than onErrorMessage. The loading indicator
                // is dismissed after the view is notified.
                view.showMessage(error);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                RequestCallback.super.onStatusError(errcode, errmsg);
            }
        });
    }


}
