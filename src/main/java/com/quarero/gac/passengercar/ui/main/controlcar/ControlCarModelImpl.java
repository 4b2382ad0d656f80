/*
 * Network side of the car-control screen. Most methods call one endpoint on AppControl's API
 * service, run it on the IO scheduler, deliver on the Android main thread, and pass a BaseObserver
 * through ObserverManager.addObserver before subscribing. The observer maps onAttachSuccess to the
 * callback's onSuccess, passing either the parsed bean or, for door and horn commands, fixed
 * status text, and maps onAttachError to onError with the server's error message. The other
 * methods delegate to helper objects that are created on first use and then reused. destroy calls
 * ObserverManager's own destroy and then destroys the daily-order helper, if one was made.
 */
package com.quarero.gac.passengercar.ui.main.controlcar;

import android.os.Build;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.request.ReturnRequestBody;
import com.quarero.gac.passengercar.bean.request.TakeCardRequestBody;
import com.quarero.gac.passengercar.bean.request.TokenLoginRequestBody1;
import com.quarero.gac.passengercar.bean.response.DailyOrderStatus;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckReportRepository;
import com.quarero.gac.passengercar.ui.main.pay.PayPresenter;
import com.quarero.gac.passengercar.ui.main.tack.CarOrderPresenter;
import com.quarero.gac.passengercar.utils.RequestBodies;

