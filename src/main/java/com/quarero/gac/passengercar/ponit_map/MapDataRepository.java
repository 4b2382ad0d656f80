/*
 * Fetches map point details and card-style car series lists from the app's API service and hands
 * them to RequestCallback listeners. Both methods run the request on the IO scheduler and deliver
 * on the Android main thread. They subscribe through the inherited addObserver, so ObserverManager
 * can track the observer. Only onSuccess and onError are called from here; errors reach the
 * callback as the message text from ModeErrorMessage.
 */
package com.quarero.gac.passengercar.ponit_map;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DotDetailsBean;
import com.quarero.gac.passengercar.bean.MapCardCarListBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class MapDataRepository extends ObserverManager {

    /**
     * params are passed to getDotDetail unchanged; callback methods run on the main thread, so
     * they may touch views directly.
     */
    public void fetchDotDetails(Map<String, String> params, RequestCallback<DotDetailsBean> callback) {
        AppControl.getApiService().getDotDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<DotDetailsBean>() {
                    @Override
                    protected void onAttachSuccess(DotDetailsBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mess) {
                        // Only the error message string is forwarded; any other fields of
                        // ModeErrorMessage are dropped.
                        callback.onError(mess.getErrmsg());
                    }
                }));
    }

    public void fetchMapCarCards(Map<String, String> params, RequestCallback<List<MapCardCarListBean>> callback) {
        AppControl.getApiService().listCardCarSeries(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<MapCardCarListBean>>() {
                    @Override
                    protected void onAttachSuccess(List<MapCardCarListBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mess) {
                        callback.onError(mess.getErrmsg());
                    }
                }));
    }
}
