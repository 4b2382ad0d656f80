/*
 * Connects the map screen to the backend. Each query method follows the same path: it gets the API
 * service from AppControl, runs the request on the RxJava io scheduler, delivers the result on the
 * Android main thread, and passes the payload to the listener's attach or the error text to its
 * failure. Every subscriber is wrapped by the inherited addObserver before subscribing. User info
 * and order creation are handed to a HomeModelImpl and an AppointmentOrderModelImpl, each created
 * on first use and torn down again in destroy.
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
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.appointment.AppointmentOrderModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TLDMapModelImpl extends ObserverManager implements TLDMapContract.TLDMapModel {

    /**
     * Stays null until the first getUserInfo call creates it, so destroy has to check for null
     * before using it.
     */
    private HomeModelImpl homeModel;
    /**
     * Stays null until the first createOrder call creates it; later calls reuse the same instance.
     */
    private AppointmentOrderModelImpl appointmentOrderModel;

    @Override
    public void locationResources(double lng, double lat, List<Integer> grades, int parkingButtonShow, final IDataListener<HomeCar> mListener) {
        // The coordinates go to the service as (lat, lng), the reverse of this method's (lng, lat)
        // order, so keep that swap when editing either side.
        AppControl.getApiControlService().getStationlist(lat, lng, grades, parkingButtonShow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HomeCar>(){
                    // Because of observeOn(mainThread), both callbacks run on the Android main
                    // thread, so a listener may update views directly.
                    @Override
                    protected void onAttachSuccess(HomeCar homeCar) {
                        mListener.attach(homeCar);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the errmsg text reaches the listener; any other data carried by the
                        // error object is dropped here.
                        mListener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getLVStationsCards(double lng, double lat, int carRental, List<Integer> grades, final IDataListener<HomeCar> mListener) {
        // As in locationResources, latitude is passed before longitude; carRental and grades go
        // through unchanged.
        AppControl.getApiControlService().getLVStationsCards(lat, lng, carRental, grades)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HomeCar>(){
                    @Override
                    protected void onAttachSuccess(HomeCar homeCar) {
                        // Forwards the whole HomeCar; picking out its station and vehicle parts is
                        // left to the listener.
                        mListener.attach(homeCar);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        mListener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getLVStationCardDetails(Map<String, String> map, final IDataListener<StationCardDetailsResponse> listener) {
        // The map is forwarded as is, so the caller alone decides which request parameters it
        // contains.
        AppControl.getApiControlService().getLVStationCardDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StationCardDetailsResponse>(){
                    @Override
                    protected void onAttachSuccess(StationCardDetailsResponse cards) {
                        listener.attach(cards);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getStationCardList(String locationNo, String modelId, final IDataListener<List<Card>> lDialog) {
        // locationNo and modelId are forwarded unchanged, and an empty modelId string is sent as
        // empty.
        AppControl.getApiControlService().getStationCardList(locationNo, modelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Card>>(){
                    @Override
                    protected void onAttachSuccess(List<Card> cards) {
                        // The card list goes to the listener exactly as the service delivers it,
                        // with no filtering or empty check.
                        lDialog.attach(cards);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        lDialog.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // The inherited teardown runs first, then each delegate model that was actually created is
        // destroyed too, so the requests they started are covered by this single destroy call.
        super.destroy();
        if (homeModel != null) {
            homeModel.destroy();
        }
        if (appointmentOrderModel != null) {
            appointmentOrderModel.destroy();
        }
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> listener) {
        // Created on demand, so a screen that never asks for user info never builds a
        // HomeModelImpl.
        if (homeModel == null) {
            homeModel = new HomeModelImpl();
        }
        // The caller's listener goes straight to HomeModelImpl, so success and failure handling
        // for user info happens entirely in that listener.
        homeModel.getUserInfo(listener);
    }


    /**
     * 创建预约订单
     */
    @Override
    public void createOrder(String vehicleNo, String appointFailRemark, boolean isFlag, CreateOrderIDataListener<String> iDataListener) {
        // Created on demand like homeModel; repeated orders share this one instance.
        if (appointmentOrderModel == null) {
            appointmentOrderModel = new AppointmentOrderModelImpl();
        }
        // All four arguments, including the error-code-aware CreateOrderIDataListener, are passed
        // through untouched.
        appointmentOrderModel.createOrder(vehicleNo, appointFailRemark, isFlag, iDataListener);
    }

    @Override
    public void nearly(double lon, double lat, List<Integer> grades, final IDataListener<Nearly> iDataListener) {
        // Unlike the station calls, this one passes longitude first, in the same order as its own
        // parameters.
        AppControl.getApiControlService().nearly(lon,lat, grades)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Nearly>() {
                    @Override
                    protected void onAttachSuccess(Nearly nearly) {
                        iDataListener.attach(nearly);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        iDataListener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getForbidPoints(final IDataListener<List<Points>> listener) {
        // Takes no location, so the result depends only on the server side.
        AppControl.getApiControlService().getForbidPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> points) {
                        listener.attach(points);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getProvincePoints(final IDataListener<List<Points>> listener) {
        // Same pipeline as getForbidPoints; only the service method differs.
        AppControl.getApiControlService().getProvincePoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> points) {
                        listener.attach(points);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getRealProvincePoints(final IDataListener<List<Points>> listener) {
        // Same pipeline again, calling the service's getRealProvincePoints instead of
        // getProvincePoints.
        AppControl.getApiControlService().getRealProvincePoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> points) {
                        listener.attach(points);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getCityInfo(final IDataListener<List<CityInfo>> listener) {
        // Delivers the city list unchanged; an empty list still arrives through attach, not
        // failure.
        AppControl.getApiControlService().getCityInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<CityInfo>>() {
                    @Override
                    protected void onAttachSuccess(List<CityInfo> cityInfos) {
                        listener.attach(cityInfos);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }
}
