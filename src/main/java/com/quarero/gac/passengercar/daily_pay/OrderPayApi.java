/*
 * Sends the payment map to the payOnWay endpoint on the io scheduler and delivers the outcome to
 * the callback on the main thread. The observer is wrapped by ObserverManager.addObserver before
 * it subscribes. A successful response goes to onSuccess, and any error goes to onError with its
 * errmsg text. This class never calls the callback's onStatusError.
 */
package com.quarero.gac.passengercar.daily_pay;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class OrderPayApi extends ObserverManager {

    public void requestPayOrder(Map<String, Object> map, RequestCallback<TsOrderPayBean> callback) {
        AppControl.getApiService()
                .payOnWay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                }));
    }
}
