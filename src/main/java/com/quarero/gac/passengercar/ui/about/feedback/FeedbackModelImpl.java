/*
 * Wraps four server calls (key pickup, feedback, order cancellation and feedback submission) as
 * RxJava chains that send the request on the io scheduler and deliver the outcome on the Android
 * main thread, so IDataListener callbacks can touch views directly. Each chain subscribes a
 * BaseObserver passed through the inherited addObserver, and that observer's success and error
 * hooks become listener.attach or listener.failure with the server's error text. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.annotation.SuppressLint;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.FeedBackRequestBody;
import com.quarero.gac.passengercar.bean.request.TakeCardRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.enery_feedback.FeedbackRequest;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class FeedbackModelImpl extends ObserverManager implements FeedbackContract.FeedbackModel {

    @Override
    public void pickupKey(String no, double longitude, double latitude, final IDataListener<String> listener) {
        // The order number is a separate service argument while longitude and latitude go into the
        // JSON body; the success payload is ignored and a fixed success text is passed on instead.
        AppControl.getApiControlService().pickupKey(no, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object result) {
                        listener.attach("取钥匙成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    @Override
    public void feedback(String context, String phone, String name, List<String> ids, final IDataListener<Boolean> listener) {
        // The id list is sent as given, so an empty list submits feedback without pictures; any
        // success reports true regardless of the payload.
        AppControl.getApiControlService()
                .feedback(RequestBodyFactory.create(new FeedBackRequestBody(context, phone, name, ids)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object result) {
                        listener.attach(true);

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void cancelOrder(String no, IDataListener<String> listener) {
        // The server payload on success is read as a count that shapes the message text rather
        // than being passed on as data.
        AppControl.getApiControlService().cancelOrder(no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object result) {

                        try {
                            // Parses the result text as a number and reports 5 minus its integer
                            // part, e.g. a result of 2.0 yields 3 in the message; if parsing
                            // throws, the plain success text is sent, so a non-numeric result
                            // still counts as success.
                            Double countNumber = Double.valueOf(result.toString());
                            listener.attach("取消成功,今天剩余取消次数：" + (result == null ? "5" : 5 - countNumber.intValue()) + "次");
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.attach("取消成功");
                        }

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitFeedback(FeedbackRequest request, final IDataListener<Boolean> listener) {
        // Unlike the other calls this one goes through getApiService and serialises the whole
        // FeedbackRequest with RequestBodies.bodyToJsonRequest instead of RequestBodyFactory.
        AppControl.getApiService().submitFeedback(RequestBodies.bodyToJsonRequest(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object result) {
                        listener.attach(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
