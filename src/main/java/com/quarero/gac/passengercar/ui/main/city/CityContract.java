/*
 * Groups the three interfaces of the city screen: the presenter starts requests, the model runs
 * them and answers through callbacks, and the view shows the resulting city list or the current
 * city name.
 */
package com.quarero.gac.passengercar.ui.main.city;

import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public class CityContract {
    interface CityPresenter extends Presenter {
        void requestCityList();

        void requestUserCities();

        /**
         * Looks up the current city from a coordinate pair plus a city number; the model sends all
         * three to the server.
         */
        void locateCity(double lat, double lon, String cityNo);
    }

    interface CityModel extends Destroyable {
        void fetchUserCities(SimpleCallback<List<UserCity>> callback);

        void queryCurrentCity(double lat, double lon, String cityNo, RequestCallback<QueryCurrentCityBean> callback);

        void fetchCityList(RequestCallback<List<UserCity>> callback);
    }

    interface CityView extends BaseView {
        void showCities(List<UserCity> cities);

        void showCurrentCity(String name);
    }
}
