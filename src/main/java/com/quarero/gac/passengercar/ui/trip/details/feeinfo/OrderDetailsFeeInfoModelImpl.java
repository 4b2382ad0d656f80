/*
 * Requests an order's fee breakdown from getHistoryExpense. The call runs on the io scheduler, and
 * the result is delivered on the Android main thread to the given ResultCallback.
 */
package com.quarero.gac.passengercar.ui.trip.details.feeinfo;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.OrderDetailsFeeInfoBean;
import com.quarero.gac.passengercar.internet.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class OrderDetailsFeeInfoModelImpl extends ObserverManager implements OrderDetailsFeeInfoContract.Model {
    @Override
    public void requestFeeInfo(String orderId, final ResultCallback<OrderDetailsFeeInfoBean> callback) {
        AppControl.getApiService().getHistoryExpense(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OrderDetailsFeeInfoBean>() {
                    @Override
                    protected void onAttachSuccess(OrderDetailsFeeInfoBean feeInfoBean) {
                        callback.onSuccess(feeInfoBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error's message text reaches the callback, through onError.
                        // This model never invokes onStatusError, and the observer is registered
                        // through addObserver before subscribing.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
