/*
 * Sends invoice requests to the backend through AppControl's API service. The two overloads differ
 * only in which InvoiceRequestBody constructor they fill. Each converts that body with
 * RequestBodyFactory, runs the call on the IO scheduler, delivers results on the Android main
 * thread, and subscribes a BaseObserver registered through ObserverManager.addObserver. Success
 * and error become listener.attach and listener.failure calls.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.InvoiceRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class FillInInvoiceModelImpl extends ObserverManager implements FillInInvoiceContract.FillInInvoiceModel {
    @Override
    public void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle
            , String tax, String email, final IDataListener<String> listener) {
        // Because the call subscribes on io and is observed on the main thread, the listener
        // callbacks run on the UI thread and the presenter can touch views directly.
        AppControl.getApiControlService()
                .addInvoiceInfo(RequestBodyFactory.create(new InvoiceRequestBody(type, tripUuids, invoiceAmt, invoiceTitle
                        , tax, email)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    // The response body is ignored; success always yields the same fixed message
                    // string, so callers cannot read server data from it.
                    @Override
                    protected void onAttachSuccess(Object o) {
                        listener.attach("提交成功");
                    }

                    // Only the server's error message text reaches the listener; the rest of
                    // ModeErrorMessage is dropped.
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }


    /**
     * Same pipeline as the short overload, with address, phone, bank and bank account added to the
     * request body.
     */
    @Override
    public void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String tax
            , String email, String address, String telPhone, String bank, String bankNumber
            , final IDataListener<String> listener) {
        AppControl.getApiControlService()
                .addInvoiceInfo(RequestBodyFactory.create(new InvoiceRequestBody(type, tripUuids, invoiceAmt, invoiceTitle
                        , tax, email, address, telPhone, bank, bankNumber)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        listener.attach("提交成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }
}
