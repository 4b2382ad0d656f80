/*
 * Sends the create-order request for one vehicle and reports the outcome through a listener. It
 * wraps the vehicle number, remark and deductible flag in a request body, runs the call on the IO
 * scheduler and observes on the Android main thread, so listener callbacks may touch views.
 */
package com.quarero.gac.passengercar.ui.appointment;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CreateOrderRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class AppointmentOrderModelImpl extends ObserverManager implements AppointmentOrderContract.AppointmentOrderModel {

    @Override
    public void createOrder(String vehicleNo, String remark, boolean deductible, final CreateOrderIDataListener<String> iDataListener) {
        CreateOrderRequestBody createOrderRequestBody = new CreateOrderRequestBody(vehicleNo, remark, deductible);
        // addObserver, inherited from ObserverManager, wraps the observer before subscription.
        AppControl.getApiControlService().createOrder(RequestBodyFactory.create(createOrderRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response body is ignored; success always reports the same fixed
                        // message.
                        iDataListener.attach("车辆锁定成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Passes the error code and message on to the two-argument failure
                        // callback.
                        iDataListener.failure(modeErrorMessage.getErrcode(), modeErrorMessage.getErrmsg());
                    }
                }));
    }

}
