/*
 * Declares the view, presenter and model roles of the map screen. Model methods deliver HomeCar,
 * Card, Nearly, CityInfo, UserInfo and Points results through callbacks, and the view has a method
 * for each kind of result. Fence data travels as List<Points>, the same type
 * FenceOverlayManager.addFences turns into geofences.
 */
package com.quarero.gac.passengercar.ui.main;

import com.amap.api.maps.model.LatLng;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.station.ClusterPoint;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.cc.core.commenui.mapfragment.MapFragmentContract;

public interface MapContract {
    /**
     * Every method is abstract, so a view must implement them all; fence lists arrive through
     * showPoints, showPointsOnMap and clearPoints, each taking List<Points>.
     */
    interface MapView2 extends BaseView {

        void showPoints(List<Points> pointsList);

        void showNearlyStation(Nearly nearly,boolean need2Forbidden);

        void showStations(List<Station> stationList, List<Card> cardList);

        void showCityInfos(List<CityInfo> cityInfoList);

        void showCardDetail(Card card);

        void hideStation();

        void showCard(Station station,Card card);

        void showCardList(List<Card> cardList, String customId, ClusterPoint clusterPoint);

        void moveToMarker(String source, LatLng latLng);

        void showPointsOnMap(List<Points> fenceList);

        void clearPoints(List<Points> fenceList);

        void showStationDetails(StationCardDetailsResponse response, List<Card> cardList);

        void showHomeCar(StationCardDetailsResponse response);

        void showUserInfo(UserInfo userInfo);

        void showToast(String message);

        void showError(String message);
    }

    /**
     * Builds on MapFragmentContract.FragmentPresenter; getUserInfo is the one method here that
     * takes a callback, with the same type as MapModel.getUserInfo.
     */
    interface MapPresenter extends MapFragmentContract.FragmentPresenter {
        void showStationCard(String originId, String stationNo, String stationName, String address, ClusterPoint clusterPoint);

        void showStationDetail(String diyType, double nowDistance, double distance, int stationCount, String source, String stationNo, String stationName);

        void showStationName(String stationName);

        void initMap();

        void hideMapCard();

        void clearMarkers();

        void setCity(String cityCode);

        void updateCurrentLocation(double latitude, double longitude, double accuracy, String title);

        void setFilter(String carType, String originId, boolean isOnlyCarType);

        void moveToLocation(double latitude, double longitude, String addressName, String cityCode);

        void setMarkerFilter(Map<String, String> params);

        void showNearby(double latitude, double longitude, String carType, String siteNo, int radius);

        void getUserInfo(RequestCallback<UserInfo> callback);

        void showCardForStation(Station station,Card card);
    }

    /**
     * Every method returns void and delivers its result through the callback passed in;
     * getPointsForStation takes the callback first and the city code second, unlike the others,
     * where the callback comes last.
     */
    interface MapModel extends Destroyable {

        void getHomeCar(Map<String, String> params, RequestCallback<HomeCar> observer);

        void getHomeCarByRange(double north, double south, List<Integer> siteNos, int distance, RequestCallback<HomeCar> observer);

        void getStationCardDetails(Map<String, String> params, RequestCallback<StationCardDetailsResponse> observer);

        void getNearlyStation(String source, double latitude, double longitude, String originId, String city, RequestCallback<Nearly> observer);

        void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard, ErrorCallback<String> callback);

        void getPointsByRange(double siteNo, double latitude, double longitude, String type, RequestCallback<List<Points>> observer);

        void getPointsForStation(RequestCallback<List<Points>> callback, String cityCode);

        void getPoints(RequestCallback<List<Points>> callback);

        void getCardInfo(String carId, RequestCallback<Card> observer);

        void getCards(String status, String inner, String carType, String empty, RequestCallback<List<Card>> observer);

        void getPointsList(RequestCallback<List<Points>> callback);

        void getUserInfo(RequestCallback<UserInfo> callback);

        void getCityInfos(RequestCallback<List<CityInfo>> callback);

    }
}
