/*
 * Groups the three roles of the trip-details record screen. The model fetches an order's traveled
 * route points, payment details and stop bill. The view receives each result. The presenter takes
 * an order id or number and connects the two. Model methods report asynchronously through
 * IDataListener callbacks, and each presenter request has a matching attach method on the view.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface TripDetailsRecordShowContract {

    /**
     * Each fetch returns nothing directly; its result arrives later through the given
     * IDataListener, either as data or as a failure message.
     */
    interface TripDetailsRecordShowModel extends Destroyable {

        /**
         * 历史订单行程查询
         * @param orderId
         * @param iDataListener
         */
        void traveledPoints(String orderId, IDataListener<List<TraveledPoints>> iDataListener);

        /**
         * 待支付订单费用详情和行程查询
         * @param orderId
         * @param iDataListener
         */
        void getPaymentDetail(String orderId,final IDataListener<PaymentDetail> iDataListener);

        /**
         * 获取停运单 用于展示停运费用
         * @param orderNo
         * @param iDataListener
         */
        void getStopBillInfo(final String orderNo, final IDataListener<StopBillBean> iDataListener);

    }

    /**
     * Each attach method receives the result of one presenter request; loading and message display
     * come from BaseView.
     */
    interface TripDetailsRecordShowView extends BaseView{


        /**
         * 行程查询返回回调
         * @param list
         */
        void attachTraceTraveledPoints(List<TraveledPoints> list);


        /**
         * 费用详情返回
         * @param bean
         */
        void attachPaymentDetail(PaymentDetail bean);

        /**
         * 停运费用
         * @param bean
         */
        void attachStopBillInfo(StopBillBean bean);

    }

    /**
     * Callers pass only the identifier, and the presenter supplies the listener and routes the
     * result to the view.
     */
    interface TripDetailsRecordShowPresenter extends Presenter {

        /**
         * 历史订单行程查询
         * @param orderId
         */
        void traveledPoints(String orderId);

        /**
         * 待支付订单费用详情和行程查询
         * @param orderId
         */
        void getPaymentDetail(String orderId);

        /**
         * 获取停运单 用于展示停运费用
         * @param orderNo
         */
        void getStopBillInfo(String orderNo);

    }


}
