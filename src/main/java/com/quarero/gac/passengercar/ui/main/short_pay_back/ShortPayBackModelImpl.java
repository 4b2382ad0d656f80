/*
 * Turns each model call into one request on the app's shared API service. All five go through
 * request, which runs the call off the main thread and delivers its result to the caller's
 * RequestCallback on the main thread. Each observer is registered with the ObserverManager base
 * class as it is created.
 */
package com.quarero.gac.passengercar.ui.main.short_pay_back;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.ShortRentCancelOrderFeeBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 短租结算 model
 */
public class ShortPayBackModelImpl extends ObserverManager implements ShortPayBackContract.ShortPayBackModel {

    @Override
    public void queryCancelFee(String orderId, RequestCallback<ShortRentCancelOrderFeeBean> callback) {
        request(AppControl.getApiService().getBookOrderRefund(orderId), callback);
    }

    @Override
    public void calculateReturnFee(String orderNo, String couponId, boolean wallet, RequestCallback<ReturnOrderCalculateBean> callback) {
        request(AppControl.getApiService().getReturnOrderCalculate(orderNo, couponId, wallet), callback);
    }

    @Override
    public void bookRefund(String orderId, RequestCallback<Object> callback) {
        request(AppControl.getApiService().bookRefund(orderId), callback);
    }

    @Override
    public void returnPay(RequestBody requestBody, RequestCallback<TsOrderPayBean> callback) {
        request(AppControl.getApiService().returnPaySr(requestBody), callback);
    }

    @Override
    public void getPaymentResult(String orderId, RequestCallback<Boolean> callback) {
        request(AppControl.getApiService().getPaymentResult(orderId), callback);
    }

    /**
     * Generic over the payload type, so the callback's type must match the service method's
     * response body. Network work runs on the IO scheduler and callbacks on the main thread, which
     * lets the presenter update views directly.
     */
    private <T> void request(Observable<BaseResponseModel<T>> observable, RequestCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<T>() {
                    @Override
                    protected void onAttachSuccess(T data) {
                        // The caller receives the unwrapped payload, not the BaseResponseModel
                        // envelope.
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error's errmsg text is passed on; any other detail in the error
                        // message object stops here.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
