/*
 * Wraps return-car API calls from AppControl.getApiService() in callback form. Each method
 * subscribes on the io scheduler and observes on the Android main thread, so callbacks can update
 * views directly. Each registers its BaseObserver through ObserverManager's addObserver.
 * onAttachSuccess passes the bean to callback.onSuccess, and onAttachError passes only the error's
 * errmsg text to callback.onError, except in getSpringConfig. Methods that take a map read fixed
 * string keys from it.
 */
package com.quarero.gac.passengercar.ui.return_car;

import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReturnCarModel extends ObserverManager {
    /**
     * Posts the request body to checkReturnOrderNet. submitCarData takes the same body type and
     * yields the same result type, but calls checkReturnOrder.
     */
    public void checkCarCode(RequestBody requestBody, RequestCallback<RL_GetCheckCarCodeResult> callback) {
        AppControl.getApiService().checkReturnOrderNet(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<RL_GetCheckCarCodeResult>() {

                    @Override
                    protected void onAttachSuccess(RL_GetCheckCarCodeResult bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                }));
    }

    /**
     * Reads six keys by exact name and passes them in this order: vehicle longitude, vehicle
     * latitude, user longitude, user latitude, vin, orderId. A missing key yields null for that
     * argument; a null map throws before any request is made.
     */
    public void checkReturnCarLocation(HashMap<String, String> maps, RequestCallback<ReturnCarIsBean> callback) {
        String vehicleLongitude = maps.get("vehicleLongitude");
        String vehicleLatitude = maps.get("vehicleLatitude");
        String userLongitude = maps.get("userLongitude");
        String userLatitude = maps.get("userLatitude");
        String vin = maps.get("vin");
        String orderId = maps.get("orderId");
        AppControl.getApiService().checkVehicleReturnValid(vehicleLongitude, vehicleLatitude, userLongitude, userLatitude, vin, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReturnCarIsBean>() {

                    @Override
                    protected void onAttachSuccess(ReturnCarIsBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                }));
    }

    public void ignoreResult(HashMap maps, RequestCallback<Object> callback) {

    }

    /**
     * Reads only vin and orderId and calls checkVehicleReturnValidNet. It yields the same
     * ReturnCarIsBean type as checkReturnCarLocation but sends no coordinates; other keys in the
     * map are ignored.
     */
    public void queryReturnCar(HashMap<String, String> maps, RequestCallback<ReturnCarIsBean> callback) {
        String vin = maps.get("vin");
        String orderId = maps.get("orderId");
        AppControl.getApiService().checkVehicleReturnValidNet(vin, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReturnCarIsBean>() {

                    @Override
                    protected void onAttachSuccess(ReturnCarIsBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                }));


    }

    /**
     * The argument is passed unchanged as the only parameter of getReturnOrderNetResultByOrderId.
     */
    public void queryCheckCarCode(String vin, RequestCallback<RL_GetCheckCarCodeResult> callback) {
        AppControl.getApiService().getReturnOrderNetResultByOrderId(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<RL_GetCheckCarCodeResult>() {
                    @Override
                    protected void onAttachSuccess(RL_GetCheckCarCodeResult bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
        }));
    }

    /**
     * callback.onError is never called here, so a caller cannot tell a failed load from a server
     * reply whose fields match a newly constructed SpringConfigBean.
     */
    public void getSpringConfig(String vin, RequestCallback<SpringConfigBean> callback) {
        AppControl.getApiService().getReturnFestivalConfig(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<SpringConfigBean>() {
                    @Override
                    protected void onAttachSuccess(SpringConfigBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // on failure an empty config is delivered as success
                        callback.onSuccess(new SpringConfigBean());
                    }
                }));
    }


    /**
     * Sends the body to checkReturnOrder; errors reach the caller only as errmsg text, with no
     * error code.
     */
    public void submitCarData(RequestBody requestBody, RequestCallback<RL_GetCheckCarCodeResult> callback) {
        AppControl.getApiService().checkReturnOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<RL_GetCheckCarCodeResult>() {
                    @Override
                    protected void onAttachSuccess(RL_GetCheckCarCodeResult bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
        }));
    }

}
