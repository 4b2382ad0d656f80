/*
 * Defines what the password-reset screen, its presenter and its network model exchange. The view
 * receives outcome messages and the captcha image, the presenter takes raw user input, and the
 * model issues the requests and reports back through callbacks.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface ResetPwdContract {

    /**
     * Outcome callbacks for the screen; showPicCode delivers the captcha whose key must go with a
     * reset request.
     */
    interface View2 extends BaseView {
        void showError(String data);
        void onResetSucceeded(String message);
        void onCodeSent(String message);
        void onCodeFailed(String message);
        void showNotice(String message);
        void showPicCode(PicCodeBean picCode);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        /**
         * uuid is the key of the captcha currently shown, paired with the picCode answer the user
         * typed.
         */
        void resetPassword(String phone, String pwd, String repeatPwd, String verCode, String picCode, String uuid);
        void sendCode(String phone);
        void loadPicCode();

        void checkAccount(String phone, String verificationCode);
        void checkPhone(String phone);
    }

    interface Model extends Destroyable {
        /**
         * 校验
         */
        void checkVerifyCode(String mobilePhone, String verificationCode, final RequestCallback<String> callback);

        /**
         * 发送验证码
         * @param mobilePhone 获取验证码手机号
         * @param voiceType   1:语音验证码
         * @param callback    回调接口
         */
        void sendVerifyCode(String countryCode, String mobilePhone, String voiceType, final ErrorCallback<String> callback);

        /**
         * Takes both password entries and the captcha answer with its key, plus country, source
         * and user-type values chosen by the caller. Errors come back through onWarning with their
         * server code.
         */
        void submitResetPassword(String telphone, String pwd, String repeatPwd, String verCode, String picCode, String uuid, String countryCode,
                                 String source, String userType, ErrorCallback<String> callback);

        void getPicCode(RequestCallback<PicCodeBean> callback);
    }

}
