/*
 * Declares the three roles of the recharge screen. The presenter takes user actions: submitting an
 * amount, choosing WeChat or Alipay, and loading user info. The view shows the balance, errors and
 * the chosen pay method. The model sends the pay and user-info requests and reports back through
 * ResultCallback. Amounts travel as strings throughout.
 */
package com.quarero.gac.passengercar.ui.wallet.recharge;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.ResultCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface RechargeContract {

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void submitRecharge(String money);

        void onWechatChosen();

        void getUserInfo();

        void onAlipayChosen();

    }

    interface View2 extends BaseView {

        void showErrorMessage(String msg);

        void showBalance(UserInfo info);

        void selectAlipay();

        void selectWechat();
    }

    /**
     * Unlike the presenter and view, the model is Destroyable.
     */
    interface Model extends Destroyable{
        void requestWechatPay(String amount, ResultCallback<WxPayEntity> callback);

        void requestAlipayPay(String amount, ResultCallback<AlPayEntity> callback);

        void requestUserInfo(ResultCallback<UserInfo> callback);
    }
}
