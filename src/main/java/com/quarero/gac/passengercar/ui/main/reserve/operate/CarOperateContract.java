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

/**
 * Model, view and callback interfaces for the car operate screen.
 */
public interface CarOperateContract {
    /**
     * Each operation delivers its result through the callback it is given, not a return value.
     * Destroyable lets the owner release the model when the screen ends.
     */
    interface CarOperateModel extends Destroyable {

        void getOperateData(String orderNo, RequestCallback<ShortLeaseCarOperateBean> requestCallback);

        void getVehicleReport(String orderNo, RequestCallback<OrderVehicleReportBean> requestCallback);

        void getReturnVehicleReport(String orderNo, RequestCallback<OrderVehicleReportBean> requestCallback);

        void returnCar(ReturnOrderRequestBody returnOrderRequestBody, RequestCallback<Object> requestCallback);

        void pickUpCar(PickUpOrderRequestBody pickUpOrderRequestBody, RequestCallback<Object> requestCallback);

        /**
         * Takes a PairCallback, unlike the RequestCallback used by every other method here.
         */
        void getSpringConfig(PairCallback<Object> requestCallback);

        /**
         * badlyMark is sent along with the order number. The result arrives as a String.
         */
        void getServiceStatus(String orderNo, String badlyMark, RequestCallback<String> requestCallback);

        void getAllowCancelCount(String badlyMark, String userId, String orderNo, RequestCallback<AllowCancelCountBean> requestCallback);

        void cancelOrder(String orderNo, RequestCallback<Object> requestCallback);

        void unlockCar(String orderNo, RequestCallback<Object> requestCallback);

        /**
         * ignoreDeposit is passed with the order number, and the result arrives as
         * CancelRSLOrderStatus.
         */
        void cancelRslOrder(String orderNo, boolean ignoreDeposit, RequestCallback<CancelRSLOrderStatus> cancelRSLOrderCallback);

    }

    interface CarOperateView extends Presenter {

        void setCancelEnabled(Boolean enable);

        void showDialog(String message, String tag);

        void showBranchName(String branchName);

        void refreshCarInfo();

        void showReturnAddress(String address);

        void showRentPoint(ReserveRentPointBean reserveRentLatLng);

        void updateStatus(String orderStatus);


        void setPriceText(String price, String tag);

        void clearState();

        void showProgress();

        void setTitle(String title);

        void showMessage();

        void refreshPage();

        void finishPage();

        void showNoCar();

        void hideCancelButton();

        boolean isReturnEnabled();

        void setReturnEnabled(boolean enable);

        void dismissProgress();


    }

    /**
     * Screen-side hooks for loaded data, return success and the cancel and tip dialogs.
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
