/*
 * Sends a trip review for an order to the server API and reports the outcome through a
 * RequestCallback. The review is a star rating plus text. The request runs on the RxJava io
 * scheduler and delivers its result on the Android main thread. Its observer goes through
 * addObserver, inherited from ObserverManager, before subscribing.
 */
package com.quarero.gac.passengercar.ui.trip.details.review;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ReviewRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReviewModelImpl extends ObserverManager implements ReviewContract.Model{

    @Override
    public void postReview(String orderNo, int star, String content, RequestCallback<Boolean> iDataListener) {
        AppControl.getApiControlService()
                .review(orderNo,RequestBodyFactory.create(new ReviewRequestBody(star,content)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response body is ignored, and any successful reply is reported as
                        // true, so this method never passes false to the callback.
                        iDataListener.onSuccess(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the server's error message text is forwarded, and the presenter
                        // checks that text for a login timeout.
                        iDataListener.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }
}
