/*
 * Network layer for the home map. Each fetch method takes one call from one of AppControl's API
 * services, runs it on the RxJava io scheduler, delivers on the Android main thread, and
 * subscribes a BaseObserver registered through addObserver. Successful results pass straight to
 * the caller's RequestCallback, and failures are reduced to the error message text, which is what
 * the presenter checks for 401. User info and appointment orders are delegated to a MainPresenter
 * and an AppointmentModelImpl, each created on first use. destroy() runs the inherited
 * ObserverManager teardown and then destroys whichever of the two exist.
 */
package com.quarero.gac.passengercar.ui.main;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.appointment.AppointmentModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class HomeRepository extends ObserverManager implements MapContract.MapModel {
    /**
     * Created on the first getUserInfo call and reused after that. It is null until then, which
     * destroy() checks.
     */
    private MainPresenter userInfoLoader;
    /**
     * Created on the first createAppointmentOrder call and reused after that. It may still be null when
     * destroy() runs.
     */
    private AppointmentModelImpl appointmentController;

    /**
     * Looks up one card through getCardByVehicleVin; the presenter passes a plate number here.
     */
    @Override
    public void getCardInfo(String plateNum, final RequestCallback<Card> callback) {
        // The request runs on the io scheduler and callbacks arrive on the main thread, so callers
        // can update views directly; every fetch below uses the same chain.
        AppControl.getApiService().getCardByVehicleVin(plateNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Card>() {
                    @Override
                    protected void onAttachSuccess(Card result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        // Only getErrmsg() of the error model reaches the callback, and every
                        // fetch below does the same.
                        callback.onError(model.getErrmsg());
                    }

                }));

    }

    /**
     * Sends the department number, coordinates, city code and model code to goGoingOut. The
     * presenter's series argument arrives here as modelCode.
     */
    @Override
    public void getNearlyStation(String departmentNo, double latitude, double longitude, String cityCode, String modelCode, final RequestCallback<Nearly> callback) {
        AppControl.getApiService().goGoingOut(departmentNo, latitude, longitude, cityCode, modelCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Nearly>() {
                    @Override
                    protected void onAttachSuccess(Nearly result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }

                }));
    }

    /**
     * Uses the control API service rather than the main one and fetches the real province points.
     */
    @Override
    public void getPoints(final RequestCallback<List<Points>> callback) {
        AppControl.getApiControlService().getRealProvincePoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> result) {
                        callback.onSuccess(result);

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }

                }));
    }

    /**
     * Sends the caller's query map unchanged; both setMarkerFilter and loadStationCard in the
     * presenter use it.
     */
    @Override
    public void getStationCardDetails(Map<String, String> map, final RequestCallback<StationCardDetailsResponse> callback) {
        AppControl.getApiService().getStationDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StationCardDetailsResponse>() {
                    @Override
                    protected void onAttachSuccess(StationCardDetailsResponse result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }

    /**
     * Forwards its four strings, in order, to listAvailableVehicles.
     */
    @Override
    public void getCards(String departNo, String latitude, String longitude, String seriesCode, final RequestCallback<List<Card>> callback) {
        AppControl.getApiService().listAvailableVehicles(departNo, latitude, longitude, seriesCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Card>>() {
                    @Override
                    protected void onAttachSuccess(List<Card> cards) {
                        callback.onSuccess(cards);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPointsList(final RequestCallback<List<Points>> callback) {
        AppControl.getApiService().listForbidPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }

    /**
     * Sends the query map built by showStationDetail to getGoingOutBubbleLocation.
     */
    @Override
    public void getHomeCar(Map<String, String> map, final RequestCallback<HomeCar> callback) {
        AppControl.getApiService().getGoingOutBubbleLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HomeCar>() {
                    @Override
                    protected void onAttachSuccess(HomeCar result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }

    /**
     * Delegates to a lazily created MainPresenter's getUserInfo2. The helper is kept so destroy()
     * here can destroy it.
     */
    @Override
    public void getUserInfo(final RequestCallback<UserInfo> callback) {
        if (userInfoLoader == null) {
            userInfoLoader = new MainPresenter();
        }
        userInfoLoader.getUserInfo2(callback);
    }

    @Override
    public void destroy() {
        // Superclass teardown runs first. Each helper is then destroyed only if it was ever
        // created.
        super.destroy();
        if (userInfoLoader != null) {
            userInfoLoader.destroy();
        }
        if (appointmentController != null) {
            appointmentController.destroy();
        }

    }

    /**
     * Forwards the coordinates, range in meters and city code to listForbidPointsNearby.
     */
    @Override
    public void getPointsByRange(double latitude, double longitude, double rangeInMeters, String cityCode, final RequestCallback<List<Points>> callback) {
        AppControl.getApiService().listForbidPointsNearby(latitude, longitude, rangeInMeters, cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }

    /**
     * Returns a HomeCar like getHomeCar, but queries it by position, a type list and a from value
     * instead of a map.
     */
    @Override
    public void getHomeCarByRange(double latitude, double longitude, List<Integer> type, int from, final RequestCallback<HomeCar> callback) {
        // passed longitude first
        AppControl.getApiService().listNearbyCarsByModel(longitude, latitude, type, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HomeCar>() {
                    @Override
                    protected void onAttachSuccess(HomeCar homeCar) {
                        callback.onSuccess(homeCar);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }

    /**
     * Creates AppointmentModelImpl on first use and forwards all four arguments. The presenter
     * passes its city code as returnLocationNo and its lock flag as disregard.
     */
    @Override
    public void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard, ErrorCallback<String> callback) {
        if (appointmentController == null) {
            appointmentController = new AppointmentModelImpl();
        }
        appointmentController.createAppointmentOrder(vehicleNo, returnLocationNo, disregard, callback);
    }

    /**
     * Fetches province points from the control service, while getPoints fetches the real province
     * points.
     */
    @Override
    public void getPointsForStation(final RequestCallback<List<Points>> callback, String stationName) {
        AppControl.getApiControlService().getProvincePoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }

    /**
     * Loads the operation-city bubbles that the presenter's hideMapCard passes to showCityInfos.
     */
    @Override
    public void getCityInfos(final RequestCallback<List<CityInfo>> callback) {
        AppControl.getApiService().listOperationCityBubbles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<CityInfo>>() {
                    @Override
                    protected void onAttachSuccess(List<CityInfo> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage model) {
                        callback.onError(model.getErrmsg());
                    }
                }));
    }
}
