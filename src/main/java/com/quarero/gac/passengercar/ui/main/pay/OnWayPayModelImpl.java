/*
 * Fetches the on-way payment info for an order from the API service. The request runs on an IO
 * thread and its result is delivered on the Android main thread. The observer is wrapped by the
 * inherited addObserver before subscribing. Success hands the bean to callback.onSuccess, and an
 * error hands only its message to callback.onError.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 途中支付模型：
 * 封装“途中费用解算”相关的模型实现，
 * 支持服务请求。
 */
public class OnWayPayModelImpl extends PayPresenter implements PayContract.OnWayPayModel {
    @Override
    public void fetchOnWayPayInfo(String orderId, boolean isAdded, RequestCallback<TsOrderOnwayPayInfoBean> callback) {
        AppControl.getApiService().getTsOrderOnwayPayInfoBean(orderId, isAdded)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderOnwayPayInfoBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderOnwayPayInfoBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage me) {
                        // Only the error message string is forwarded. This code never calls the
                        // callback's onStatusError, so status-specific handling is not reached
                        // from here.
                        callback.onError(me.getErrmsg());
                    }
                }));
    }
}
