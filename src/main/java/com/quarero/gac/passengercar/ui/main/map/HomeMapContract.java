/*
 * Declares the three-part contract for the home map screen: the view calls presenter methods, the
 * presenter calls the model with coordinates and listener callbacks, and results come back to the
 * view through its attach and nearlyStation methods. Every presenter method returns nothing, and
 * only getUserInfo takes a listener. Each model method declared here reports through an
 * IDataListener or a CreateOrderIDataListener.
 */
package com.quarero.gac.passengercar.ui.main.map;

import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface HomeMapContract {

    interface HomeMapPresenter extends Presenter {

        void locationResources(double latitude, double longitude, int distance, List<Integer> types);
        void locationResources(double latitude, double longitude, int distance);

        void getStationCardList(String stationCode);

        void getUserInfo(IDataListener<UserInfo> listener);

        /**
         * permit is passed through to the model unchanged; the presenter implementation's
         * resetCreateOrder repeats this call with the last accepted code and permit.
         */
        void createOrder(String code,String address,boolean permit);

        void resetCreateOrder();

        void nearly(double latitude, double longitude, List<Integer> types);
    }

    interface HomeMapModel extends Destroyable {

        void locationResources(double latitude, double longitude, int distance, IDataListener<List<Station>> listener);

        void locationResources(double latitude, double longitude, int distance, List<Integer> types, IDataListener<List<Station>> listener);

        /**
         * modelId is supplied by the presenter rather than the view, which only passes
         * stationCode.
         */
        void getStationCardList(String stationCode, String modelId, IDataListener<List<Card>> listener);

        void getUserInfo(IDataListener<UserInfo> listener);

        void createOrder(String code,String address,boolean permit,CreateOrderIDataListener<String> listener);

        void nearly(double latitude, double longitude, List<Integer>types, IDataListener<Nearly> listener);
    }

    interface HomeMapView extends BaseView{

        void attachStation(List<Station> list);

        void attachCards(List<Card> cards);

        /**
         * attachOrder receives the result string of a successful order; attachOrderError receives
         * the message of a failure that is not a login timeout.
         */
        void attachOrder(String orderId);
        void attachOrderError(String message);

        void nearlyStation(Nearly nearly);
    }
}
