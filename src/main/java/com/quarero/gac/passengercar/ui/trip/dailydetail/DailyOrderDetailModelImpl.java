/*
 * Fetches daily-order detail, activity-share status and share-link data from the app's API service
 * on an IO thread and hands each result or error message to a ResultCallback on the Android main
 * thread. Stop-bill requests go to a RecordShowModel delegate created on first use. destroy tears
 * down this object's own observers through the base class and then that delegate.
 */
package com.quarero.gac.passengercar.ui.trip.dailydetail;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.response.DailyOrderTripDetail;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.trip.details.show.RecordShowModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DailyOrderDetailModelImpl extends ObserverManager implements DailyOrderDetailContract.DailyOrderDetailModel {

    /**
     * Null until the first getStopBill call, then reused for every later bill request.
     */
    private RecordShowModel stopBillModel;

    @Override
    public void getOrderDetail(String orderNo, ResultCallback<DailyOrderTripDetail> callback) {
        // subscribeOn moves the request to the IO scheduler and observeOn delivers results on the
        // main thread, so callbacks may touch views directly. Each observer is passed through
        // addObserver from ObserverManager before it subscribes.
        AppControl.getApiService().getUserOrderTripDetail(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<DailyOrderTripDetail>() {
                    @Override
                    protected void onAttachSuccess(DailyOrderTripDetail body) {
                        callback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error text is passed on, not the whole error model; the
                        // presenter matches on this text, for example to detect a 401.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // Base-class teardown runs first; the delegate is destroyed only if a bill was ever
        // requested, hence the null check.
        super.destroy();
        if (stopBillModel!=null){
            stopBillModel.destroy();
        }
    }

    @Override
    public void joinActivity(String activityId, String orderNo, ResultCallback<JoinActivityBean> callback) {
        AppControl.getApiService().checkActivityShareIcon(activityId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<JoinActivityBean>() {
                    @Override
                    protected void onAttachSuccess(JoinActivityBean body) {
                        callback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void generateShare(RequestBody requestBody, ResultCallback<GenerateBean> callback) {
        AppControl.getApiService().generateShare(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<GenerateBean>() {
                    @Override
                    protected void onAttachSuccess(GenerateBean body) {
                        callback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getStopBill(String orderNo, ResultCallback<StopBillBean> callback) {
        // Lazy creation means a screen that never asks for the bill never builds the delegate.
        if (stopBillModel==null){
            stopBillModel=new RecordShowModel();
        }
        stopBillModel.fetchStopBill(orderNo, callback);
    }
}
