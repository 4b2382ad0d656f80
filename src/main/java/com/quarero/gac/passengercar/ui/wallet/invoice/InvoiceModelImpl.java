/*
 * Loads the invoice amount from the API service on an IO thread and reports it on the main thread
 * through an IDataListener. The observer is passed through addObserver, inherited from
 * ObserverManager, before subscribing. A success passes the string to attach, and a failure passes
 * only the error message to failure.
 */
package com.quarero.gac.passengercar.ui.wallet.invoice;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.IDataListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class InvoiceModelImpl extends ObserverManager implements InvoiceContract.InvoiceModel {
    @Override
    public void getInvoiceAmount(IDataListener<String> listener) {
        AppControl.getApiControlService().getInvoiceAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        listener.attach(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text reaches the listener, and any other fields of the
                        // error model are dropped.
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));

    }
}
