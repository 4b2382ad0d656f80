/*
 * Validates input from the verification screen, calls AuthLoginModel, and turns each result into a
 * View2 callback. SMS and voice requests share fetchCode: the public method sets codeType just
 * before, and the value captured at send time picks the success callback. When the server accepts
 * a code, verifyCode saves the tokens of the passed-in User to PrefStore, then reports
 * onVerifySuccess. resetPassword checks its fields in a fixed order and stops at the first failure
 * with a message.
 */
package com.quarero.gac.passengercar.ui.login.check;

import android.app.Activity;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import app.prefs.PrefStore;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 短信验证码
 */
public class AuthLoginPresenter extends BasePresenter<AuthLoginContract.View2,AuthLoginContract.Model> implements AuthLoginContract.Presenter {
    /**
     * Set in initModel, and used by every request method.
     */
    private AuthLoginContract.Model authLoginModel;
    /**
     * Shared between the public request methods and fetchCode: "1" asks for a voice code, and
     * empty asks for SMS.
     */
    private String codeType = "";

    @Override
    protected void initModel() {
        authLoginModel = new AuthLoginModel();
    }

    public AuthLoginPresenter(AuthLoginContract.View2 view, Activity activity) {
        super(view, activity);
    }

    private void fetchCode(String mobile) {
        // A blank number stops here with a prompt and never shows the loading indicator.
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号码");
            return;
        }
        view.showLoading();
        final String sentType = codeType;
        // The code type travels as the version argument of sendVerifyCode, and the captcha from
        // here is always empty.
        authLoginModel.sendVerifyCode("", mobile, sentType, new RequestCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                // The view may be gone by the time the reply arrives, so each use is guarded.
                if (view != null) {
                    view.showMessage(errorMsg);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String content) {
                if (view != null) {
                    // The code type captured when this request was sent decides which callback
                    // runs, so a later request does not change it.
                    if (sentType.equals("1")) {
                        view.onVoiceCodeSent2(content);
                    } else {
                        view.onSendCodeSuccess(content);
                    }
                    view.dismissLoading();
                }
            }

            @Override
            public void onStatusError(String code, String message) {
                // Hands the status code and message to CallbackHelper together with this callback.
                CallbackHelper.notifyStatusError(this, code, message);
            }

        });
    }

    @Override
    public void verifyCode(User user, String mobile, String codeContent) {
        // Only blankness is checked here, so a code of any length goes to the server.
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号");
            return;
        } else if (StringUtils.isBlank(codeContent)) {
            view.showMessage("请输入验证码");
            return;
        }
        authLoginModel.checkVerifyCode(mobile, codeContent, new RequestCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                if (ObjectUtils.isEmpty(view)) {
                    return;
                }
                view.showMessage(errorMsg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String content) {
                // The tokens come from the User the screen passed in, not from the server reply.
                // Any exception while reading or saving them, including one from a null User, is
                // printed and does not stop the success callback.
                try {
                    String token = user.getToken();
                    String onceToken = user.getOnceToken();
                    PrefStore.saveAuthToken(AppControl.getApplicationInstance(), token);
                    PrefStore.saveUserToken(AppControl.getApplicationInstance(), onceToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Token saving comes before the view check, so it runs even when the screen is
                // gone.
                if (ObjectUtils.isEmpty(view)) {
                    return;
                }
                view.onVerifySuccess(user, content);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

        });
    }

    @Override
    public void requestVoiceCode(String mobile) {
        // The type stays "1" afterwards, which is why requestCode sets it back to empty before its
        // own send.
        codeType = "1";
        fetchCode(mobile);
    }

    @Override
    public void requestCode(String mobile) {
        codeType = "";
        fetchCode(mobile);
    }

    @Override
    public void resetPassword(String mobile, String pwd, String confirm, String code,
                              String version) {
        // Checks run in this order and stop at the first failure. For example, code "12345" fails
        // the length check before the password is examined, while pwd "abc123" with a matching
        // confirm passes, since only lengths under six are rejected.
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号");
            return;
        } else if (StringUtils.isBlank(code)) {
            view.showMessage("请输入验证码");
            return;
        } else if (code.length() < 6) {
            view.showMessage("请输入正确的验证码");
            return;
        } else if (StringUtils.isBlank(pwd)) {
            view.showMessage("请输入新密码");
            return;
        } else if (!StringUtils.equalsSafe(pwd, confirm)) {
            view.showMessage("确认密码与新密码不一致！");
            return;
        } else if (pwd.length() < 6) {
            view.showMessage("您的密码长度过短（8-20位密码）！");
            return;
        }
        // The fifth argument, named version here, goes to the model as the request's version
        // field.
        authLoginModel.resetPassword(mobile, pwd, code, version, new RequestCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                view.onResetPwdError(errorMsg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String content) {
                view.onResetPwdSuccess(content);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

        });
    }

    @Override
    public void start() {
    }
}
