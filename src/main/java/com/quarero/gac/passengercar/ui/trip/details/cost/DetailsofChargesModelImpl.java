/*
 * Loads one order's payment detail from AppControl's API service for the charge details screen.
 * The request runs on the RxJava io scheduler and reports to the given listener on the Android
 * main thread.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.internet.IDataListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DetailsofChargesModelImpl extends ObserverManager implements DetailsofChargesContract.DetailsofChargesModel {
    @Override
    public void getPaymentDetail(String orderId, final IDataListener<PaymentDetail> listeren) {
        // The observer goes through the inherited addObserver before subscribing; orderId is sent
        // as given, since the presenter already rejects empty ids.
        AppControl.getApiControlService().getPaymentDetail(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<PaymentDetail>() {
                    @Override
                    protected void onAttachSuccess(PaymentDetail result) {
                        listeren.attach(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error's errmsg text reaches the listener.
                        listeren.failure(errorMessage.getErrmsg());
                    }
                }));
    }
}
