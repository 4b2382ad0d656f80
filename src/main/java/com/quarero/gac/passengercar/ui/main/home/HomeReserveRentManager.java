/*
 * Runs the home screen's reservation-rental work through one shared instance. It checks a pickup
 * and return time pair with the server before the view may start car-series selection. It also
 * caches the festival config as JSON under the key "Spring", fills the pickup and return point
 * fields from the first nearby point, and stores the city list in PrefStore. Each method builds a
 * fresh model or data source and reports back through asynchronous callbacks, so results reach the
 * view controller or storage only after the request finishes. Fields and text views of the passed
 * view controller are written directly, and errors surface as toasts or through showMessage.
 */
package com.quarero.gac.passengercar.ui.main.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.main.city.CityModelImpl;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveModel;
import com.quarero.gac.passengercar.utils.DistanceFormatter;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import app.prefs.PrefStore;

import java.util.List;

public class HomeReserveRentManager {
    private HomeReserveRentManager() {
    }

    /**
     * Created eagerly when the class loads; with the private constructor, getInstance returns this
     * same object on every call.
     */
    private static HomeReserveRentManager instance = new HomeReserveRentManager();

    public static HomeReserveRentManager getInstance() {
        return instance;
    }

    /**
     * startTime and endTime must be millisecond timestamp strings. They are parsed with
     * Long.valueOf before the request is built, so non-numeric text throws and no request is sent.
     * maxCar is a minimum number of hours between now and pickup, and context is used only for the
     * dialogs.
     */
    public void checkReturnTime(final Context context, final String startTime, String endTime, String cityCode, String takeCarPointNo, String returnCarPointNo, String maxCar, HomeReserveRentViewControll viewController) {


        ReserveModel reserveModel = new ReserveModel();

        // 检查取车时间
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // The server decides whether short rental is allowed for this city, these points and
            // this time span; only a true answer goes on to the local lead-time check.
            reserveModel.submitShortRental(cityCode, takeCarPointNo, returnCarPointNo, Long.valueOf(startTime), Long.valueOf(endTime), new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isAllowShortRental) {
                    if (isAllowShortRental) {
                        // 检查取车时间是否需要和当前时间拉开间隔
                        if (!TextUtils.isEmpty(maxCar)) {
                            int hours = Integer.parseInt(maxCar);
                            long currentTime = System.currentTimeMillis();
                            // Example: with maxCar "2" and now at T, minTime is T + 7,200,000 ms,
                            // so any startTime earlier than that is refused with a toast and
                            // selection never starts.
                            long minTime = currentTime + hours * 60 * 60 * 1000;
                            if (minTime > Long.parseLong(startTime)) {
                                ToastUtils.showShort("取车时间距离当前时间至少" + maxCar + "小时,请重新选择取车时间");
                                return;
                            }
                        }
                        // Reached only when the server allows it and either maxCar is empty or the
                        // lead-time check passed.
                        viewController.startSelectCarSeries();

                    } else {
                        HomeReserveRentManager.getInstance().showMessage(context, "该城市暂未开通业务，暂不支持取还车");
                        // 显示异常提示
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    HomeReserveRentManager.getInstance().showMessage(context, errorMessage);
                }

                @Override
                public void onStatusError(String status, String message) {
                    // Status errors are handed to the shared helper together with this callback
                    // rather than shown here.
                    CallbackHelper.notifyStatusError(this, status, message);
                }
            });


        } else {
            ToastUtils.showShort("取还车时间不能为空!");
        }
    }

    public void cacheSpringConfig(Context context) {
        // 请求系统配置接口
        ReserveRentHomeDataSource reserveRentHomeDataSource = new ReserveRentHomeDataSource();
        // On success the config is serialized back to JSON and replaces any value already stored
        // under "Spring". On error nothing is written, so an earlier cached value stays in place.
        reserveRentHomeDataSource.loadSpringConfig(new RequestCallback<SpringConfigBean>() {
            @Override
            public void onSuccess(SpringConfigBean springConfigBean) {
                String json = new Gson().toJson(springConfigBean);
                MobjeStorage.putString(context, "Spring", json);
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    /**
     * 加载当前定位附近的网点
     */
    public void loadNearbyPoints(String lat, String lng, String currentCode, HomeReserveRentViewControll viewController) {
        // Asks for page "0" with size 1 and empty search text, so only the first point the server
        // returns is used.
        ReserveRentPointParams params = new ReserveRentPointParams();
        params.setCityCode(currentCode);
        params.setCurrent("0");
        params.setFuzzySearch("");
        params.setLatitude(String.valueOf(lat));
        params.setLongitude(String.valueOf(lng));
        params.setSize(String.valueOf(1));
        ReserveModel reserveModel = new ReserveModel();
        reserveModel.fetchNearbyPoints(params, new SimpleCallback<List<ReserveRentPointBean>>() {
            @Override
            public void onSuccess(List<ReserveRentPointBean> list) {

                // One point serves as both pickup and return. Its hours set the time window and
                // operating times, its coordinates and number fill both pick and return fields,
                // and its name fills both labels.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    ReserveRentPointBean reserveRentPointBean = list.get(0);
                    // 有周边网点，自动定位附近的网点
                    viewController.openTime = list.get(0).getOpenTime();
                    viewController.closeTime = list.get(0).getCloseTime();
                    // takeTime must already hold a millisecond string. It is moved into this
                    // point's open–close window on its own day, or to the next day's opening if it
                    // is past closing.
                    viewController.fetchTime = ReserveTimeUtils.clampPickupTime(viewController.fetchTime, list.get(0).getOpenTime(), list.get(0).getCloseTime());
                    // These are today's opening and closing times as millisecond strings, taken
                    // from the current date rather than from fetchTime's date.
                    viewController.configFetchTime = ReserveTimeUtils.toTodayTimestamp(list.get(0).getOpenTime());
                    viewController.configReturnTime = ReserveTimeUtils.toTodayTimestamp(list.get(0).getCloseTime());
                    viewController.startOperationTime = list.get(0).getOpenTime();
                    viewController.endOperationTime = list.get(0).getCloseTime();
                    viewController.pickPointLat = list.get(0).getLatitude();
                    viewController.pickPointLng = list.get(0).getLongitude();
                    viewController.returnPointLat = list.get(0).getLatitude();
                    viewController.returnPointLng = list.get(0).getLongitude();
                    viewController.pickPointNo = reserveRentPointBean.getNo();
                    viewController.tvTakeCarPoint.setText(reserveRentPointBean.getName());

                    // The distance label is shown only when the point supplies a distance.
                    // Otherwise the label is hidden and pickDistance keeps whatever value it held
                    // before.
                    if (!TextUtils.isEmpty(reserveRentPointBean.getDistance())) {
                        viewController.pickDistance = reserveRentPointBean.getDistance();
                        viewController.tvDistanceTakePoint.setVisibility(View.VISIBLE);
                        viewController.tvDistanceTakePoint.setText("距您" + DistanceFormatter.formatDistance(reserveRentPointBean.getDistance()));
                    } else {
                        viewController.tvDistanceTakePoint.setVisibility(View.GONE);
                    }
                    viewController.returnPointNo = reserveRentPointBean.getNo();
                    viewController.tvReturnCarPoint.setText(reserveRentPointBean.getName());
                } else {
                    // With no usable point, both point numbers and the distance are set to empty
                    // strings, so later steps see no selection. The open, close and time fields
                    // keep their earlier values.
                    viewController.tvDistanceTakePoint.setVisibility(View.GONE);
                    viewController.pickPointNo = "";
                    viewController.tvTakeCarPoint.setText("附近暂无网点");

                    viewController.pickDistance = "";
                    viewController.returnPointNo = "";
                    viewController.tvReturnCarPoint.setText("附近暂无网点");
                }
            }

            @Override
            public void onError(String errorMessage) {
                viewController.showToast(errorMessage);
            }

            @Override
            public void onComplete(List<ReserveRentPointBean> data) {
                // Hiding the loading indicator is done here rather than in onSuccess or onError.
                viewController.hideLoading();
            }

        });
    }

    /**
     * 加载全部城市列表
     */
    public void loadCities() {
        CityModelImpl cityModel = new CityModelImpl();
        cityModel.fetchCityList(new RequestCallback<List<UserCity>>() {
            @Override
            public void onSuccess(List<UserCity> userCityList) {
                // An empty or null list is stored as null, the same as on error, so code reading
                // PrefStore.cityList needs only a null check.
                if (userCityList != null && userCityList.size() > 0) {
                    PrefStore.cityList = userCityList;
                } else {
                    PrefStore.cityList = null;
                }
            }

            @Override
            public void onError(String message) {
                PrefStore.cityList = null;
            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    /**
     * Each call creates a new RentTipDialogs. checkReturnTime uses it for the city-not-open
     * message and for request errors.
     */
    public void showMessage(Context context, String message) {
        RentTipDialogs rentTipDialogs = new RentTipDialogs();
        rentTipDialogs.showTipMessage(context, message);
    }
}
