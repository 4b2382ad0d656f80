/*
 * Fetches an order's payment detail over the network and hands the outcome to a ResultCallback on
 * the main thread. The isHaire flag picks which of two API services and endpoints answers. Both
 * paths register their observer through addObserver from ObserverManager before subscribing.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.internet.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class PaymentDetailModelImpl extends ObserverManager implements PaymentDetailContract.Model {
    @Override
    public void requestPaymentDetail(String orderId, boolean isHaire, final ResultCallback<PaymentDetail> callback) {
        // When true, the request uses getHistoryPaymentDetail from getApiService; when false, it
        // uses getPaymentDetail from getApiControlService. Both paths deliver the same
        // PaymentDetail type.
        if (isHaire){
            // The request runs on the io scheduler, and its result is observed on the Android main
            // thread, so the callback can touch views directly.
            AppControl.getApiService().getHistoryPaymentDetail(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<PaymentDetail>() {
                        @Override
                        protected void onAttachSuccess(PaymentDetail paymentDetail) {
                            callback.onSuccess(paymentDetail);
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                            // Only the error's message text is passed on. This model never calls
                            // the callback's onStatusError.
                            callback.onError(error.getErrmsg());
                        }
                    }));
        }else {
            AppControl.getApiControlService().getPaymentDetail(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<PaymentDetail>() {
                        @Override
                        protected void onAttachSuccess(PaymentDetail paymentDetail) {
                            callback.onSuccess(paymentDetail);
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                            callback.onError(error.getErrmsg());
                        }
                    }));
        }

    }
}
