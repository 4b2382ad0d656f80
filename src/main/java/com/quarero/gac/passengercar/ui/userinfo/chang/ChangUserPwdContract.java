/*
 * Defines the view, model and presenter roles of the password-change screen as three nested
 * interfaces. The presenter takes raw input, the model sends requests and reports through an
 * IDataListener, and the view receives result messages.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ChangUserPwdContract {
    interface ChangUserPwdView extends BaseView {
        void  attachChangUserPwd(String message);
        void onChangUserPwdFail(String message);
        void attachChangUserCode(String message);
        void attachChangUserVoiceCode(String message);
        void  attachCheckCode(String message);
    }
    interface ChangUserPwdModel extends Destroyable {
        void changUserPwd(String phone, String newPwd, String code, IDataListener<String> listener);
        void checkCode(String phone, String code, IDataListener<String> listener);

        /**
         * Unlike the presenter method of the same name, this one also takes the device id and code
         * type, which the presenter fills in.
         */
        void getPhoneticsSms(String deviceid, String phone, String verifType, IDataListener<String> iDataListener);

    }
    interface ChangUserPwdPresenter extends Presenter {

       void changUserPwd(String phone, String newPwd, String rePwd,String code);
       void checkCode(String phone, String code);

        void getLoginSms(String telphone);

        void getPhoneticsSms(String telphone);
    }
}
