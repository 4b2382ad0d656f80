/*
 * Declares the three roles of the deposit payment screen. PayModel requests a payment order for
 * one of three channels and checks payment status, with results delivered through ResultCallback.
 * PayView is what the activity drives with user choices, page requests and activity results.
 * PayViewCallback carries results back to the activity. In the shown code the activity implements
 * PayViewCallback and holds a PayView, while PayModelImpl implements PayModel.
 */
package com.quarero.gac.passengercar.ui.about.payweb;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.ResultCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface PayContract {
    interface PayModel extends Destroyable {
        void getAlipayOrder(int amt, ResultCallback<AlPayEntity> callback);//支付宝对象

        void getWxOrder(int amt, ResultCallback<WxPayEntity> callback);//微信

        void getUnionOrder(int amt, ResultCallback<UnionPayEntity> callback);//银联
        /**
         * 验证支付状态
         */
        void verifyPay(String orderId, ResultCallback<String> callback);

    }

    interface PayView extends Presenter {

        void chooseAlipay();

        void chooseWechat();

        void chooseUnion();

        void submitPay(int payType);

        void requestPayStatus(String orderId);

        /**
         * Receives the JavaScript callback name that the web page passes through its bridge.
         */
        void startPayFactory(String js);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface PayViewCallback extends BaseView {

        void onPaySuccess();

        void onModalShow();

        void onModalHide();

        void onPayFailure();

        void selectWechat();

        void selectAlipay();

        void selectUnion();

        void onPayResult(Object data);

        void showToast(String s);
    }
}
