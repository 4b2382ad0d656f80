/*
 * Runs the password-reset screen's logic. Each public action checks its form input in a fixed
 * order, reports the first problem through view.showMessage, and only then calls resetPwdModel,
 * whose asynchronous reply is routed back to the View2. sendCode and checkPhone share
 * requestVerifyCode and differ only in the codeType they set first, which is also sent to the
 * server as the code type. resetPwdModel is null until initModel creates it, so no request method
 * can run before that. Warnings with status "promptMessage" open a dialog instead of a short
 * message.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.AmountValidator;
import com.quarero.gac.passengercar.utils.DialogHelper;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * @类名: ResetPasswordPresenter
 */

public class ResetPasswordPresenter extends BasePresenter<ResetPwdContract.View2, ResetPwdContract.Model> implements ResetPwdContract.Presenter {

    private ResetPwdContract.Model resetPwdModel;
    /**
     * Chooses how requestVerifyCode reports a successful reply: "1" goes to showError, anything
     * else to view.onCodeSent. requestVerifyCode takes its value when the request is made, so each
     * reply is routed by the value that was current when that request was sent.
     */
    private String codeType ="";

    public ResetPasswordPresenter(ResetPwdContract.View2 view, Activity activity) {
        super(view, activity);
    }

    /**
     * Validates the number before any network work: blank input first, then an exact length of 11.
     * Length counts characters, not digits, so "1380013800" (10 characters) is rejected, while an
     * 11-character string containing dashes passes here. showLoading is reached only after both
     * checks pass, so the early returns leave no indicator to dismiss.
     */
    private void requestVerifyCode(String mobile) {
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号码");
            return;
        }

        if (mobile.length() != 11) {
            view.showMessage("请检查您的手机格式");
            return;
        }
        view.showLoading();
        final String sentType = codeType;
        // The first argument is always an empty string; the mobile number and the captured type
        // follow.
        resetPwdModel.sendVerifyCode("",mobile,sentType, new ErrorCallback<String>() {
            @Override
            public void onError(String data) {
                view.showMessage(data);
                view.dismissLoading();
            }

            @Override
            public void onWarning(String status, String message) {
                if (view == null)
                    return;
                // For "promptMessage", loading is dismissed before a modal alert opens on the
                // presenter's activity with a single acknowledge button; any other status shows
                // the text as a short message.
                if ("promptMessage".equals(status)) {
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(), "提示", message, "知道了");
                } else {
                    view.showMessage(message);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String message) {
                if (view == null)
                    return;
                // The code type captured when this request was sent decides which callback runs.
                if (sentType.equals("1")){
                    view.showError(message);
                }else {
                    view.onCodeSent(message);
                }

                view.dismissLoading();
            }
            @Override
            public void onStatusError(String code, String message) {
                // Status errors are handed to CallbackHelper together with this callback object,
                // the code and the message.
                CallbackHelper.notifyStatusError(this,code, message);
            }
        });
    }


    @Override
    public void start() {

    }

    /**
     * Checks blank mobile, then blank code, then mobile length, so with both fields blank only the
     * mobile prompt appears. Both server outcomes are shown through showNotice, not through a
     * dedicated success method.
     */
    @Override
    public void checkAccount(String mobile, String telCode) {
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(telCode)) {
            view.showMessage("请输入验证码");
            return;
        }

        if (mobile.length() != 11) {
            view.showMessage("请检查您的手机格式");
            return;
        }
        resetPwdModel.checkVerifyCode(mobile, telCode, new RequestCallback<String>() {
            @Override
            public void onError(String data) {
                view.showNotice(data);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String message) {
                view.showNotice(message);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this,code, message);
            }
        });
    }

    /**
     * Stops at the first failing check, in this order: mobile blank, code blank, code shorter than
     * 6 characters, new password blank, confirmation mismatch, password strength, mobile length.
     * For example, mobile "123" with code "12" reports the code problem, because mobile length is
     * checked last. Codes longer than 6 characters pass the length test.
     */
    @Override
    public void resetPassword(String mobile, String newPsd, String confirmPsd, String telCode, String codeKey, String codeValue) {
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(telCode)) {
            view.showMessage("请输入验证码");
            return;
        }
        if (telCode.length() < 6) {
            view.showMessage("请输入正确的验证码");
            return;
        }
        if (StringUtils.isBlank(newPsd)){
            view.showMessage("请输入新密码");
            return;
        }
        // Compared before the strength rule, so a weak password typed differently twice reports
        // the mismatch, not the strength message.
        if (!StringUtils.equalsSafe(newPsd,confirmPsd)){
            view.showMessage("确认密码与新密码不一致！");
            return;
        }
        if (!AmountValidator.isValidPassword(newPsd)) {
            view.showMessage("密码必须8-20位大小写字母+特殊符号+数字组合密码");
            return;
        }

        if (mobile.length() != 11) {
            view.showMessage("请检查您的手机格式");
            return;
        }
        // Build.VERSION.RELEASE is the Android release version string, such as "13", passed as the
        // seventh argument; the fourth to sixth arguments are fixed literals.
        String model = Build.VERSION.RELEASE;
        resetPwdModel.submitResetPassword(mobile, newPsd,telCode,"","mobile","ANDROID",model,codeKey,codeValue, new ErrorCallback<String>() {
            @Override
            public void onError(String data) {
                view.showNotice(data);
                view.dismissLoading();
            }

            @Override
            public void onWarning(String status, String message) {
                if (view == null)
                    return;
                if ("promptMessage".equals(status)) {
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(), "提示", message, "知道了");
                } else {
                    view.showNotice(message);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String message) {
                if (view == null)
                    return;
                view.onResetSucceeded(message);
                view.dismissLoading();
            }
            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this,code, message);
            }
        });
    }

    @Override
    public void sendCode(String mobile) {
        // Clearing codeType makes the reply go to view.onCodeSent.
        codeType = "";
        requestVerifyCode(mobile);
    }

    @Override
    public void checkPhone(String mobile) {
        // Sends the same request as sendCode; only the captured type differs.
        codeType = "1";
        requestVerifyCode(mobile);
    }

    /**
     * Requests an image code without showing or dismissing loading. A warning is shown only when
     * its message is non-empty, errors go to CallbackHelper.notifyError, and success hands the
     * bean to showPicCode.
     */
    @Override
    public void loadPicCode() {
        resetPwdModel.getPicCode(new ErrorCallback<PicCodeBean>() {
            @Override
            public void onWarning(String status, String message) {
                if (!TextUtils.isEmpty(message))
                view.showMessage(message);
            }

            @Override
            public void onError(String error) {
                CallbackHelper.notifyError(this, error);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this,code, message);
            }

            @Override
            public void onSuccess(PicCodeBean picCodeBean) {
                view.showPicCode(picCodeBean);
            }
        });
    }

    @Override
    protected void initModel() {
        resetPwdModel = new ResetPwdModel();
    }
}
