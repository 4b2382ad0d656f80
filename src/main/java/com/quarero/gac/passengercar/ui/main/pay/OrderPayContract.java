/*
 * Declares the three roles of an order payment screen in a model-view-presenter split. The model
 * issues asynchronous requests and reports each result or error message through an IDataListener.
 * The view receives order, payment-detail, coupon, amount and outcome updates. The presenter is
 * called by the view and drives the model. No behavior lives here; implementations supply it.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface OrderPayContract {


    /**
     * Every method returns nothing; its result or an error message arrives later through the
     * listener passed in, and in OrderPayModelImpl that listener is called on the Android main
     * thread.
     */
    interface OrderPayModel extends Destroyable {
        void getOrderInfo(String orderNo, IDataListener<ReservationOrder> listener);

        void getPaymentDetail(String orderNo, IDataListener<PaymentDetail> listener);

        /**
         * In OrderPayModelImpl a couponId of "0" is sent as an empty string, and couponId must not
         * be null there because equals is called on it.
         */
        void reservationOrdersWx(String orderId, String couponId, boolean balanceSelect, IDataListener<WxPayEntity> listener);

        void reservationOrdersAlpay(String orderId, String couponId, boolean balanceSelect, IDataListener<AlPayEntity> listener);

        void reservationOrdersYl(String orderId, String couponId, boolean balanceSelect, IDataListener<UnionPayEntity> listener);

        /**
         * Unlike the other payment calls, wallet payment takes no balance flag.
         */
        void reservationOrdersWalletPay(String orderId, String couponId, IDataListener<String> listener);

        void getYlPayStatues(String outTradeNo, IDataListener<String> listener);

        /**
         * The amount comes back as a Double from the remote service, computed from the order,
         * coupon and balance flag sent.
         */
        void scaleMoney(String type,String orderNo,String couponId,boolean isSelect, IDataListener<Double> listener);

        void getCanUseCouponCount(CouponRequestBody body,IDataListener<CoupnoListBean> listener);

        void getNoticeOrderPay(String orderNo, IDataListener<String> listener);
    }


    /**
     * Receives finished values rather than raw responses, for example an amount as a double or a
     * coupon count as an int.
     */
    interface OrderPayView extends BaseView {

        void attachPaymentDetail(PaymentDetail detail);

        void attachReservationOrder(ReservationOrder reservationOrders);

        void attachPayType(PayItem payItem);

        void attachPay(String s);

        void attachCouponCount(int size);

        void disPayMoney();

        void attachCoupon(CoupnoListBean.DateBean bean);

        void setPayMoney(double totalMoney);

        void onPaySuccess(boolean isSuccess, String msg);

        void onNoticePay(boolean isSuccess);
    }

    /**
     * Most entry points take plain strings from the screen rather than request objects, leaving
     * the presenter to build the model calls.
     */
    interface OrderPayPresenter extends Presenter {
        void getOrderInfo(String memberId);

        void getPaymentDetail(String orderNo);

        void getOrderNewInfo(String orderNo);

        void setPayType(String payType);

        /**
         * Takes the same three arguments as the channel-specific calls below, apart from wallet
         * pay, which has no balance flag.
         */
        void pay(String autoRenew, String couponCode, boolean balanceSelect);

        void reservationOrdersAlpay(String autoRenew, String couponCode, boolean balanceSelect);

        void reservationOrdersWx(String autoRenew, String couponCode, boolean balanceSelect);

        void reservationOrdersWalletPay(String autoRenew, String couponCode);

        void getYlPayStatus(String outTradeNo);

        void reservationOrdersYl(String autoRenew, String couponCode, boolean balanceSelect);

        /**
         * Receives the standard Android activity result triple unchanged for the presenter to
         * interpret.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);


        void scaleMoney(String s,String orderNo,String couponId,boolean isSelect);

        void selectPayType();

        void selectCoupon(String useCoupon,String money,String cloudCouponId,String couponType,String couponPeopleId);

        void clearData();

        boolean isBalance();

        void setPayTypeNoAlWx();

        void getCanUseCouponCount(String money,String orderNo,String couponId);

        void getNoticeOrderPay(String outTradeNo);

        void loginOut();
    }
}
