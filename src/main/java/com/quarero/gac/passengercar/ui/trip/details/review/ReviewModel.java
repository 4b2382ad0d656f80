/*
 * Sends a trip review to the server. The order number is its own argument, and the rating and
 * remark are wrapped in a JSON body. The request runs on the io scheduler and its result is
 * delivered on the Android main thread, so the callback may update views directly. The observer is
 * passed through addObserver before subscribing.
 */
package com.quarero.gac.passengercar.ui.trip.details.review;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ReviewRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReviewModel extends ObserverManager implements ReviewContract.Model {
    @Override
    public void postReview(String orderNo, int level, String remark, RequestCallback<Boolean> callback) {
        AppControl.getApiService().submitOrderComment(orderNo, RequestBodies.bodyToJsonRequest(new ReviewRequestBody(level, remark)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response payload is ignored; any success is reported as true.
                        callback.onSuccess(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the error message string reaches the callback.
                        callback.onError(message.getErrmsg());
                    }
                }));
    }
}
