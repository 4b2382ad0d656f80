/*
 * Defines the view, presenter and model contracts for an order's booking screen, which covers the
 * vehicle report, order detail, cancellation cost, cancellation and payment status. Each presenter
 * method pairs with a model method that answers through a callback, and the view receives the
 * outcome. The model side extends Destroyable.
 */
package com.quarero.gac.passengercar.ui.book;

import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * Holds the three nested interfaces. They are declared without a modifier, so only classes in this
 * package can implement them.
 */
public class BookContract {

    /**
     * View 层接口
     */
    interface BookView extends BaseView {
        /**
         * 显示车辆报告
         *
         * @param data 车辆报告数据
         */
        void showVehicleReport(OrderVehicleReportBean data, String orderJson);

        /**
         * 展示订单详情
         */
        void showOrderDetail(OrderBean bean);

        // 显示取消费用
        void showCancelCost(CancelOrderBean cancelOrder);

        /**
         * Receives the error text when the cancellation-cost query fails.
         */
        void showCancelError(String msg);

        // 显示取消成功
        void showCancelSuccess(CancelOrderBean backValue, String orderId);

        /**
         * 支付未完成提示
         */
        void onPaymentUnpaid();

        /**
         * 支付完成
         */
        void onPaymentPaid();
    }

    /**
     * Presenter 层接口
     */
    interface BookPresenter extends Presenter {
        /**
         * 查询车辆报告，成功后通过 View 展示
         *
         * @param orderId             订单ID
         */
        void loadVehicleReport(String orderId, String orderJson);

        /**
         * 查询订单详情
         */
        void loadOrderDetail(String orderId, boolean isLoading);

        /**
         * isSys is forwarded unchanged to the model's cost query, and isLoading decides whether a
         * loading indicator is shown first.
         */
        void loadCancelCost(String orderId, boolean isSys, boolean isLoading);

        /**
         * Submits a cancellation with the reason, car location and two photo references, and the
         * outcome reaches the view through showCancelSuccess.
         */
        void submitCancellation(String orderId, String reason, String carLocation, String tailBoxPhoto, String bootAreaPhoto, boolean freeTime);

        /**
         * 刷新支付状态：控制 loading + 调用 Model
         *
         * @param orderId     订单ID
         * @param showLoading 是否显示 loading
         */
        void refreshPaymentStatus(String orderId, boolean showLoading);
    }

    /**
     * Model 层接口
     */
    interface BookModel extends Destroyable {
        /**
         * 查询车辆报告
         *
         * @param orderId        订单ID
         * @param errorCallback  回调（成功返回 OrderVehicleReportBean，失败返回提示信息）
         */
        void fetchVehicleReport(String orderId, RequestCallback<OrderVehicleReportBean> errorCallback);

        /**
         * 获取订单详情
         */
        void fetchOrderDetail(String orderId, SimpleCallback<OrderBean> simpleCallback);

        /**
         * Asks what cancelling would cost, sending isSys along with the order id.
         */
        void queryCancelCost(String orderId, boolean isSys, SimpleCallback<CancelOrderBean> simpleCallback);

        /**
         * The same CancelOrderBean type carries the result of both the cost query and the
         * cancellation.
         */
        void cancelOrder(String orderId, String reason, String carLocation, String tailBoxPhoto, String bootAreaPhoto, SimpleCallback<CancelOrderBean> simpleCallback);

        /**
         * 查询支付状态
         *
         * @param orderId 订单ID
         * @param simpleCallback 回调
         */
        void queryPaymentStatus(String orderId, SimpleCallback<Boolean> simpleCallback);
    }

}
