/*
 * Submits a parking bill to the server and loads stop-bill info for an order. The submission goes
 * straight to the API service, while the info lookup is handed to a trip-details model that is
 * created on first use. Both methods report back through the given IDataListener.
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.request.StopBillRequestBillBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.trip.details.show.TripDetailsRecordShowModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class UploadParkingBillModelImpl extends ObserverManager implements UploadParkingBillContract.UploadParkingBillMode {
    /**
     * Stays null until the first getStopBillInfo call creates it; that instance is then reused for
     * every later lookup.
     */
    private TripDetailsRecordShowModelImpl tripDetailsRecordShowModel;

    @Override
    public void uploadParkingBill(String attach, String checkupno, String orderno, List<String> driverback,double amount, IDataListener<StopBillBean> dataListener) {
        // Builds the request body from all five arguments and runs the call on the io scheduler.
        // The observer is registered through addObserver and its callbacks are delivered on the
        // main thread, so dataListener runs on the UI thread.
        AppControl.getApiControlService().stopBill(RequestBodyFactory.create(new StopBillRequestBillBody(attach,checkupno,orderno,driverback,amount)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean model) {
                        dataListener.attach(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the server's error message text is passed on; the rest of the error
                        // model is dropped.
                        dataListener.failure(message.getErrmsg());
                    }
                }));
    }

    //获取道路划线信息
    @Override
    public void getStopBillInfo(String orderId, IDataListener<StopBillBean> iDataListener) {
        // Lazy creation means a screen that never asks for bill info never builds the trip-details
        // model.
        if (tripDetailsRecordShowModel == null) {
            tripDetailsRecordShowModel = new TripDetailsRecordShowModelImpl();
        }
        tripDetailsRecordShowModel.getStopBillInfo(orderId, iDataListener);
    }
}
