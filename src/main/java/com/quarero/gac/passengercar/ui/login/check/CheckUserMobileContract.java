/*
 * Declares the model, view and presenter contracts for the check-mobile flow. The presenter takes
 * raw input, the model performs requests and reports through IDataListener, and the view receives
 * results through its attach and fail callbacks. Password reset, code checking and sending text or
 * voice codes all share these interfaces.
 */
package com.quarero.gac.passengercar.ui.login.check;

import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 修改密码
 */
public interface CheckUserMobileContract {
    public interface CheckUserMobileModel extends Destroyable {
        public void changUserPwd(String token, String newPassword, String telphoneCode, IDataListener<String> dataListener);

        /**
         * Sends either kind of code despite its name; verifType selects which, and the presenter
         * passes "1" for voice and an empty string for text.
         */
        public void getPhoneticsSms(String deviceid, String userMobile, String verifType, IDataListener<String> dataListener);

        public void checkCode(String userMobile, String code, IDataListener<String> dataListener);
    }

    public interface CheckUserMobileView extends BaseView {
        public void attachChangUserPwd(String message);

        public void onChangUserPwdFail(String message);

        public void attachChangUserCode(String message);

        public void attachChangUserVoiceCode(String message);

        public void attachCheckCode(String message);

    }

    public interface CheckUserMobilePresenter extends Presenter {
        /**
         * Takes a confirmPassword that the model's changUserPwd does not; the presenter compares
         * the two before calling the model.
         */
        public void changUserPwd(String token, String newPassword, String confirmPassword, String telphoneCode);


        public void getLoginSms(String userMobile);

        public void getPhoneticsSms(String userMobile);

        public void checkCode(String userMobile,String code);
    }
}
