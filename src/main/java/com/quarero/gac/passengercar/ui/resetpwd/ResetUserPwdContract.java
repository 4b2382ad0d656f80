/*
 * Defines the three roles of the password-reset screens. The view calls the presenter with raw
 * input. The presenter calls the model, which adds token, sign and timestamp for the reset.
 * Results go back to the view through attach* and failure callbacks.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ResetUserPwdContract {

    /**
     * User actions, taking the unmasked phone number and the entered values.
     */
    interface ResetUserPwdPresenter extends Presenter {
        void changUserPwd(String telphone, String pwd, String confirmPwd, String code);

        void getLoginSms(String telphone);

        void getPhoneticsSms(String telphone);

        void checkCode(String telphone, String code);
    }

    /**
     * Network operations. Each reports back through a listener rather than a return value.
     */
    interface ResetUserPwdModel extends Destroyable {
        /**
         * Also needs a token, a sign and a timestamp, which the presenter supplies.
         */
        void changUserPwd(String telphone, String pwd, String confirmPwd, String code, String token, String sign, String timestamp, CreateOrderIDataListener<String> dataListener);

        void getPhoneticsSms(String token, String telphone, String verifType, CreateOrderIDataListener<String> dataListener);

        void checkCode(String telphone, String code, IDataListener<String> dataListener);
    }

    /**
     * Callbacks the presenter uses to hand results and messages back to the screen.
     */
    interface ResetUserPwdView extends BaseView {
        void attachChangUserPwd(String success);

        void onChangUserPwdFail(String message);

        void attachChangUserCode(String voiceCode);

        void attachChangUserVoiceCode(String voiceCode);

        void attachCheckCode(String success);
    }
}
