/*
 * Wraps three API service calls into RequestCallback results: unfinished orders, a city's
 * time-horizon config, and the festival config. Each call subscribes on the RxJava io scheduler
 * and delivers on the Android main thread, so callbacks may touch views. Every observer is passed
 * through addObserver, inherited from ObserverManager, before subscribing. Errors are reduced to
 * their errmsg text, and the callback's onStatusError is never called from here.
 */
package com.quarero.gac.passengercar.ui.main.home;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReserveRentOrderBean;
import com.quarero.gac.passengercar.bean.ReserveRentTimeConfigBean;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReserveRentHomeDataSource extends ObserverManager {
    /**
     * Success hands the order list over exactly as received, with no filtering or null handling
     * here.
     */
    public void loadReserveOrders(final RequestCallback<List<ReserveRentOrderBean>> callback) {
        AppControl.getApiService()
                .listUnfinishedOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReserveRentOrderBean>>() {
                    @Override
                    protected void onAttachSuccess(List<ReserveRentOrderBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the message text is passed on; no other part of the error object
                        // reaches the caller.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Loads the reservable time configuration for one city and hands the bean over unchanged.
     */
    public void loadReserveTimeConfig(String cityCode, final RequestCallback<ReserveRentTimeConfigBean> callback) {
        // cityCode is passed through unchanged to getTimeHorizon.
        AppControl.getApiService()
                .getTimeHorizon(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReserveRentTimeConfigBean>() {
                    @Override
                    protected void onAttachSuccess(ReserveRentTimeConfigBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * HomeReserveRentManager.cacheSpringConfig calls this, and its empty onError means a failure
     * here leaves the cached config unchanged.
     */
    public void loadSpringConfig(final RequestCallback<SpringConfigBean> callback) {
        AppControl.getApiService()
                .getFestivalConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<SpringConfigBean>() {
                    @Override
                    protected void onAttachSuccess(SpringConfigBean springConfigBean) {
                        callback.onSuccess(springConfigBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
