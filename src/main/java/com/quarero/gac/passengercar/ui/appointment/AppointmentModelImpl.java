/*
 * Sends one request that reserves a vehicle for an appointment and passes the outcome to the
 * caller's ErrorCallback on the Android main thread.
 */
package com.quarero.gac.passengercar.ui.appointment;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CreateOrderRequestBody;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class AppointmentModelImpl extends dalvenix.zensator.common.core.ObserverManager implements AppointmentContract.AppointmentModel {

    @Override
    public void createAppointmentOrder(String carCode, String reserveT, boolean freeTime, ErrorCallback<String> mErrorCallback) {
        // The three arguments are wrapped in a CreateOrderRequestBody and serialized to a JSON
        // body. The call runs on the IO scheduler, and addObserver registers the observer with the
        // inherited ObserverManager.
        AppControl.getApiService().reservationOrderV3Day(RequestBodies.bodyToJsonRequest(new CreateOrderRequestBody(carCode, reserveT, freeTime))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage m) {
                        // Server errors are passed on as warnings that carry both the error code
                        // and the message, not as plain errors.
                        mErrorCallback.onWarning(m.getErrcode(), m.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response body is ignored, and any success yields the same fixed
                        // message saying the vehicle was locked.
                        mErrorCallback.onSuccess("车辆锁定成功");
                    }
                }));
    }
}
