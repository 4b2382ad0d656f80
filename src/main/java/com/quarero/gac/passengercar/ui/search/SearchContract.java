/*
 * Defines the contract for station search. The view takes station pages, the city list and end,
 * error and empty signals. The presenter takes search, paging, city and activity-result calls. The
 * model performs the fetches and answers through IDataArrayListener callbacks.
 */
package com.quarero.gac.passengercar.ui.search;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.City;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface SearchContract {

    interface SearchView extends BaseView {

        void attachCarInfoList(List<Station> CarInfoItem);
        void attachNextCarInfoList(List<Station> CarInfoItem);
        void attachCityList(List<City> citys);
        /**
         * The activity ends both its refresh and load-more indicators here.
         */
        void Complete();
        void showError();
        void showNoData();

    }

    interface SearchPresenter extends Presenter {

        void carInfoList(int percodeType, int percodeId, String cityId, String cityKey, double latitue, double longtitude);
        void fristCarInfoList(String cityId, String cityKey, double latitue, double longtitude);
        /**
         * Unlike fristCarInfoList it takes no name or city, only coordinates.
         */
        void nextCarInfoList(double latitue, double longtitude);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void cityList(int percodeType, int percodeId, String cityId);
    }

    interface SearchModel extends Destroyable {

        void carInfoList(int percodeType, int percodeId, String cityId, String cityKey, double latitue, double longtitude,IDataArrayListener<List<Station>> listener);
        void cityList(int percodeType, int percodeId, String cityId,IDataArrayListener<List<City>> listener);

    }

}
