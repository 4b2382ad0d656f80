/*
 * Drives the home map screen. Most public methods show loading, issue one request on the
 * HomeRepository created in initModel, and turn the callback into calls on the MapView2 view.
 * Error text that CodeUtils marks as 401 triggers logout(), which broadcasts a user-change intent;
 * other errors usually dismiss loading and show the message. Most callbacks guard view against
 * null because they can arrive after the view is gone. State shared between calls is the plate
 * number and lock flag saved by setFilter and reused by initMap, plus skipNextHomeCar, which lets
 * showStationCard suppress the next getHomeCar result.
 */
package com.quarero.gac.passengercar.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.station.ClusterPoint;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import app.prefs.PrefStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.LDialog;

public class HomePresenterImpl extends BasePresenter<MapContract.MapView2, MapContract.MapModel> implements MapContract.MapPresenter {


    /**
     * Vehicle number from the last setFilter call that passed its blank check; initMap resends it.
     */
    private String plateNo;

    /**
     * Lock flag saved alongside plateNo for the same resend.
     */
    private boolean lockFlag;
    /**
     * Repository behind every request below. It is assigned only in initModel, so it stays null
     * until that runs.
     */
    private MapContract.MapModel model4;
    /**
     * Dialog used as a custom toast. It is built in the constructor from R.layout.toast_layout and
     * filled by showToast.
     */
    LDialog toast;
    private volatile boolean active = true;

    public HomePresenterImpl(MapContract.MapView2 view, Activity activity) {
        super(view, activity);
        if (toast == null) {
            toast = new LDialog();
            toast.CreateDailog(getActivity(), R.layout.toast_layout, true);
        }
    }

