/*
 * Fetches data for the trip record screen from the API: the driving history points, the activity
 * share check, the share generation, the stop bill and the payment detail. Every call follows one
 * pattern. It subscribes on the io scheduler, delivers on the Android main thread and passes its
 * observer through addObserver. It then forwards the parsed result to onSuccess, or the error
 * message string to onError. Four calls go through getApiService, while the payment detail uses
 * getApiControlService.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.trip.details.cost.PaymentDetailModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RecordShowModel extends ObserverManager implements RecordShowContract.Model {
    private PaymentDetailModelImpl costModel;

    @Override
    public void fetchTraveledPoints(String orderNo, RequestCallback<List<TraveledPoints>> callback) {
        // The order number picks which trip's points are listed. The list goes to the callback
        // without any change here.
        AppControl.getApiService().listDrivingHistory(orderNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<TraveledPoints>>() {
                    @Override
                    protected void onAttachSuccess(List<TraveledPoints> traveledPoints) {
                        callback.onSuccess(traveledPoints);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchJoinActivity(String orderNo, String activityId, RequestCallback<JoinActivityBean> callback) {
        // Both the order number and the activity id go to the share-icon check.
        AppControl.getApiService().checkActivityShareIcon(orderNo, activityId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<JoinActivityBean>() {
                    @Override
                    protected void onAttachSuccess(JoinActivityBean joinActivityBean) {
                        callback.onSuccess(joinActivityBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));

    }

    @Override
    public void generateBill(RequestBody body, RequestCallback<GenerateBean> callback) {
        // The body is sent as given; building it is left to the caller.
        AppControl.getApiService().generateShare(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<GenerateBean>() {
                    @Override
                    protected void onAttachSuccess(GenerateBean post) {
                        callback.onSuccess(post);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchStopBill(String orderNo, RequestCallback<StopBillBean> callback) {
        // Same pattern as the other lookups, keyed only by the order number.
        AppControl.getApiService().getStopBill(orderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean stopBillBean) {
                        callback.onSuccess(stopBillBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchPaymentDetail(String orderNo, RequestCallback<PaymentDetail> callback) {
        // Uses the control service accessor instead of getApiService, so this endpoint comes from
        // a different service object than the other four calls.
        AppControl.getApiControlService().getPaymentDetail(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<PaymentDetail>() {
            @Override
            protected void onAttachSuccess(PaymentDetail paymentDetail) {
                callback.onSuccess(paymentDetail);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                // As in the other calls, only the message string is forwarded to the callback.
                callback.onError(message.getErrmsg());
            }
        }));

    }

}
