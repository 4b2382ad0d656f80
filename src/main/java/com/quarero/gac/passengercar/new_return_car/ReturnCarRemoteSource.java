/*
 * Wraps six calls on the shared API service from AppControl, each turning its arguments into one
 * request and handing the outcome to a ResultCallback. Every method follows the same path: the
 * request is subscribed on the RxJava IO scheduler, results are observed on the Android main
 * thread, and a BaseObserver passed through the inherited addObserver either forwards the parsed
 * body to onSuccess or forwards only the error message text to onError.
 */
package com.quarero.gac.passengercar.new_return_car;

import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;
import com.quarero.gac.passengercar.internet.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReturnCarRemoteSource extends ObserverManager {
    /**
     * Reads seven entries from param and passes them by position to getReturnCarIsBean; a missing
     * key yields null from HashMap.get and that null is sent as is, while a null param map throws
     * NullPointerException before any request starts.
     */
    public void verifyReturnLocation(HashMap<String, String> param, ResultCallback<ReturnCarIsBean> callback) {
        String vehicleLongitude = param.get("vehicleLongitude");
        String vehicleLatitude = param.get("vehicleLatitude");
        String userLongitude = param.get("userLongitude");
        String userLatitude = param.get("userLatitude");
        String vin = param.get("vin");
        // The order number is read from the key orderId, not orderNo, so callers must fill that
        // key.
        String orderNo = param.get("orderId");
        String lob = param.get("lob");
        // Argument order matters here: the vehicle longitude and latitude come before the user's
        // pair, matching the positional parameters of getReturnCarIsBean.
        AppControl.getApiService().getReturnCarIsBean(vehicleLongitude, vehicleLatitude, userLongitude, userLatitude, vin, orderNo, lob).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<ReturnCarIsBean>() {
            @Override
            protected void onAttachSuccess(ReturnCarIsBean returnCarIsBean) {
                callback.onSuccess(returnCarIsBean);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                // Only the message text from the error model reaches the caller; any other detail
                // in the error is dropped here.
                callback.onError(e.getErrmsg());
            }
        }));
    }

    /**
     * Same flow as verifyReturnLocation, but only vin, orderId and lob are read and sent to
     * checkReturnCarValidNet; both methods deliver a ReturnCarIsBean.
     */
    public void verifyReturnOrder(HashMap<String, String> params, ResultCallback<ReturnCarIsBean> callback) {
        String vin = params.get("vin");
        String orderNo = params.get("orderId");
        String lob = params.get("lob");
        AppControl.getApiService().checkReturnCarValidNet(vin, orderNo, lob).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReturnCarIsBean>() {
            @Override
            protected void onAttachSuccess(ReturnCarIsBean returnCarIsBean) {
                callback.onSuccess(returnCarIsBean);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                callback.onError(e.getErrmsg());
            }
        }));
    }

    /**
     * Takes its three values directly rather than from a map and forwards them in the same order
     * to checkReturnOrderNetResult.
     */
    public void getCheckCarCode(String device, String vin, String operationType, ResultCallback<RL_GetCheckCarCodeResult> callback) {
        AppControl.getApiService().checkReturnOrderNetResult(device, vin, operationType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<RL_GetCheckCarCodeResult>() {
            @Override
            protected void onAttachSuccess(RL_GetCheckCarCodeResult rl_getCheckCarCodeResult) {
                callback.onSuccess(rl_getCheckCarCodeResult);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                callback.onError(e.getErrmsg());
            }
        }));

    }

    /**
     * The Boolean given to onSuccess is whatever the parsed response holds and is passed through
     * unchanged.
     */
    public void checkCarStatus(String vin, ResultCallback<Boolean> callback) {
        AppControl.getApiService().checkEarlyReturn(vin).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
            @Override
            protected void onAttachSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                callback.onError(e.getErrmsg());
            }
        }));
    }

    /**
     * Sends an already built RequestBody to checkReturnOrder, so building and serializing the body
     * is the caller's job; the result type matches the one getCheckCarCode delivers.
     */
    public void postReturnCarRecord(RequestBody body, ResultCallback<RL_GetCheckCarCodeResult> callback) {
        AppControl.getApiService().checkReturnOrder(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<RL_GetCheckCarCodeResult>() {
            @Override
            protected void onAttachSuccess(RL_GetCheckCarCodeResult rl_getCheckCarCodeResult) {
                callback.onSuccess(rl_getCheckCarCodeResult);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                callback.onError(e.getErrmsg());
            }
        }));
    }


    /**
     * Differs from postReturnCarRecord only in the endpoint, checkReturnOrderNet, with the same
     * body and callback types.
     */
    public void postReturnCarRequest(RequestBody body, ResultCallback<RL_GetCheckCarCodeResult> callback) {
        AppControl.getApiService().checkReturnOrderNet(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<RL_GetCheckCarCodeResult>() {
            @Override
            protected void onAttachSuccess(RL_GetCheckCarCodeResult rl_getCheckCarCodeResult) {
                callback.onSuccess(rl_getCheckCarCodeResult);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                callback.onError(e.getErrmsg());
            }
        }));
    }

}
