/*
 * Drives the city screen: each request method asks the model for data and turns the callback into
 * view updates and stored preferences. Empty or null lists never reach showCities, and locateCity
 * stores the city code and name in PrefStore before showing the name. The model comes from
 * initModel, so every request goes through CityModelImpl.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.app.Activity;
import android.text.TextUtils;

import app.prefs.PrefStore;

import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class CityPresenterImpl extends BasePresenter<CityContract.CityView, CityContract.CityModel>
        implements CityContract.CityPresenter {

    public CityPresenterImpl(CityContract.CityView view, Activity context) {
        super(view, context);
    }

    @Override
    public void requestCityList() {
        // Does not call showLoading itself; it only dismisses a loading state on success, and
        // status errors are handed to CallbackHelper.
        model.fetchCityList(new RequestCallback<List<UserCity>>() {
            @Override
            public void onStatusError(String errorCode, String msg) {
                CallbackHelper.notifyStatusError(this, errorCode, msg);
            }

            @Override
            public void onSuccess(List<UserCity> data) {
                // The callback can arrive after the view is gone, so a null view ends handling
                // here without touching the screen.
                if (view == null) {
                    return;
                }
                if (data != null && data.size() != 0) {
                    view.showCities(data);
                }
                view.dismissLoading();
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.showMessage(message);
            }
        });
    }

    @Override
    public void requestUserCities() {
        // Loading is shown before the request and dismissed on every outcome: success, error and
        // completion.
        view.showLoading();
        model.fetchUserCities(new SimpleCallback<List<UserCity>>() {
            @Override
            public void onSuccess(List<UserCity> data) {
                if (data != null && data.size() != 0) {
                    view.showCities(data);
                }
                view.dismissLoading();
            }

            @Override
            public void onError(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onComplete(List<UserCity> data) {
                // onComplete treats a null or empty page as the end of the data and tells the user
                // so with a message.
                if (data == null || data.size() == 0) {
                    view.showMessage("已经到底啦！");
                }
                view.dismissLoading();
            }
        });
    }

    @Override
    public void locateCity(double lat, double lon, String cityNo) {
        view.showLoading();
        model.queryCurrentCity(lat, lon, cityNo, new RequestCallback<QueryCurrentCityBean>() {
            @Override
            public void onStatusError(String errorCode, String errorMsg) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(QueryCurrentCityBean data) {
                view.dismissLoading();
                // Both code and name must be non-empty; otherwise nothing is stored, and the
                // previously cached city stays in PrefStore and on screen.
                if (data != null && !TextUtils.isEmpty(data.getCityCode()) && !TextUtils.isEmpty(data.getCityName())) {
                    PrefStore.setCityCode(data.getCityCode());
                    PrefStore.setCachedCity(data.getCityName());
                    view.showCurrentCity(data.getCityName());
                }
            }

            @Override
            public void onError(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }
        });
    }

    @Override
    protected void initModel() {
        model = new CityModelImpl();
    }
}
