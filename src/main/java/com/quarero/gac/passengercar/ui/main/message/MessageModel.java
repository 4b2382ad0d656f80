/*
 * Performs the message screen's network calls through the shared API service. Each request runs on
 * an RxJava IO thread and its result is observed on the Android main thread. A BaseObserver
 * wrapped by addObserver forwards either the success value or the server's error text to the
 * caller's callback. The buy-car check is not sent from here; it is handed to a lazily created
 * MainPresenter.
 */
package com.quarero.gac.passengercar.ui.main.message;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.bean.request.MessageBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class MessageModel extends ObserverManager implements MessageContract.MessageModelApi {

    /**
     * Created on the first buy-car check and reused for later ones.
     */
    private MainPresenter mainPresenter;

    @Override
    public void requestMarkAllRead(String target, RequestCallback<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("target", target);
        AppControl.getApiService().markTargetRead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                             @Override
                             protected void onAttachSuccess(Object entities) {
                                 // The response body is passed on untyped; the presenter only uses
                                 // it to trigger a reload.
                                 callback.onSuccess(entities);
                             }

                             @Override
                             protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                                 // Only the errmsg text of the error model reaches the callback;
                                 // its other fields are dropped.
                                 callback.onError(errorMessage.getErrmsg());
                             }
                         }
                ));
    }

    @Override
    public void requestBuyCarCheck(RequestCallback<Boolean> requestCallback) {
        if (mainPresenter == null) mainPresenter = new MainPresenter();
        mainPresenter.checkBuyCarSwitch(requestCallback);
    }

    @Override
    public void requestMessages(int pageIndex, Map<String, String> params, SimpleCallback<List<MessageEntity>> callback) {
        // The page number sent to the server is the one inside params; pageIndex here only selects
        // the callback.
        AppControl.getApiService().listMessages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<MessageEntity>>() {

                             @Override
                             protected void onAttachSuccess(List<MessageEntity> entities) {
                                 // For example, pageIndex 0 goes to onSuccess and replaces the
                                 // list, while pageIndex 2 goes to onComplete and appends, so the
                                 // presenter can tell a refresh from a load-more.
                                 if (pageIndex > 0) {
                                     callback.onComplete(entities);
                                 } else {
                                     callback.onSuccess(entities);
                                 }
                             }

                             @Override
                             protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                                 callback.onError(errorMessage.getErrmsg());
                             }
                         }
                ));
    }

    @Override
    public void requestMarkRead(List<String> ids, SimpleCallback<List<MessageEntity>> callback) {
        // The id list is wrapped in a MessageBody and converted to a JSON request body before
        // sending.
        AppControl.getApiService().readMessage(RequestBodies.bodyToJsonRequest(new MessageBody(ids)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<MessageEntity>>() {

                             @Override
                             protected void onAttachSuccess(List<MessageEntity> entities) {
                                 // This request reports success only through onSuccess; onComplete
                                 // is not called for it.
                                 callback.onSuccess(entities);
                             }

                             @Override
                             protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                                 callback.onError(errorMessage.getErrmsg());
                             }
                         }
                ));
    }
}
