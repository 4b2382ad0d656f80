/*
 * Performs the network calls for the car-application screen. Query and submit send the request
 * body as JSON to the service obtained from AppControl, run the request on the io scheduler,
 * deliver results on the Android main thread and register the observer through addObserver. On
 * success the data goes to the callback, and on failure the server's error message does. Withdraw
 * is handed to a lazily created ApprovalModelImpl.
 */
package com.quarero.gac.passengercar.ui.publicusecar;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.publicusecar.approvaldetail.ApprovalModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 申请公车
 */

public class ApplyCarModelImpl extends ObserverManager implements ApplyCarContract.ApplyCarModel {

    /**
     * Created on the first withdrawApply and reused for later calls.
     */
    private ApprovalModelImpl approvalDetailModel;

    @Override
    public void queryApplyCarList(ApplyCarRequestBody requestBody, final ResultCallback<List<ApplyCarDetailsBean>> callback) {
        // The callback runs on the main thread, so presenters may update views directly from it.
        AppControl.getLocationApiService().searchApplicationRecord(RequestBodies.bodyToJsonRequest(requestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {
            @Override
            protected void onAttachSuccess(List<ApplyCarDetailsBean> data) {
                callback.onSuccess(data);

            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                // Only the error text is forwarded; the rest of the error model is dropped.
                callback.onError(error.getErrmsg());

            }
        }));

    }

    @Override
    public void submitApplyCar(ApplyCarRequestBody requestBody, final ResultCallback<String> callback) {
        AppControl.getLocationApiService().addApplicationRecord(RequestBodies.bodyToJsonRequest(requestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String data) {
                callback.onSuccess(data);

            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                callback.onError(error.getErrmsg());

            }
        }));

    }

    @Override
    public void withdrawApply(String cancelId, ApplyCarRequestBody requestBody, final ResultCallback<String> callback) {
        if (approvalDetailModel == null) {
            approvalDetailModel = new ApprovalModelImpl();
        }
        // The callback goes straight to the approval model, so its threading and error handling
        // are set by that class, not this one.
        approvalDetailModel.requestApply(cancelId, requestBody, callback);

    }


}
