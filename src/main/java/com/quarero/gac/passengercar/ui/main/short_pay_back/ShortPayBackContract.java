/*
 * Groups the three roles of one screen. The presenter takes the user's actions, given as order ids
 * or a request body, and passes each to the model together with a RequestCallback. It then reports
 * the outcome through the view's show and on methods. Each presenter method has one model
 * counterpart: confirmRefund maps to bookRefund, applyRefund to returnPay, and checkRefundable to
 * getPaymentResult.
 */
package com.quarero.gac.passengercar.ui.main.short_pay_back;

import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.ShortRentCancelOrderFeeBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 短租结算（取消退款 / 还车结算）
 */
public interface ShortPayBackContract {

    interface ShortPayBackView extends BaseView {

        void showCancelFee(ShortRentCancelOrderFeeBean data);

        void showReturnFee(ReturnOrderCalculateBean data);

        void onRefundSuccess();

        void onCheckResult(Boolean resultEvent);
    }

    interface ShortPayBackPresenter extends Presenter {

        void queryCancelFee(String orderId);

        void calculateReturnFee(String orderNo, String couponId, boolean wallet);

        void confirmRefund(String orderId);

        void applyRefund(RequestBody requestBody);

        void checkRefundable(String orderId);
    }

    /**
     * Model calls return nothing directly; each result or error message comes back only through
     * the callback argument.
     */
    interface ShortPayBackModel extends Destroyable {

        void queryCancelFee(String orderId, RequestCallback<ShortRentCancelOrderFeeBean> callback);

        void calculateReturnFee(String orderNo, String couponId, boolean wallet, RequestCallback<ReturnOrderCalculateBean> callback);

        void bookRefund(String orderId, RequestCallback<Object> callback);

        void returnPay(RequestBody requestBody, RequestCallback<TsOrderPayBean> callback);

        void getPaymentResult(String orderId, RequestCallback<Boolean> callback);
    }
}
