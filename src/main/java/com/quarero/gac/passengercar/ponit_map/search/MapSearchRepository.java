package com.quarero.gac.passengercar.ponit_map.search;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.MapSearchResultBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Searches the bookable points by keyword. The request runs on the io scheduler and the callback
 * arrives on the Android main thread; only the error's errmsg text reaches it.
 */
public class MapSearchRepository extends ObserverManager {

    public void search(Map<String, String> params, RequestCallback<List<MapSearchResultBean>> callback) {
        AppControl.getApiService().searchReservationPoints(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<MapSearchResultBean>>() {
                    @Override
                    protected void onAttachSuccess(List<MapSearchResultBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mess) {
                        callback.onError(mess.getErrmsg());
                    }
                }));
    }
}
