/*
 * Fetches one invoice's details from the API service for the given id and hands either the data or
 * the error text to the caller's listener.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class InvoiceHistoryDetailsModelImpl extends ObserverManager implements InvoiceHistoryDetailsContract.InvoiceHistoryDetailsModel {

    @Override
    public void invoiceDetails(String id, final IDataListener<InvoiceDetails> dataListener) {
        Observable<BaseResponseModel<InvoiceDetails>>
                observable = AppControl.getApiControlService().invoiceDetails(id);
        // The request runs on the RxJava IO scheduler and results are observed on the Android main
        // thread, so the listener's attach and failure callbacks run on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<InvoiceDetails>() {


                    @Override
                    protected void onAttachSuccess(InvoiceDetails data) {
                        dataListener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        dataListener.failure(error.getErrmsg());
                    }
                }));
    }
}
