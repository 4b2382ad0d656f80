/*
 * Each public method forwards to the model and, when the callback fires on the main thread,
 * updates the view. The fee and refund calls wrap the request in showLoading and dismissLoading,
 * while checkRefundable runs without a loading indicator. Refund failures are not shown on the
 * view but pushed into the static resultEvent, which anything holding the class can observe.
 */
package com.quarero.gac.passengercar.ui.main.short_pay_back;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.ShortRentCancelOrderFeeBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * 短租结算 presenter
 */
public class ShortPayBackPresenterImpl extends BasePresenter<ShortPayBackContract.ShortPayBackView, ShortPayBackContract.ShortPayBackModel>
        implements ShortPayBackContract.ShortPayBackPresenter {

    /**
     * Result of a refund request: true once it went through, false when it failed.
     */
    public static SingleLiveEvent<Boolean> resultEvent = new SingleLiveEvent<>();

    public ShortPayBackPresenterImpl(ShortPayBackContract.ShortPayBackView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // Fixes the model to ShortPayBackModelImpl; model and view are fields that BasePresenter
        // provides.
        model = new ShortPayBackModelImpl();
    }

    @Override
    public void queryCancelFee(String orderId) {
        // Each branch below dismisses the loading indicator first, so it is cleared whether the
        // request succeeds or fails.
        view.showLoading();
        model.queryCancelFee(orderId, new RequestCallback<ShortRentCancelOrderFeeBean>() {
            @Override
            public void onSuccess(ShortRentCancelOrderFeeBean data) {
                view.dismissLoading();
                view.showCancelFee(data);
            }

            @Override
            public void onError(String errorMsg) {
                view.dismissLoading();
                // Fee errors are shown as a message on the view, unlike refund errors below.
                view.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void calculateReturnFee(String orderNo, String couponId, boolean wallet) {
        view.showLoading();
        model.calculateReturnFee(orderNo, couponId, wallet, new RequestCallback<ReturnOrderCalculateBean>() {
            @Override
            public void onSuccess(ReturnOrderCalculateBean data) {
                view.dismissLoading();
                view.showReturnFee(data);
            }

            @Override
            public void onError(String errorMsg) {
                view.dismissLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void confirmRefund(String orderId) {
        view.showLoading();
        model.bookRefund(orderId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.dismissLoading();
                // The success payload is ignored; reaching onSuccess is enough to report the
                // refund.
                view.onRefundSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                view.dismissLoading();
                // Failure goes to resultEvent as false rather than to the view, so the screen
                // learns of it only if it observes that event; the error text is not passed on.
                resultEvent.setValue(false);
            }
        });
    }

    @Override
    public void applyRefund(RequestBody requestBody) {
        view.showLoading();
        model.returnPay(requestBody, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onSuccess(TsOrderPayBean data) {
                view.dismissLoading();
                view.onRefundSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                view.dismissLoading();
                // Same failure path as confirmRefund.
                resultEvent.setValue(false);
            }
        });
    }

    @Override
    public void checkRefundable(String orderId) {
        model.getPaymentResult(orderId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Boolean.TRUE.equals turns a null payload into false, so the view always gets a
                // definite answer.
                view.onCheckResult(Boolean.TRUE.equals(data));
            }

            @Override
            public void onError(String errorMsg) {
                // A failed check is reported the same way as a not-refundable result.
                view.onCheckResult(false);
            }
        });
    }
}
