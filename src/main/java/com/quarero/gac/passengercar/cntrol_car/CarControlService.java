/*
 * Makes two vehicle requests through the app's API service. One fetches the driving position for
 * an order and passes it to a RequestCallback. The other sends a safe-lock setting for a VIN. Both
 * subscribe on the IO scheduler, observe on the main thread and pass their observer through
 * addObserver from ObserverManager.
 */
package com.quarero.gac.passengercar.cntrol_car;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DrivingBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CarControlService extends ObserverManager {

    /**
     * Success passes the DrivingBean on as received, and errors pass only the response's errmsg
     * text to onError.
     */
    public void getDrivingPosition(String orderNo, final RequestCallback<DrivingBean> callback) {
        AppControl.getApiService().getDrivingData(orderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<DrivingBean>() {
            @Override
            protected void onAttachSuccess(DrivingBean drivingBean) {
                callback.onSuccess(drivingBean);

            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage response) {
                callback.onError(response.getErrmsg());

            }
        }));
    }


    //发送安全模式控车
    public void setSafeLock(String safeLock, String time, String vin) {

        // Sends safeLock, time and vin as string parameters; both observer methods are empty, so
        // the caller learns nothing of the outcome.
        HashMap<String, String> params = new HashMap<>();
        params.put("safeLock", safeLock);
        params.put("time", time);
        params.put("vin", vin);
        AppControl.getApiService().safeLockByBluetooth(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object drivingBean) {
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage response) {

            }
        }));
    }

}
