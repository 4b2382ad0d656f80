/*
 * Declares the model, presenter and view roles for the map screen. Model methods take an
 * IDataListener or CreateOrderIDataListener that receives their result. Most presenter methods
 * mirror them without the listener, and view methods named attach or get receive the results.
 * MapControl holds a TLDMapPresenter and calls getStationCardList and routSearch on station and
 * card clicks.
 */
package com.quarero.gac.passengercar.ui.main;

import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.cc.core.commenui.mapfragment.CommonMapUiConstract;

public interface TLDMapContract {

    /**
     * Destroyable is extended, so a model can be torn down with the screen.
     */
    interface TLDMapModel extends Destroyable {

        void getLVStationCardDetails(Map<String, String> map, IDataListener<StationCardDetailsResponse> dataListener);

        /**
         * Takes a centre point, the right_angle_len value and resource type codes, and delivers a
         * HomeCar.
         */
        void getLVStationsCards(double certerLatitude, double certerLongitude, int right_angle_len, List<Integer> resouceTypes, IDataListener<HomeCar> dataListener);

        void nearly(double certerLatitude, double certerLongitude, List<Integer> resouceTypes, IDataListener<Nearly> dataListener);

        /**
         * Like getLVStationsCards but takes a radius, and also delivers a HomeCar.
         */
        void locationResources(double latitude, double longitude, List<Integer> resouceTypes, int radius, IDataListener<HomeCar> dataListener);

        /**
         * Unlike the presenter version, this takes a type besides the station number.
         */
        void getStationCardList(String no, String type, IDataListener<List<Card>> dataListener);

        void getCityInfo(IDataListener<List<CityInfo>> dataListener);

        void getProvincePoints(IDataListener<List<Points>> dataListener);

        void getRealProvincePoints(IDataListener<List<Points>> dataListener);

        void getForbidPoints(IDataListener<List<Points>> dataListener);

        /**
         * The order result goes to a CreateOrderIDataListener rather than an IDataListener.
         */
        void createOrder(String cardNo, String stationNo, boolean isstation, CreateOrderIDataListener<String> dataListener);

        void getUserInfo(IDataListener<UserInfo> dataListener);
    }

    /**
     * Extends the common map presenter, and all methods except getUserInfo drop the model's
     * listener argument.
     */
    interface TLDMapPresenter extends CommonMapUiConstract.CommonMapUiPresenter {

        void getLVStationCardDetails(Map<String, String> map);

        void getLVStationsCards(double certerLatitude, double certerLongitude, int right_angle_len, List<Integer> resouceTypes);

        void nearly(double certerLatitude, double certerLongitude, List<Integer> resouceTypes);

        void locationResources(double latitude, double longitude, List<Integer> resouceTypes, int radius);

        /**
         * MapControl passes the number of the clicked station.
         */
        void getStationCardList(String no);

        void getCityInfo();


        void getProvincePoints();

        void getRealProvincePoints();

        void getForbidPoints();

        void createOrder(String cardNo, String stationNo, boolean isstation);

        /**
         * Has no model counterpart.
         */
        void resetCreateOrder();

        /**
         * Keeps its listener, so the caller gets the user info directly.
         */
        void getUserInfo(IDataListener<UserInfo> dataListener);

        /**
         * MapControl passes exactly one non-null argument: the station with a null card, or a null
         * station with the card.
         */
        void routSearch(Station station, Card card);
    }

    interface TLDMapView extends BaseView {

        void getLVStationCardDetails(StationCardDetailsResponse nearLVStationCards);

        /**
         * Overload that also carries a list of cards.
         */
        void getLVStationCardDetails(StationCardDetailsResponse nearLVStationCards, List<Card> mTempCard);

        void nearlyStation(Nearly nearly);

        //获取城市
        void attachCity(List<CityInfo> cityInfoList);

        //获取省级行政区
        void attachProvincePoints(List<Points> pointsList);

        //获取红谷滩行政区
        void attachRealProvincePoints(List<Points> pointsList);

        //获取禁区行政区
        void attachForbidPoints(List<Points> pointsList);

        /**
         * 根据位置获取车辆
         */
        void attachCards(List<Card> cardList, String city);

        //获取车桩点
        void attachStation(List<Station> stationList, List<Card> cardList);

        //返回订单
        void attachOrder(String orderId);

        //返回订单错误提示
        void attachOrderError(String msg);

        /**
         * Takes the same station and card pair as routSearch.
         */
        void attachRouteLine(Station station, Card card);

        void attachUpdateUserInfo(UserInfo userInfo);
    }
}
