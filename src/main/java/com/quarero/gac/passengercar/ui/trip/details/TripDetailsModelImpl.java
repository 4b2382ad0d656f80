/*
 * Fetches trip data for the details screen: order info, route trace, route points, and submitting
 * a review. Order info is handed to an OrderPayModelImpl that is created on first use. The other
 * calls go through AppControl's API service, run on the RxJava io scheduler and deliver results on
 * the Android main thread. Each request's observer passes through the inherited addObserver before
 * subscribing. Success is forwarded to the caller's IDataListener as a value, and errors as the
 * server's errmsg text. destroy tears down the inherited state first and then the delegate.
 */
package com.quarero.gac.passengercar.ui.trip.details;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.bean.request.ReviewRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.pay.OrderPayModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TripDetailsModelImpl extends ObserverManager implements TripDetailsContract.TripDetailsModel {
    /**
     * Null until the first getOrderInfo call, then reused for every later one.
     */
    private OrderPayModelImpl orderPayModel;

    @Override
    public void getOrderInfo(String orderNo, IDataListener<ReservationOrder> listener) {
        // Because creation is lazy, a model that never loads order info never builds the delegate,
        // and destroy must allow for that.
        if (null == orderPayModel)
            orderPayModel = new OrderPayModelImpl();
        orderPayModel.getOrderInfo(orderNo, listener);
    }

    @Override
    @Deprecated
    public void traceTraveled(String orderNo, String zoom, final IDataListener<String> listener) {
        // zoom arrives as text, because the presenter turns its integer level into a String before
        // calling.
        AppControl.getApiControlService().getTraceTraveled(orderNo, zoom).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {

                    @Override
                    protected void onAttachSuccess(String result) {
                        listener.attach(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void traveledPoints(String orderNo, final IDataListener<List<TraveledPoints>> listener) {
        AppControl.getApiControlService().getTraceTraveledPoints(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<TraveledPoints>>() {

                    @Override
                    protected void onAttachSuccess(List<TraveledPoints> result) {
                        listener.attach(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void review(String orderNo, int starNum, String invoiceContent, String invoiceTitle, final IDataListener<Boolean> listener) {

        // starNum and the two invoice strings are packed into a ReviewRequestBody, which
        // RequestBodyFactory turns into the request body.
        AppControl.getApiControlService().review(orderNo, RequestBodyFactory.create(
                        new ReviewRequestBody(starNum, invoiceContent, invoiceTitle)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object result) {
                        // The response body is ignored: any success reaches the listener as true,
                        // so attach never receives false.
                        listener.attach(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // orderPayModel is created lazily and may not exist yet
        if (orderPayModel != null) {
            orderPayModel.destroy();
        }
    }
}
