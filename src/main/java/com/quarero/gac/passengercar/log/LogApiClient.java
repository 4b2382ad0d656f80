/*
 * Sends log text to the server through AppControl's API service, either as one JSON body or as
 * separate event fields. Both methods follow the same path. The request runs on the RxJava io
 * scheduler, its result is observed on the Android main thread, and a BaseObserver passed through
 * addObserver forwards the outcome to the caller's RequestCallback. Only onSuccess and onError are
 * reached from here, and callback is dereferenced on both, so it must not be null.
 */
package com.quarero.gac.passengercar.log;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 日志API客户端实现
 */
public class LogApiClient extends ObserverManager implements LogApi {

    @Override
    public void uploadLog(String content, RequestCallback<Object> callback) {
        // The body is a JSON object with the single key log holding content, serialized by
        // GsonUtils and wrapped into a request body by RequestBodies.
        Map<String, String> map = new HashMap<>();
        map.put("log", content);
        RequestBody requestBody = RequestBodies.stringToJsonRequest(GsonUtils.toJsonNoHtmlEscape(map));
        AppControl.getApiService().addLogBluetooth(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text of the error model is forwarded; any code it holds
                        // does not reach the callback.
                        callback.onError(errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object s) {
                        callback.onSuccess(s);
                    }
                }));
    }

    @Override
    public void uploadLogWithFields(String orderNo, String token, String eventCode, String errorCode, String errorMsg, String eventDetail, RequestCallback<Object> callback) {
        AppControl.getApiService().addRealTimeLogBluetooth(orderNo, token, eventCode, errorCode, errorMsg, eventDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object s) {
                        callback.onSuccess(s);
                    }
                }));
    }
}