import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ControlCarModelImpl extends ObserverManager implements ControlCarContract.ControlCarModel {

    /**
     * The helpers start null, and the method that needs one creates it on first use. carSkipRepo
     * is shared by both skip queries.
     */
    private CheckReportRepository checkReportRepo;
    private CarOrderPresenter carSkipRepo;

    /**
     * Created only by queryReservationOrder and then reused.
     */
    private MainPresenter reservationRepo;

    /**
     * The only helper that destroy also destroys.
     */
    private PayPresenter dailyOrderRepo;

    /**
     * Results are observed on the main thread, so callback code may touch views directly. The
     * errmsg of ModeErrorMessage is the only error detail passed on.
     */
    @Override
    public void queryCheckReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> callback) {
        // Uses getVehicleCondition with the order number; queryReportStatusByCar uses
        // getVehicleConditionQuery for the same bean type.
        AppControl.getApiService().getVehicleCondition(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CheckCarReportStatusBean>() {
                    @Override
                    protected void onAttachSuccess(CheckCarReportStatusBean checkCarReportStatusBean) {
                        callback.onSuccess(checkCarReportStatusBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));

    }

    /**
     * Delegates to the shared CarOrderPresenter's queryCheckReportSkip; queryReportSkipByCar calls
     * loadCheckReportSkip on the same instance.
     */
    @Override
    public void queryCheckReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> callback) {
        if (carSkipRepo == null) {
            carSkipRepo = new CarOrderPresenter();
        }
        carSkipRepo.queryCheckReportSkip(orderNo, callback);
    }

    /**
     * The coordinates go into a ReturnRequestBody that is converted to a JSON request body, and
     * the order number is passed separately. The server's string reply is forwarded unchanged.
     */
    @Override
    public void returnCarWithLocation(String orderNum, double longitude, double latitude, RequestCallback<String> callback) {
        AppControl.getApiService().reservationOrderReturnLV(orderNum, RequestBodies.bodyToJsonRequest(new ReturnRequestBody(longitude, latitude)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void returnCar(String orderNo, RequestCallback<String> callback) {
        AppControl.getApiService().waiting(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * The current reservation comes from the MainPresenter helper, which receives the same
     * callback.
     */
    @Override
    public void queryReservationOrder(RequestCallback<ReservationOrder> callback) {
        if (reservationRepo == null) {
            reservationRepo = new MainPresenter();
        }
        reservationRepo.getReservationOrder(callback);
    }

    /**
     * The long coordinates are sent in a TakeCardRequestBody. The server's reply object is
     * ignored, and success always delivers the fixed text below.
     */
    @Override
    public void whistleCar(String orderId, long longitude, long latitude, RequestCallback<String> callback) {
        AppControl.getApiService().blast(orderId, RequestBodies.bodyToJsonRequest(new TakeCardRequestBody(longitude, latitude)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onSuccess("鸣笛成功");
                    }

                }));

    }

    /**
     * Unlike openDoor and whistleCar, no location is sent. Success delivers fixed text rather than
     * the server's data.
     */
    @Override
    public void closeDoor(String orderId, RequestCallback<String> callback) {
        AppControl.getApiService().lockReservation(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onSuccess("关门完成");
                    }
                }));
    }

    /**
     * The code is sent to getNearlyReturnStation and the resulting Station is forwarded as
     * received.
     */
    @Override
    public void queryStation(String stationCode, RequestCallback<Station> callback) {
        AppControl.getApiService().getNearlyReturnStation(stationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Station>() {
                    @Override
                    protected void onAttachSuccess(Station station) {
                        callback.onSuccess(station);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Forwards the server's string for the user ID and token code pair; nothing is stored here.
     */
    @Override
    public void verifyTokenCode(String userId, String tokenCode, RequestCallback<String> callback) {
        AppControl.getApiService().getAuthKey(userId, tokenCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Builds the login body from the user ID and token code, the fixed values "mobile" and
     * "ANDROID", the device's Android release string, and the city code and city name held in
     * PrefStore.
     */
    @Override
    public void loginByToken(String userId, String tokenCode, RequestCallback<User> callback) {
        // Build.VERSION.RELEASE is the user-visible Android version string, read on each call.
        String version = Build.VERSION.RELEASE;
        // Both city values are read when the call is made, so a city chosen afterwards does not
        // affect a request already built.
        String selectedCityCode = PrefStore.getSelectedCityCode();
        String city = PrefStore.selectedCity;
        AppControl.getApiService().loginOnceToken(RequestBodies.bodyToJsonRequest(
                new TokenLoginRequestBody1(userId, tokenCode, "mobile", "ANDROID",version,selectedCityCode,city)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User user) {
                        callback.onSuccess(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * super.destroy() runs first, then the PayPresenter helper is destroyed if one was created.
     * The other three helpers receive no destroy call here.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (dailyOrderRepo != null) {
            dailyOrderRepo.destroy();
        }
    }

    /**
     * The switch configuration comes from a CheckReportRepository that is created once and reused.
     */
    @Override
    public void queryCarSwitchConfig(String lob, String cityCode, RequestCallback<CarSwitchConfigBean> callback) {
        if (checkReportRepo == null) {
            checkReportRepo = new CheckReportRepository();
        }
        checkReportRepo.getCarSwitchConfig(lob, cityCode, callback);
    }

    @Override
    public void queryReportStatusByCar(String orderNo, RequestCallback<CheckCarReportStatusBean> callback) {
        // Unlike queryCheckReportStatus, this one queries the order-ts service. Both deliver a
        // CheckCarReportStatusBean.
        AppControl.getApiService().getVehicleConditionQuery(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(
                        new BaseObserver<CheckCarReportStatusBean>() {
                            @Override
                            protected void onAttachSuccess(CheckCarReportStatusBean checkCarReportStatusRegionBean) {
                                callback.onSuccess(checkCarReportStatusRegionBean);
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                                callback.onError(modeErrorMessage.getErrmsg());
                            }
                        }));
    }

    /**
     * Uses the same helper as queryCheckReportSkip but calls loadCheckReportSkip.
     */
    @Override
    public void queryReportSkipByCar(String orderNo, RequestCallback<CheckCarReportSkipBean> callback) {
        if (carSkipRepo == null) {
            carSkipRepo = new CarOrderPresenter();
        }
        carSkipRepo.loadCheckReportSkip(orderNo, callback);
    }

    /**
     * The car code goes to the inLocationResource endpoint. The presenter's queryStationInfo names
     * its parameter stationCode.
     */
    @Override
    public void queryStationInfo(String carCode, RequestCallback<Station> callback) {
        AppControl.getApiService().inLocationResource(carCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Station>() {
                    @Override
                    protected void onAttachSuccess(Station station) {
                        callback.onSuccess(station);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Sends the same kind of body as whistleCar, a TakeCardRequestBody of the long coordinates, to
     * reservationOrderOpen. Success delivers fixed text.
     */
    @Override
    public void openDoor(String orderId, long longitude, long latitude, RequestCallback<String> callback) {
        AppControl.getApiService().reservationOrderOpen(orderId, RequestBodies.bodyToJsonRequest(new TakeCardRequestBody(longitude,latitude)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onSuccess("开门完成");
                    }
                }));
    }

    /**
     * The PayPresenter created here is the helper that destroy later destroys.
     */
    @Override
    public void queryDailyOrderStatus(String orderNo, RequestCallback<DailyOrderStatus> callback) {
        if (dailyOrderRepo == null) {
            dailyOrderRepo = new PayPresenter();
        }
        dailyOrderRepo.requestDailyOrderStatus(orderNo, callback);
    }

    /**
     * Posts the map as given to postBluetoothLogNew with no callback. The observer overrides
     * onNext as well as onAttachSuccess, and neither passes the result on to anyone.
     */
    public void submitOrderParams(HashMap<String, Object> map) {
        AppControl.getApiService().postBluetoothLogNew(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        if (data != null) {
                            data.toString();
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        if (data != null) {
                            data.toString();
                        }
                    }
                }));
    }
}
