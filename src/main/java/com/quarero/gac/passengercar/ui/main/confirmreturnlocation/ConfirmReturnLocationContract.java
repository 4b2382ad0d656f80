/*
 * Groups the interfaces of the return-location confirmation screen into two parallel sets. In the
 * first set, ViewApi's calls take plain arguments, and PresenterApi adds a ResultCallback to each
 * call. ResultView receives the results through its show methods. The second set,
 * ConfirmReturnLocationView, ConfirmReturnLocationPresenter and ConfirmReturnLocationModel,
 * carries the same upload, payment and order calls, but its results arrive through IDataListener
 * and the attach methods. The interfaces that fetch data extend Destroyable, and the view-facing
 * ones extend Presenter.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ConfirmReturnLocationContract {
    interface ViewApi extends Presenter {
        void getFirstOrderCapsule(String orderNo);
        /**
         * pickImages receives the Activity, and onActivityResult below lets the hosting activity
         * pass the picker's result back into this interface.
         */
        void pickImages(String type, Activity activity);
        void getFirstOrderGift(String orderNo);
        /**
         * The same arguments as PresenterApi.submitStopBill without the callback; in the shown
         * implementation address, area and addressDesc become the request's address, area and
         * tags.
         */
        void submitConfirm(String address, String area, String addressDesc, String orderNo, List<String> returnImages, List<String> addressImages, double amount, String carplate);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void getReservationOrder(String orderNo);
        /**
         * Named reservationId here and orderNo in PresenterApi; the shown implementation passes
         * the string straight to the payment-detail endpoint.
         */
        void getPaymentDetail(String reservationId);
    }

    interface PresenterApi extends Destroyable {
        void getFirstOrderGift(String orderNo, ResultCallback<FirstOrderGiftResultBean> result);
        void getFirstOrderCapsule(String orderNo, ResultCallback<FirstOrderCapsulePopupResultBean> result);
        /**
         * The result arrives on the Android main thread in the shown implementation, so the
         * callback may update views directly.
         */
        void submitStopBill(String address, String area, String addressDesc, String orderNo, List<String> returnImages, List<String> addressImages, double amount, String carplate, ResultCallback<StopBillBean> callback);
        void getPaymentDetail(String orderNo, ResultCallback<PaymentDetail> callback);
        /**
         * The callback receives a ReservationOrder that is built from the order-detail response,
         * not the raw response bean.
         */
        void getReservationOrder(String orderCode, ResultCallback<ReservationOrder> callback);
    }

    interface ResultView extends BaseView {
        void showReservationOrder(ReservationOrder order);
        void showFirstOrderGift(FirstOrderGiftResultBean result);
        void showStopBill(StopBillBean bean);
        void showFirstOrderCapsule(FirstOrderCapsulePopupResultBean result);
        void showPaymentDetail(PaymentDetail detail);
        void showPickUpImages(List<ImageEntity> entities);
        void showReturnImages(List<ImageEntity> entities);
    }

    /**
     * The return screen's callbacks as ConfirmReturnLocationPresenterImpl drives them: attachUrls1
     * takes the car photos, attachUrls2 the parking-place photos.
     */
    interface ConfirmReturnLocationView extends BaseView {
        void attachUrls1(List<ImageEntity> list);

        void attachUrls2(List<ImageEntity> list);

        void uploadSuccess(StopBillBean bean);

        void attachPaymentDetail(PaymentDetail detail);

        void attachReservationOrder(ReservationOrder order);
    }

    interface ConfirmReturnLocationPresenter extends Presenter {
        void select(String tag);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Two separate image-path lists are passed, matching attachUrls1 and attachUrls2 on the
         * view, along with a double cost.
         */
        void uploadConfirReturnLocation(String address, String area, String tags, String id, List<String> imgpaths, List<String> imgpaths1, double cost);

        void getPaymentDetail(String orderNo);

        void getOrderInfo(String orderNo);
    }

    interface ConfirmReturnLocationModel extends Destroyable {
        /**
         * Model-side upload: it takes an IDataListener instead of a ResultCallback, and its
         * parameter names differ from the presenter's, so callers must match the arguments by
         * position.
         */
        void uploadConfirReturnLocation(String orderId, String stationId, String address, String remark, List<String> cloudUrlList, List<String> chargeUrlList, double mileage, IDataListener<StopBillBean> listener);

        void getPaymentDetail(String reservationId, IDataListener<PaymentDetail> listener);

        void getOrderInfo(String orderId, IDataListener<ReservationOrder> listener);
    }
}
