/*
 * Declares three roles for the car operate screen: a model that issues order and vehicle requests,
 * a Presenter-derived set of actions the screen triggers, and a BaseView-derived set of result
 * callbacks the screen implements. Every model method returns void and hands its outcome only to
 * the callback it is given. The typed callbacks fix which bean each request delivers.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.CancelRSLOrderStatus;
import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.request.PickUpOrderRequestBody;
import com.quarero.gac.passengercar.bean.request.ReturnOrderRequestBody;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.internet.PairCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CarOperateContract {
    /**
     * Each request takes its inputs plus a callback typed with the expected result, such as
     * ShortLeaseCarOperateBean, OrderVehicleReportBean or Object.
     */
    interface CarOperateModel extends Destroyable {

        void getShortLeaseCarOperate(String orderId, RequestCallback<ShortLeaseCarOperateBean> requestCallback);

        void getOrderVehicleReport(String orderId, RequestCallback<OrderVehicleReportBean> requestCallback);

        void queryVehicleReport(String orderId, RequestCallback<OrderVehicleReportBean> requestCallback);

        void returnOrder(ReturnOrderRequestBody returnOrderRequestBody, RequestCallback<Object> requestCallback);

        void pickUpOrder(PickUpOrderRequestBody pickUpOrderRequestBody, RequestCallback<Object> requestCallback);

        /**
         * The only request that takes nothing but its callback, and the only one reporting through
         * a PairCallback instead of a RequestCallback.
         */
        void checkPickUpOrder(PairCallback<Object> requestCallback);

        /**
         * tbox is sent along with the order id. The result arrives as a String.
         */
        void authorizeOpenDoor(String orderId, String tbox, RequestCallback<String> requestCallback);

        /**
         * Keyed by pickup time, city code and series code rather than by an order.
         */
        void getAllowCancelCount(String bookPickUpTime, String cityCode, String seriesCode, RequestCallback<AllowCancelCountBean> requestCallback);

        void cancelOrder(String orderNo, RequestCallback<Object> requestCallback);

        void verifyOrderCode(String orderId, RequestCallback<Object> requestCallback);

        /**
         * isSys is passed with the order id, and the result arrives as
         * CancelRSLOrderStatus.
         */
        void cancelScheduledOrder(String orderId, boolean isSys, RequestCallback<CancelRSLOrderStatus> cancelRSLOrderCallback);

    }

    /**
     * Extends Presenter and holds the actions the screen triggers. Coordinates are passed as
     * strings, latitude before longitude.
     */
    interface CarOperateView extends Presenter {

        void requestVehicleUnlock(Boolean showLoading);

        void setUserLocation(String latitude, String longitude);

        void loadOrderVehicleReport(String orderId);

        void cancelRentalOrder();

        void openNavigation(String endName);

        void updateReturnPoint(ReserveRentPointBean point);

        void initOrder(String orderId);


        void returnVehicle(String latitude, String longitude);

        void checkPickUpOrder();

        void startWhiteCarReport();

        void verifyOrderCode(String orderId);

        void confirmOrderCancel();

        void loadAllowCancelCount();

        void startPolling();

        void pickUpVehicle();

        void stopPolling();

        /**
         * The only method in this interface that returns a value; the others are void.
         */
        boolean isPickUpPending();

        void refreshOrder(boolean showLoading);

        void checkReportStatus();


    }

    /**
     * Extends BaseView and receives the results the actions produce, including loaded beans,
     * return success and dialog requests.
     */
    interface CarOperateCallback extends BaseView {
       void onVehicleReportLoaded(OrderVehicleReportBean bean);

        void onOperateDataLoaded(ShortLeaseCarOperateBean carOperateBean);

        void onReturnCarSuccess();

        void showLoadingDialog();

        void showCancelConfirm(AllowCancelCountBean bean);

        void showTipDialog(String message);

        void showCancelSuccessDialog();
    }
}
