/*
 * Sends a parking bill to the API and fetches an existing one. Uploads wrap the arguments in a
 * request body, send it as JSON and report the result or the error message through the callback.
 * Fetching is handed to a lazily created RecordShowModel.
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.request.StopBillRequestBillBody;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.trip.details.show.RecordShowModel;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class UploadParkingBillModel extends ObserverManager implements UploadParkingBillContract.Model  {
    /**
     * Created on the first fetchBill and reused afterwards.
     */
    private RecordShowModel tripDetailsDelegate;   // composition

    @Override
    public void uploadStopBill(String billType, String orderNo, String remark, String carPlate, List<String> pics, double amount, ResultCallback<StopBillBean> callback) {
        // 创建请求体
        StopBillRequestBillBody bodyObject = new StopBillRequestBillBody(billType,orderNo,remark,carPlate,pics,amount);
        // The request runs on the IO scheduler and results arrive on the main thread, so callbacks
        // may update views. The observer passes through addObserver before subscribing.
        AppControl.getApiControlService()
                .stopBill(RequestBodies.bodyToJsonRequest(bodyObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error's message text reaches the callback.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchBill(String orderNo, ResultCallback<StopBillBean> callback) {
        if (tripDetailsDelegate == null) tripDetailsDelegate = new RecordShowModel();
        tripDetailsDelegate.fetchStopBill(orderNo, callback);
    }
}
