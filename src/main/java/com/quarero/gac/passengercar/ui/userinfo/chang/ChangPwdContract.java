/*
 * Declares the roles of the password-change screen. The view receives result and error messages.
 * The model runs the network calls and reports back through a RequestCallback. The presenter takes
 * raw screen input, checks it, and only then calls the model.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Presenter;

public interface ChangPwdContract {
    /**
     * View
     */
    interface ChangPwdView extends BaseView {
        void onVerifySuccess(String msg);
        void onResetPwdSuccess(String msg);
        void onErrorMessage(String error);
        void onCodeSent(String msg);
        void onVoiceCodeSent(String msg);
    }

    /**
     * Model
     */
    interface ChangPwdModel extends Destroyable {
        void checkPwdCode(String phone, String code, RequestCallback<String> callBack);
        /**
         * In ChangPwdModelImpl, a codeType of "1" picks the voice-call confirmation text and any
         * other value picks the text-message one.
         */
        void requestCode(String code, String phone, String codeType, RequestCallback<String> callBack);
        void resetPassword(String phone, String pwd, String code, String captcha, RequestCallback<String> callBack);
    }

    /**
     * Presenter
     */
    interface ChangPwdPresenter extends Presenter {
        void verifyCode(String phone,String verifyCode);
        void resetPassword(String phone, String newPwd, String confirmPwd,String verifyCode,String captcha);
        void requestCode(String phone);
        void requestVoiceCode(String phone);
    }


}
