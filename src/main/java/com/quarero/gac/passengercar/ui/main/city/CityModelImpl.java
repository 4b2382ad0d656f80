/*
 * Runs the city screen's network requests through the app's API service and hands each outcome to
 * the caller's callback. Every method uses the same chain: the request is subscribed on the IO
 * scheduler, its result is observed on the Android main thread, and a BaseObserver wrapped by the
 * inherited addObserver maps success to onSuccess and failure to onError with the server's error
 * text. Two methods send the same JSON body of latitude, longitude and city number to different
 * endpoints, and one of them also passes a token.
 */
package com.quarero.gac.passengercar.ui.main.city;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CityModelImpl extends ObserverManager implements CityContract.CityModel {

    @Override
    public void fetchUserCities(SimpleCallback<List<UserCity>> callback) {
        // Callers receive the list on the main thread, so they may update views directly; a
        // failure reaches them only as the errmsg string.
        AppControl.getApiService().listUserCities().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<UserCity>>() {
                    @Override
                    protected void onAttachSuccess(List<UserCity> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryCurrentCity(double lat, double lon, String cityNo, RequestCallback<QueryCurrentCityBean> callback) {
        // Values are sent as strings: lat 23.1 becomes "23.1" via String.valueOf, so the body
        // holds string fields rather than JSON numbers.
        Map<String, String> map = new HashMap<>();
        map.put("latitude", String.valueOf(lat));
        map.put("longitude", String.valueOf(lon));
        map.put("no", cityNo);
        // The map is serialized to a JSON string and wrapped as a request body; HashMap keeps no
        // key order, so field order in the body is not fixed.
        AppControl.getApiService().getCurrentCityGps(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<QueryCurrentCityBean>() {
                    @Override
                    protected void onAttachSuccess(QueryCurrentCityBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchCityList(RequestCallback<List<UserCity>> callback) {
        // Fetches the operating-city list from a different endpoint than fetchUserCities but
        // delivers the same List<UserCity> shape.
        AppControl.getApiService().listOperationCitiesSc()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<UserCity>>() {
                    @Override
                    protected void onAttachSuccess(List<UserCity> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    /**
     * Builds the same body as queryCurrentCity but sends it to getAppGpsCity together with the
     * given token; it is not part of the CityModel interface, so only callers holding a
     * CityModelImpl can reach it.
     */
    public void queryCurrentCityByNo(double lat, double lon, String cityNo, String token, RequestCallback<QueryCurrentCityBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", String.valueOf(lat));
        map.put("longitude", String.valueOf(lon));
        map.put("no", cityNo);
        AppControl.getApiService().getAppGpsCity(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<QueryCurrentCityBean>() {
                    @Override
                    protected void onAttachSuccess(QueryCurrentCityBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }
}
