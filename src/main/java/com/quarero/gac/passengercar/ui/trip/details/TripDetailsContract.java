package com.quarero.gac.passengercar.ui.trip.details;

import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * Contract for the trip details screen. On success, each presenter request ends in one of the
 * view's attach callbacks. Results flow from the model to the presenter through IDataListener.
 */
public interface TripDetailsContract {
    /**
     * enlarge and narrow change the zoom level and then re-request the deprecated string trace,
     * not the point list.
     */
    interface TripDetailsPresenter extends Presenter{
        /**
         * 获取订单信息
         *
         * @param orderNo
         */
        void getOrderInfo(String orderNo);

        /**
         * 获取轨迹
         *
         * @param orderNo 订单id
         */
        @Deprecated
        void traceTraveled(String orderNo);

        /**
         * 获取经纬度
         *
         * @param orderNo 订单id
         */
        void traveledPoints(String orderNo);

        /**
         * 放大轨迹
         *
         * @param orderNo
         */
        void enlarge(String orderNo);

        /**
         * 缩小轨迹
         *
         * @param orderNo
         */
        void narrow(String orderNo);

        /**
         * 用户评价
         *
         * @param orderNo
         * @param starNum
         * @param invoiceContent
         * @param invoiceTitle
         */
        void review(String orderNo, int starNum, String invoiceContent, String invoiceTitle);
    }

    /**
     * Callbacks the presenter calls with fetched data. They are invoked only on success; failures
     * go through BaseView messages or nowhere.
     */
    interface TripDetailsView extends BaseView {
        /**
         * 获取到订单信息后的回调
         *
         * @param order
         */
        void attachReservationOrder(ReservationOrder order);

        /**
         * 获取到行驶轨迹后的回调
         *
         * @param trace
         */
        @Deprecated
        void attachTraceTraveled(String trace);

        /**
         * 获取到行驶经纬度后的回调
         *
         * @param trace
         */
        void attachTraceTraveledPoints(List<TraveledPoints> trace);

        /**
         * 评价成功后回调
         */
        void attachReviewSuccess();
    }

    /**
     * Every result or error is delivered through the IDataListener rather than returned. The zoom
     * argument of traceTraveled is passed as a string.
     */
    interface TripDetailsModel extends Destroyable {
        /**
         * 获取订单信息
         *
         * @param orderNo
         * @param listener
         */
        void getOrderInfo(String orderNo, IDataListener<ReservationOrder> listener);

        /**
         * 获取行驶轨迹
         *
         * @param orderNo
         * @param zoom
         * @param listener
         */
        @Deprecated
        void traceTraveled(String orderNo, String zoom, IDataListener<String> listener);

        /**
         * 获取行驶经纬度
         *
         * @param orderNo
         * @param listener
         */
        void traveledPoints(String orderNo, IDataListener<List<TraveledPoints>> listener);

        /**
         * 用户评价
         *
         * @param orderNo
         * @param starNum
         * @param invoiceContent
         * @param invoiceTitle
         * @param listener
         */
        void review(String orderNo, int starNum, String invoiceContent, String invoiceTitle, IDataListener<Boolean> listener);
    }
}
