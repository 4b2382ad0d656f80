/*
 * Fetches the shared-season entries for a city from the API service's listAdvertPositions call and
 * hands the result or the error text to the caller's RequestCallback.
 */
package com.quarero.gac.passengercar.ui.main.sharedseason;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class SharedSeasonModelImpl extends ObserverManager implements SharedSeasonContract.SharedSeasonModel{

    @Override
    public void requestSharedSeasons(String cityId, final RequestCallback<List<SharedSeasonBean>> callback) {
        // The request runs on the RxJava io scheduler and is observed on the Android main thread,
        // so the callback, which the presenter uses to update views, is invoked on the UI thread;
        // the observer is registered through addObserver from ObserverManager.
        AppControl.getApiService().listAdvertPositions(cityId, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<SharedSeasonBean>>() {
                    @Override
                    protected void onAttachSuccess(List<SharedSeasonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
