/*
 * Declares the three roles of the change-mobile screen: the view shows results, the presenter
 * checks input and drives requests, and the model performs the network calls. Results flow from
 * model to presenter through listener callbacks, and the presenter forwards them to the view's
 * attach and fail methods.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface UpdaeUserMobileContract {

    /**
     * Callbacks the presenter invokes with text from the model: attachChangUserCode after a code
     * is sent, attachChangUserMobile after the number changes, and onChangUserMobileFail for
     * failures of the check or the change.
     */
    interface UpdaeUserMobileView extends BaseView {
        void attachChangUserCode(String result);

        void attachChangUserMobile(String result);

        void attachCheckCode(String result);

        void onChangUserMobileFail(String message);
    }

    /**
     * The screen calls these with raw input, and the presenter validates it before reaching the
     * model.
     */
    interface UpdaeUserMobilePresenter extends Presenter {
        //验证验证码
        void checkCode(String phone, String code);

        //修改用户手机号
        void changUserMobile(String phone, String code);

        //获取短信验证码
        void getLoginSms(String phone);

        //获取语音验证码
        void getPhoneticsSms(String phone);

    }

    /**
     * Each call reports asynchronously through the listener instead of returning a value.
     */
    interface UpdaeUserMobileModel extends Destroyable {
        //获取验证码（短信或语音，由 verifType 决定）
        void getPhoneticsSms(String deviceId, String phone, String verifType, CreateOrderIDataListener<String> listener);

        //修改用户手机号
        void changUserMobile(String phone, String code, CreateOrderIDataListener<String> listener);

        //验证验证码
        void checkCode(String phone, String code, IDataListener<String> listener);
    }
}
