/*
 * Fetches fee details for an order from the API service and reports the outcome through a
 * ResultCallback. The request runs on the IO scheduler and its result is delivered on the Android
 * main thread. The observer that handles it is registered through the inherited addObserver.
 */
package com.quarero.gac.passengercar.ui.main.payment;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.internet.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 订单支付Model层实现类
 * 负责数据获取和网络请求
 */
public class OrderPaymentModelImpl extends ObserverManager implements OrderPaymentContract.OrderPaymentModel {

    @Override
    public void fetchPaymentDetails(PaymentDetailsFeeParams params, 
                                    ResultCallback<OrderPaymentFeeDetailsBean> callback) {
        // Each field defaults to an empty string, so a null params object still sends a request
        // with all six arguments empty.
        String useScene = "";
        String cityCode = "";
        String modelName = "";
        String vehicleSystemName = "";
        String orderId = "";
        String isDepartmentUser = "";
        
        if (params != null) {
            useScene = params.getUseScene();
            cityCode = params.getCityCode();
            modelName = params.getModelName();
            vehicleSystemName = params.getVehicleSystemName();
            orderId = params.getOrderId();
            isDepartmentUser = params.getIsDepartmentUser();
        }
        
        // Arguments go to getNewPaymentDetail in a fixed order: scene, city code, model name,
        // vehicle system name, order id, department flag; swapping any two changes the query.
        AppControl.getApiService().getNewPaymentDetail(useScene, cityCode, modelName, vehicleSystemName, orderId, isDepartmentUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OrderPaymentFeeDetailsBean>() {
                    @Override
                    protected void onAttachSuccess(OrderPaymentFeeDetailsBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the error message text reaches the callback; onStatusError is never
                        // invoked from here.
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }
}
