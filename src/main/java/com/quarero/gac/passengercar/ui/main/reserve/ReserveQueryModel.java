/*
 * Runs the reserve query through the app's shared API service. The checkStockValid request is
 * subscribed on the RxJava IO scheduler and observed on the Android main thread, so the callback
 * runs on the main thread. The observer is passed through the inherited addObserver before
 * subscribing. On success the raw response string is forwarded, and on error only the message text
 * from the error object is forwarded.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReserveQueryModel extends ObserverManager implements ReserveQueryContract.ReserveQueryApi {

    @Override
    public void queryReserveData(String url, String authorization,RequestCallback<String> callback) {
        AppControl.getApiService().checkStockValid(url, authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
