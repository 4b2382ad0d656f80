/*
 * Fetches one page of invoice issue records from the API service and reports it to an
 * IDataArrayListener, picking the first-page or follow-up-page callback by page number.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TripHistoryModelImpl extends ObserverManager implements TripHistoryContract.TripHistoryModel {

    @Override
    public void invoiceIssueRecords(final int page, final int size, final IDataArrayListener<List<InvoicEntity>> dataArrayListener) {
        Observable<BaseResponseModel<List<InvoicEntity>>>
                observable = AppControl.getApiControlService().invoiceIssueRecords(page, size);

        // Work runs on the IO scheduler and results arrive on the Android main thread; the
        // observer is passed through the inherited addObserver before subscribing.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<InvoicEntity>>() {


                    @Override
                    protected void onAttachSuccess(List<InvoicEntity> data) {
                        // Pages after the first are delivered as follow-up pages
                        if (page > 0) {
                            dataArrayListener.attachNext(data);
                        } else {
                            dataArrayListener.attach(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        dataArrayListener.failure(error.getErrmsg());
                    }
                }));
    }
}
