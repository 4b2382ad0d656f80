/*
 * Declares the three roles of the code verification flow: View2 receives results, Presenter takes
 * user actions, and Model performs network calls that answer only through the RequestCallback each
 * is given.
 */
package com.quarero.gac.passengercar.ui.login.check;

import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface AuthLoginContract {
    /**
     * AuthLoginActivity implements View2, and AuthLoginPresenter calls it from request callbacks.
     */
    interface View2 extends BaseView {
        void onResetPwdSuccess(String message);

        void onVoiceCodeSent2(String message);

        void onSendCodeSuccess(String message);

        /**
         * The User is the one passed to verifyCode, and the message is the server's success
         * content.
         */
        void onVerifySuccess(User user, String message);

        void onCodeExpired(String message);

        void onResetPwdError(String message);
    }

    /**
     * AuthLoginPresenter names the fifth resetPassword argument version and forwards it as
     * Model.resetPassword's version.
     */
    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        /**
         * 验证验证码
         *
         * @param mobile      手机号
         * @param codeContent 验证码内容
         */
        void verifyCode(User user, String mobile, String codeContent);

        /**
         * 获取验证码（语音）
         *
         * @param mobile 手机号码
         */
        void requestVoiceCode(String mobile);

        /**
         * 获取验证码
         *
         * @param mobile 手机号码
         */
        void requestCode(String mobile);

        /**
         * 找回密码
         */
        void resetPassword(String mobile, String passwordEntered, String passwordConfirmed, String codeContent, String content);
    }

    /**
     * AuthLoginModel implements this for AuthLoginPresenter.
     */
    interface Model extends Destroyable {

        /**
         * 发送验证码
         * callback 发送验证码结果回调
         */
        void sendVerifyCode(String captcha, String mobile, String version, RequestCallback<String> callback);

        /**
         * 校验验证码
         */
        void checkVerifyCode(String mobile, String content, RequestCallback<String> callback);

        /**
         * 找回密码
         */
        void resetPassword(String mobile, String newPassword, String code, String version, RequestCallback<String> callback);
    }

}
