/*
 * Issues the four account-cancellation network requests and hands each result to a
 * RequestCallback. Every method takes a call from AppControl.getApiService(), runs it on the io
 * scheduler, and delivers on the Android main thread. The subscribing BaseObserver is registered
 * through addObserver from ObserverManager. A server error reaches callback.onError as the error's
 * errmsg text, and a success reaches callback.onSuccess with the data, so callbacks run on the
 * main thread and may update views.
 */
package com.quarero.gac.passengercar.ui.about.cancelaccount;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CancelAccountBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CancelAccountModelImpl extends ObserverManager implements CancelAccountContract.CancelAccountModel {

    @Override
    public void cancelAccount(RequestCallback<Object> callback) {
        // cancelAccount is backed by the sendWriteOffCode endpoint and sends no request body.
        AppControl.getApiService().sendWriteOffCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onSuccess(data);
                    }
                }));
    }

    @Override
    public void submitAnswer(String answer, RequestCallback<Object> callback) {
        Map<String, String> map = new HashMap<>();
        // The body is a JSON object with one key, so an answer of abc is sent as {"answer":"abc"}.
        map.put("answer", answer);
        // The map goes through GsonUtils.toJson and then RequestBodies.stringToJsonRequest to become the
        // request body.
        AppControl.getApiService().verifyMobCode(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onSuccess(data);
                    }
                }));
    }

    @Override
    public void getCancelAccountInfo(RequestCallback<CancelAccountBean> callback) {
        // Unlike the other three requests, this observer is typed to CancelAccountBean, and the
        // typed value goes straight to the callback.
        AppControl.getApiService().getCancelAccountStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CancelAccountBean>() {

                    @Override
                    protected void onAttachSuccess(CancelAccountBean cancelAccountBean) {
                        callback.onSuccess(cancelAccountBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkCancelCondition(RequestCallback<Object> callback) {
        // checkCancelCondition is backed by the submitWriteOff endpoint; the presenter inspects
        // the errmsg forwarded from here to recognise the recent-order refusal.
        AppControl.getApiService().submitWriteOff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onSuccess(data);
                    }
                }));
    }
}