    @Override
    public void showStationCard(final String plateNum, String cityCode, String departNo, String seriesCode, final ClusterPoint marker) {
        view.showLoading();
        String guileIds = MobjeStorage.getUserString(getActivity(), "KEY_USER_VEHICLE_MODEL_ID2", "");
        try {
            if (!StringUtils.isBlank(guileIds)) {
                String[] guileIdsArray = guileIds.split(",");
                if (guileIdsArray != null) {
                    String seriesCode1 = guileIdsArray[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Raised before the card request so that the first getHomeCar success to arrive afterwards
        // is dropped instead of redrawing stations while the card list is up.
        skipNextHomeCar = true;
        model4.getCards(plateNum, cityCode, departNo, seriesCode, new RequestCallback<List<Card>>() {
            @Override
            public void onError(String msg) {
                // A 401 logs out even when the view is already gone; loading is dismissed only if
                // the view remains.
                if (CodeUtils.isType401(msg)) {
                    logout();
                }
                if (view == null) {
                    return;
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(List<Card> result) {
                if (view != null) {
                    view.showCardList(result, plateNum, marker);
                }

            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors are handed to CallbackHelper together with this callback; every
                // request in this class does the same.
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Loads station details for the given query map and shows them through showHomeCar. On error,
     * a 401 logs out and anything else dismisses loading and shows the message.
     */
    @Override
    public void setMarkerFilter(Map<String, String> map) {
        view.showLoading();
        model4.getStationCardDetails(map, new RequestCallback<StationCardDetailsResponse>() {
            @Override
            public void onSuccess(StationCardDetailsResponse result) {
                if (view != null) {
                    view.dismissLoading();
                    view.showHomeCar(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    if (view != null) {
                        view.dismissLoading();
                        view.showMessage(msg);
                    }
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Fetches one card by the given plate number through getCardInfo and shows it with
     * showCardDetail.
     */
    @Override
    public void setCity(String plateNum) {

        view.showLoading();
        model4.getCardInfo(plateNum, new RequestCallback<Card>() {
            @Override
            public void onSuccess(Card result) {
                if (view != null) {
                    view.dismissLoading();
                    view.showCardDetail(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    if (view != null) {
                        view.dismissLoading();
                        view.showMessage(msg);
                    }
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Requests only when someone is logged in; otherwise the callback is never called. The result
     * goes straight to the caller's callback, and this method does not dismiss the loading it
     * shows.
     */
    @Override
    public void getUserInfo(final RequestCallback<UserInfo> callback) {
        if (AppControl.getLoginUser() != null) {
            if (view != null)
                view.showLoading();
            model4.getUserInfo(callback);

        }
    }

    @Override
    public void moveToLocation(double latitude, double longitude, String city, String series) {

        // The department number is the first entry of the public user info's department list. It
        // stays empty when nobody is logged in, the info is missing or the list is empty. For
        // example, departments [A, B] send A's number.
        String departmentNo = "";
        if (AppControl.getLoginUser() != null && AppControl.getUserInfoForPublic() != null) {
            List<UserInfoForPublic.DepartmentBean> departmentBeans = AppControl.getUserInfoForPublic().getDepartment();
            if (departmentBeans != null && departmentBeans.size() > 0) {
                departmentNo = departmentBeans.get(0).getNo();
            }
        }
        if (view != null)
            view.showLoading();
        model4.getNearlyStation(departmentNo, latitude, longitude, city, series, new RequestCallback<Nearly>() {
            @Override
            public void onError(String msg) {
                // With no view the error is dropped entirely, 401 included.
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                setToastVisible(false);
                // A blank message stops here, after loading and the toast are cleared, so no
                // logout check runs for it.
                if (StringUtils.isBlank(msg)) {
                    return;
                }
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    if (!StringUtils.isBlank(msg)) {
                        view.showMessage(msg);
                    }
                }
            }

            @Override
            public void onSuccess(Nearly result) {
                if (view == null) {
                    return;
                }
                view.showNearlyStation(result, true);
                view.dismissLoading();

            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void showStationDetail(String departNo, double latitude, double longitude, int radius, String cityCode, String modelCode, String seriesCode) {
        Map<String, String> map = new HashMap<>();
        // departmentNo, modelCode and seriesCode are sent only when non-empty. latitude, longitude
        // and cityCode are always put in the map.
        if (!TextUtils.isEmpty(departNo)) {
            map.put("departmentNo", departNo);
        }
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        // radius is always sent as the string "5"; the int radius parameter does not reach the
        // map.
        map.put("radius", "5");
        if (!TextUtils.isEmpty(modelCode)) {
            map.put("modelCode", modelCode);
        }
        if (!TextUtils.isEmpty(seriesCode)) {
            map.put("seriesCode", seriesCode);
        }
        map.put("cityCode", cityCode);
        model4.getHomeCar(map, new RequestCallback<HomeCar>() {
            @Override
            public void onSuccess(HomeCar result) {
                // A pending skip swallows exactly one success and clears itself. An error leaves
                // the flag set, so the skip carries over to the next success.
                if (skipNextHomeCar) {
                    skipNextHomeCar = false; // 重置标志
                    return;
                }
                if (view != null) {
                    view.showStations(result.getLocationMDTO(), result.getVehicleMDTO());
                }
            }

            @Override
            public void onError(String msg) {
                // Non-401 errors only dismiss loading; no message is shown.
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Creates an appointment order for the vehicle. plateNo and lockFlag are saved before the
     * request so initMap can repeat it.
     */
    @Override
    public void setFilter(String selectedCar, String cityCode, boolean lockFlag) {
        // A blank vehicle number shows a message and sends nothing, leaving the saved plateNo and
        // lockFlag unchanged.
        if (StringUtils.isBlank(selectedCar)) {
            view.showMessage("车辆编号为空");
            return;
        }
        this.plateNo = selectedCar;
        this.lockFlag = lockFlag;
        this.view.showLoading();
        this.model4.createAppointmentOrder(selectedCar, cityCode, lockFlag, new ErrorCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.showToast(result);
                    view.dismissLoading();
                }

                showToast(result);
                setToastVisible(true);
            }

            @Override
            public void onError(String error) {
                // A 401 logs out. If the view still exists, loading is still dismissed and the
                // toast hidden; other errors are first shown through showError.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else if (view != null) {
                    view.showError(error);
                }
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                setToastVisible(false);
            }

            // Warnings are handled as errors using only the message; the code is dropped, so a
            // warning whose text CodeUtils treats as 401 also logs out.
            @Override
            public void onWarning(String code, String msg) {
                onError(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void showCardForStation(Station station, Card result) {
        view.showCard(station, result);
    }

    /**
     * Broadcasts the "logingchang" action with a receiver permission, so only receivers holding
     * that permission get it. The presenter itself clears no user state here.
     */
    @Override
    public void logout() {
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    }

    /**
     * Fetches the points within rangeInMeters of the position for the city and shows them.
     * Failures are dropped without feedback.
     */
    @Override
    public void updateCurrentLocation(double latitude, double longitude, double rangeInMeters, String cityCode) {
        model4.getPointsByRange(latitude, longitude, rangeInMeters, cityCode, new RequestCallback<List<Points>>() {
            @Override
            public void onSuccess(List<Points> result) {
                if (view != null) {
                    view.showPoints(result);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Works like setMarkerFilter, but shows the result with showStationDetails and hands back the
     * caller's card list unchanged beside it. Loading is only dismissed here, never shown.
     */
    public void loadStationCard(Map<String, String> map, List<Card> cards) {
        model4.getStationCardDetails(map, new RequestCallback<StationCardDetailsResponse>() {
            @Override
            public void onSuccess(StationCardDetailsResponse result) {
                if (view != null) {
                    view.dismissLoading();
                    view.showStationDetails(result, cards);
                }
            }

            @Override
            public void onError(String msg) {
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    if (view != null) {
                        view.dismissLoading();
                        view.showMessage(msg);

                    }
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * true passes the toast to dismissAtTime(1000L), and setFilter calls it right after showToast;
     * false calls dismiss. Nothing happens if the toast was never built.
     */
    public void setToastVisible(boolean visible) {
        if (toast != null) {
            if (visible) {
                toast.dismissAtTime(1000L);
            } else {
                toast.dismiss();
            }
        }
    }

    /**
     * Writes the message into the toast layout's R.id.message TextView and shows it. It depends on
     * the toast built in the constructor.
     */
    public void showToast(String message) {
        TextView textView = toast.getView().findViewById(R.id.message);
        textView.setText(message);
        toast.show();
    }

    /**
     * Lets callers raise or clear the one-shot suppression of the next getHomeCar result.
     */
    public void setSkipNextHomeCar(boolean skip) {
        this.skipNextHomeCar = skip;
    }

    /**
     * Raised by showStationCard or setSkipNextHomeCar, and cleared only by the getHomeCar success
     * it suppresses.
     */
    private boolean skipNextHomeCar = false;

    /**
     * Fetches the operation-city bubbles and shows them through showCityInfos; errors are ignored.
     */
    @Override
    public void hideMapCard() {
        model4.getCityInfos(new RequestCallback<List<CityInfo>>() {
            @Override
            public void onSuccess(List<CityInfo> result) {
                if (view != null) {
                    view.showCityInfos(result);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Fetches province points and shows them on the map. The station string goes to the repository
     * as the last argument.
     */
    @Override
    public void showStationName(String station) {
        model4.getPointsForStation(new RequestCallback<List<Points>>() {
            @Override
            public void onSuccess(List<Points> result) {
                if (view != null) {
                    view.showPointsOnMap(result);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        }, station);
    }

    /**
     * Repeats the appointment request with the saved plateNo and lockFlag and an empty city code.
     */
    @Override
    public void initMap() {
        setFilter(plateNo, "", lockFlag);
    }

    /**
     * Fetches the real province points and passes them to view.clearPoints; errors are ignored.
     */
    @Override
    public void clearMarkers() {
        model4.getPoints(new RequestCallback<List<Points>>() {
            @Override
            public void onSuccess(List<Points> result) {
                if (view != null) {
                    view.clearPoints(result);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void showNearby(double latitude, double longitude, String cityCode, String seriesCode, int radius) {
        // Department lookup works the same way as in moveToLocation.
        String departNo = "";
        if (AppControl.getLoginUser() != null && AppControl.getUserInfoForPublic() != null) {
            List<UserInfoForPublic.DepartmentBean> departmentBeans = AppControl.getUserInfoForPublic().getDepartment();
            if (departmentBeans != null && departmentBeans.size() > 0) {
                departNo = departmentBeans.get(0).getNo();
            }
        }
        // The stored selected city code is sent as cityCode. This method's cityCode and seriesCode
        // arguments fill showStationDetail's modelCode and seriesCode slots.
        showStationDetail(departNo, latitude, longitude, radius, PrefStore.getSelectedCityCode(), cityCode, seriesCode);
    }

    @Override
    public void start() {
    }

    /**
     * Creates the HomeRepository held in model4. Every request method above dereferences model4,
     * so this must have run first.
     */
    @Override
    protected void initModel() {
        model4 = new HomeRepository();
    }
}
