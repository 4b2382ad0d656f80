/*
 * Fetches stations and cities from the API service for the search screen and reports them to a
 * listener. Each call runs the request on an io scheduler and delivers the result on the Android
 * main thread. The result is routed by the requested page: page 0 goes to attach, any other page,
 * including a negative one, goes to attachNext, and an error's message text goes to failure. The
 * observer is passed through the inherited addObserver before subscribing.
 */
package com.quarero.gac.passengercar.ui.search;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.City;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class SearchModelImpl extends ObserverManager implements SearchContract.SearchModel {
    @Override
    public void carInfoList(int page, int size, String searchable, String cityKey, double longitude, double latitude, IDataArrayListener<List<Station>> listener) {
        // The service takes the coordinates first and a fixed 1000 before page and size, so its
        // argument order differs from this method's; keep that order when editing.
        AppControl.getApiControlService().carInfoList(longitude, latitude, 1000, page, size, searchable, cityKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Station>>() {

                    @Override
                    protected void onAttachSuccess(List<Station> bean) {
                        // page is the captured argument, not a field; for example page 2 sends the
                        // list to attachNext, so the caller appends it rather than replacing the
                        // shown list.
                        if (page == 0)
                            listener.attach(bean);
                        else
                            listener.attachNext(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void cityList(int page, int size, String keyword, IDataArrayListener<List<City>> listener) {
        AppControl.getApiControlService().cityList(page, size, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<City>>() {

                    @Override
                    protected void onAttachSuccess(List<City> bean) {
                        if (page == 0)
                            listener.attach(bean);
                        else
                            listener.attachNext(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }
}
