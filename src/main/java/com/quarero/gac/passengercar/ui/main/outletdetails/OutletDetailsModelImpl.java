/*
 * Fetches one outlet's details from the API service and reports either the bean or the error
 * message to a RequestCallback on the Android main thread.
 */
package com.quarero.gac.passengercar.ui.main.outletdetails;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.OutletDetailBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class OutletDetailsModelImpl extends ObserverManager implements OutletDetailsContract.Model {

    @Override
    public void fetchOutletDetail(String stationNo, String cityCode, final RequestCallback<OutletDetailBean> callback) {
        // The parameters are sent as a string map under the keys stationNo and cityCode; a null
        // argument is put into the map as it is.
        HashMap<String, String> map = new HashMap<>();
        map.put("stationNo", stationNo);
        map.put("cityCode", cityCode);
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so the callback may touch views. The observer passes through the ObserverManager base's
        // addObserver before it is subscribed.
        AppControl.getApiService().getOutletDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OutletDetailBean>() {
                    @Override
                    protected void onAttachSuccess(OutletDetailBean response) {
                        callback.onSuccess(response);
                    }
    
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error's message text reaches the callback; this model calls no
                        // other callback method on failure.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
