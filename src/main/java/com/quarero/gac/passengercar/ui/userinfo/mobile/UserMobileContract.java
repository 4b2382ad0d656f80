/*
 * Declares the three roles of the mobile-change screen: the view shows results, the presenter
 * takes user input, and the model makes the network calls and reports back through ErrorCallback.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import com.quarero.gac.passengercar.internet.ErrorCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface UserMobileContract {
    interface UserMobileView extends BaseView{
        void showSuccessDialog(String text);

        void onCodeSent(String message);

        void onChangeResult(String message);

        void onHintMessage(String message);
    }

    interface UserMobilePresenterContract extends Presenter {
        void submitMobileChange(String phone, String code);

        void requestCode(String trim);

        void requestVoiceCode(String trim);
    }
    interface UserMobileModel extends Destroyable {
        /**
         * A voiceFlag of "1" selects the voice-code success text in the model; the presenter
         * passes steps as an empty string.
         */
        void sendVerifyCode(String steps, String phone, String voiceFlag, ErrorCallback<String> callback);

        void changeMobileNumber(String phone, String verificationCode, ErrorCallback<String> callback);
    }
}
