/*
 * Fetches home map data for the presenter. Station lists near a point, the card list for a station
 * and the nearby summary come straight from the API service, while user info and order creation
 * are handed to two other model classes created on first use. Each API call subscribes on an IO
 * thread and delivers to the listener on the Android main thread, turning an error into
 * listener.failure with the error's message. Every observer goes through the base class's
 * addObserver, and destroy runs the base teardown first, then destroys whichever delegate models
 * exist.
 */
package com.quarero.gac.passengercar.ui.main.map;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.appointment.AppointmentOrderModelImpl;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class HomeMapModelImpl extends ObserverManager implements HomeMapContract.HomeMapModel {

    /**
     * Created lazily by getUserInfo and reused afterwards; it stays null until then, which destroy
     * checks.
     */
    private HomeModelImpl homeModel;

    /**
     * Created lazily by createOrder and reused afterwards; it stays null until then, which destroy
     * checks.
     */
    private AppointmentOrderModelImpl appointmentOrderModel;

    @Override
    public void locationResources(double latitude, double longitude, int distance, final IDataListener<List<Station>> listener) {
        // the station list API takes the coordinates in reverse order
        AppControl.getApiControlService().getStationlist(longitude, latitude, distance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HomeCar>() {
                    @Override
                    protected void onAttachSuccess(HomeCar homeCar) {
                        // This endpoint wraps the stations in a HomeCar, so only its location list
                        // is passed on; the listener gets the same List<Station> type from both
                        // overloads.
                        listener.attach(homeCar.getLocationMDTO());
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void locationResources(double latitude, double longitude, int distance, List<Integer> types, final IDataListener<List<Station>> listener) {
        // The filtered overload swaps latitude and longitude the same way and adds the types list,
        // but its response is already a List<Station>.
        AppControl.getApiControlService().getStationlist(longitude, latitude, distance, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Station>>() {
                    @Override
                    protected void onAttachSuccess(List<Station> stations) {
                        listener.attach(stations);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getStationCardList(String stationCode, String modelId, final IDataListener<List<Card>> listener) {
        // stationCode and modelId go to the API as given; when the presenter finds no stored
        // model, an empty modelId is sent.
        AppControl.getApiControlService().getStationCardList(stationCode, modelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Card>>() {
                    @Override
                    protected void onAttachSuccess(List<Card> cards) {
                        listener.attach(cards);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // The base teardown runs before the delegates, and each delegate is destroyed only if it
        // was ever created.
        super.destroy();

        if (homeModel != null)
            homeModel.destroy();

        if (appointmentOrderModel != null)
            appointmentOrderModel.destroy();
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> listener) {
        // The first getUserInfo builds HomeModelImpl; later calls reuse the same instance.
        if (homeModel == null) {
            homeModel = new HomeModelImpl();
        }
        homeModel.getUserInfo(listener);
    }

    @Override
    public void createOrder(String code, String address, boolean permit, CreateOrderIDataListener<String> listener) {
        // The delegate receives the CreateOrderIDataListener directly, so failures that carry a
        // code reach the presenter unchanged.
        if (appointmentOrderModel == null) {
            appointmentOrderModel = new AppointmentOrderModelImpl();
        }
        appointmentOrderModel.createOrder(code, address, permit, listener);
    }

    @Override
    public void nearly(double latitude, double longitude, List<Integer> types, final IDataListener<Nearly> listener) {
        // nearly takes longitude first, like getStationlist.
        AppControl.getApiControlService().nearly(longitude, latitude, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Nearly>() {
                    @Override
                    protected void onAttachSuccess(Nearly nearly) {
                        listener.attach(nearly);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));

    }
}
