/*
 * Sends feedback, cancels a reservation and records a key pick-up through the shared API service.
 * Each call runs on the IO scheduler and delivers results on the Android main thread. Each
 * registers its observer through ObserverManager.addObserver. Server results are mapped to
 * RequestCallback calls: a boolean or a fixed message on success, and the server's errmsg on
 * failure.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.FeedBackRequestBody;
import com.quarero.gac.passengercar.bean.request.TakeCardRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.prefs.PrefStore;
import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class FeedbackModel extends ObserverManager implements FeedbackContract.Model {
    @Override
    public void submitFeedback(String advise, String contact, String type, List<String> fileIds, RequestCallback<Boolean> callback) {
        // The request body adds the stored PrefStore.userId to the caller's fields and is sent as
        // JSON.
        AppControl.getApiService()
                .submitFeedback(RequestBodies.bodyToJsonRequest(
                        new FeedBackRequestBody(advise, contact, type, PrefStore.userId, fileIds)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    // Errors carry only the server's errmsg text; error codes are not passed on.
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response content is ignored; any success is reported as true.
                        callback.onSuccess(true);
                    }
                }));
    }

    @Override
    public void requestCancel(String orderNo, RequestCallback<String> callback) {
        // The order number goes in the request itself, not in a JSON body.
        AppControl.getApiService()
                .cancelReservation(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The success body is read as the number of cancellations already used
                        // today, and 5 minus that number is reported as the remaining count.
                        Double result;
                        try {
                            // toString throws on a null body and Double.valueOf throws on
                            // non-numeric text; both fall into the catch, which reports a plain
                            // success message.
                            result = Double.valueOf(o.toString());
                            int count = 5;
                            if (ObjectUtils.isEmpty(o)){
                                callback.onSuccess("取消成功,今天剩余取消次数：" + 5 + "次");
                            }else{
                                // The number is truncated to an int before subtracting. For
                                // example, a body of "2.0" gives 5 - 2 = 3 remaining.
                                count-=result.intValue();
                                callback.onSuccess("取消成功,今天剩余取消次数：" + count + "次");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A success whose count cannot be parsed still counts as a successful
                            // cancel; only the remaining count is dropped from the message.
                            callback.onSuccess("取消成功");
                        }

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestTakeCard(String orderNo, double currentLng, double currentLat, RequestCallback<String> callback) {
        // The order number goes in the request itself, and the coordinates are sent as a JSON
        // body.
        AppControl.getApiService()
                .reservationOrderPickUp(orderNo, RequestBodies.bodyToJsonRequest(
                        new TakeCardRequestBody(currentLng, currentLat)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // A fixed pick-up success message is returned whatever the server sent
                        // back.
                        callback.onSuccess("取钥匙成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

}
