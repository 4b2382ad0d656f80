/*
 * Loads three kinds of reservation-order lists from the API service, one method each, all built
 * the same way. The request runs on an io scheduler, results arrive on the Android main thread,
 * and the inherited addObserver wraps the observer before subscribing. On success the list is
 * routed by page, and on error the message text is passed to failure. The methods share no state,
 * so requests for different lists can run side by side.
 */
package com.quarero.gac.passengercar.ui.trip;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TripModelImpl extends ObserverManager implements TripContract.TripModel {

    @Override
    public void journeyList(int page, int size, IDataArrayListener<List<ReservationOrder>> dataListener) {
        AppControl.getApiControlService().journeyList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {

                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> bean) {
                        // Pages above 0 go to attachNext, and 0 or any negative page goes to
                        // attach; for example page 1 appends, while page 0 and page -1 both
                        // replace. This differs from the search model, where only page 0 goes to
                        // attach.
                        if (page > 0) dataListener.attachNext(bean);
                        else dataListener.attach(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        dataListener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void journeyPublicList(int page, int size, IDataArrayListener<List<ReservationOrder>> dataListener) {
        AppControl.getApiControlService().journeyPublicList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {

                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> bean) {
                        // Same routing as journeyList: page 2 goes to attachNext and page 0 goes
                        // to attach.
                        if (page > 0) dataListener.attachNext(bean);
                        else dataListener.attach(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        dataListener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void invoiceJourneyList(int page, int size, IDataArrayListener<List<ReservationOrder>> dataListener) {
        AppControl.getApiControlService().invoiceJourneyList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {

                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> bean) {
                        // Same page routing as the other two lists, so invoice pages above 0 are
                        // appended by the listener.
                        if (page > 0) dataListener.attachNext(bean);
                        else dataListener.attach(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        dataListener.failure(message.getErrmsg());
                    }
                }));
    }
}
