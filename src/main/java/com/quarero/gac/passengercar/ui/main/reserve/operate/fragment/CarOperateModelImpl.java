/*
 * Backs the car operation model with three network tasks. It fetches an auth key through a lazily
 * created ControlCarModelImpl, uploads action reports through a lazily created LogApiClient, and
 * posts control requests through the app's API service. Auth-key and control results go back to
 * the caller's ResultCallback. Report results are ignored.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.brivotro.lease.util.RL_LogUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.log.LogApiClient;
import com.quarero.gac.passengercar.ui.main.controlcar.ControlCarModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CarOperateModelImpl extends ObserverManager implements CarOperateContract.CarOperateModel {

    /**
     * Created on the first getAuthKey call that passes the input checks, then reused.
     */
    private ControlCarModelImpl authRepository;
    private LogApiClient logApi;

    @Override
    public void getAuthKey(String orderNo, String vin, ResultCallback<String> callback) {
        Context context = AppControl.getApplicationInstance();
        // A null callback returns before any logging or request.
        if (null == callback) {
            return;
        }
        RL_LogUtil.newInstance(context).setLog("执行getAuthKey,userid:" + orderNo + "vin:" + vin, Context.MODE_APPEND);
        // An empty order number or VIN is logged, and the method returns without calling the
        // callback. The caller then never receives a result.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(vin)) {
            RL_LogUtil.newInstance(context).setLog("执行getAuthKey return,userid:" + orderNo + "vin:" + vin, Context.MODE_APPEND);
            return;
        }
        if (authRepository == null) {
            authRepository = new ControlCarModelImpl();
        }
        authRepository.verifyTokenCode(orderNo, vin, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    RL_LogUtil.newInstance(context).setLog("getAuthKey  result received", Context.MODE_APPEND);
                }
                // A null or empty result, or the literal text "null", is treated as failure and
                // passed unchanged to onError.
                if (result == null || "".equals(result) || "null".equals(result)) {
                    RL_LogUtil.newInstance(context).setLog("getAuthKey api respone result.getResult() == null 3秒后getAuthKey", Context.MODE_APPEND);
                    callback.onError(result);
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The underlying message is dropped, and the caller receives an empty string.
                callback.onError("");
            }

            @Override
            public void onStatusError(String statusCode, String errorMsg) {
                // Status errors go to CallbackHelper with this inner callback, not straight to the
                // caller's callback.
                CallbackHelper.notifyStatusError(this,statusCode,errorMsg);
            }
        });
    }

    @Override
    public void reportAction(String orderNo, String action, String userId, String vin) {
        if (logApi == null) {
            logApi = new LogApiClient();
        }
        // userId fills both the first and fourth arguments and the third is empty. Success and
        // error are ignored, so reporting never affects the caller.
        logApi.uploadLogWithFields(userId, vin, "", userId, orderNo, action, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onStatusError(String statusCode, String errorMsg) {
                CallbackHelper.notifyStatusError(this,statusCode,errorMsg);
            }
        });
    }


    @Override
    public void sendControlRequest(Map<String, String> paramsMap, ResultCallback<Object> callback) {
        // Changes the caller's map, overwriting any existing "caller" entry.
        paramsMap.put("caller", "APP");
        // The request runs on the IO scheduler and results come back on the main thread, so
        // callbacks can touch views.
        AppControl.getApiService()
                .control(RequestBodies.stringToJsonRequest(GsonUtils.toJson(paramsMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // The caller receives only the error message text from the response.
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

}
