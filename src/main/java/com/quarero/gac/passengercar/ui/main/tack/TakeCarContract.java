package com.quarero.gac.passengercar.ui.main.tack;

import android.content.Context;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.VehicleDetailsBean;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.Map;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * Model, presenter and view signatures for the take-car screen. A change here must be matched in
 * every implementation.
 */
public interface TakeCarContract {
    /**
     * Results arrive only through RequestCallback, never as return values, so nothing is available
     * when a call returns. Implementations also take on the Destroyable contract.
     */
    interface TakeCarModel extends Destroyable {
        void checkPermission(String orderId, String carId, RequestCallback<Boolean> callback);

        void loadVehicleDetails(String carId, RequestCallback<VehicleDetailsBean> callback);

        void loadCurrentReservation(RequestCallback<ReservationOrder> callback);

        void cancelTakeCar(String reservationOrderNo, RequestCallback<Object> callback);

        void loadVehicleKey(String carId, RequestCallback<String> callback);

        /**
         * Time and zone are two separate long values. Swapping them still compiles, so argument
         * order must be checked by hand.
         */
        void uploadPickupTime(String orderNo, long timeStamp, long timeZone, RequestCallback<String> callback);

        void uploadImage(RequestBody requestBody, RequestCallback<Object> callback);

        void fetchReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> callback);

        void fetchReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> callback);

        void fetchSkipFlag(String orderNo, RequestCallback<CheckCarReportSkipBean> callback);

        void loadReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> callback);

        void loadReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> callback);

        void submitTakeCarTime(String orderNo, long timeStamp, long timeZone, RequestCallback<String> callback);

        void submitReturnTime(String orderNo, long timeStamp, long timeZone, RequestCallback<String> callback);

        /**
         * The two URL strings come first and the two image byte arrays follow. Neighbours of the
         * same type can be swapped without a compile error.
         */
        void uploadFaceImages(String identityUrl, String recognizeUrl, byte[] front, byte[] back, String txnId, RequestCallback<String> callback);

        void loadCarSwitchConfig(String orderNo, String userId, RequestCallback<CarSwitchConfigBean> callback);

        void requestTakeKey(String userId, String carNumber, RequestCallback<String> callback);

        void cancelOrder(String orderNo, RequestCallback<Object> callback);

        void submitFaceCheck(String userId, String orderNo, RequestCallback<Object> callback);

        void postForm(Map<String, String> formParams, RequestCallback<Object> callback);

        void loadReservationOrder(RequestCallback<ReservationOrder> callback);

        /**
         * The type travels as a String here, while TakeCarView.showFaceConfig receives a
         * FaceConfigType.
         */
        void loadFaceConfig(String configType, RequestCallback<FaceConfigBean> callback);

        void loadUser(String userId, String openId, RequestCallback<User> callback);

        void checkFaceByPhone(Context context, RequestCallback<FacePlusCheckForPhone> callback);

        void uploadFaceUserInfo(FaceUserInfoRequestBody requestBody, RequestCallback<Object> callback);

        void loadUserInfo(RequestCallback<UserInfo> callback);
    }

    /**
     * Presenter methods return nothing; outcomes reach the screen through TakeCarView.
     */
    interface TakeCarPresenter extends Presenter {
        void fetchActivePickupOrder();
        void startTakeCar();
        void cancelTakeCar();
        void selectCustomer(String customerId);
        void requestKey();
        void onSeriesSelected(String brandKey);
        void setPlateNo(String plateNo);
        void setCarInfo(String plateNo, String seriesKey);
        void loadBrand(String orderNo);
        void handleError(String errorMsg);
        void getUserInfo();

        /**
         * This is separate from TakeCarView.showError, though both take one message string.
         */
        void showError(String message);

        void onScanResult(String result);
        void onDoorStatus(String status);
        void onKeyChanged(String oldStatus, String newStatus);

        void sendRequestBody(RequestBody mRequestBody);

        void uploadFace(String faceBody, String carId, byte[] mOnTakePhotoFrontByteArray, byte[] mOnTakePhotoBackByteArray, String idCard);

        void saveTakeCarRecord(String orderId,long startTime,long createTime);

        /**
         * Unlike the other presenter calls, this one hands its Boolean answer straight to the
         * caller's callback, not to the view.
         */
        void verifyPermission(String orderId, String customerId,RequestCallback<Boolean> callback);

        void commitParams(Map<String, String> formParams);

        void submitFaceUserInfo(FaceUserInfoRequestBody requestBody);

        /**
         * resultCode comes before requestCode, the reverse of Activity.onActivityResult. Both are
         * int, so forwarding them unswapped compiles.
         */
        void handleActivityResult(int resultCode, int requestCode, Intent intent, String id);

        void verifyKeyCode(String orderId, String keyCode);

        void setSwitchState(String key, boolean value);

        /**
         * Same order as the model's time uploads: time first, then zone, both long.
         */
        void recordTakeCarTime(String orderId, long timestamp, long timezone);

        void recordReturnTime(String orderId, long timestamp, long timezone);
    }

    /**
     * Implemented by the screen and driven by the presenter; every method returns void.
     */
    interface TakeCarView extends BaseView {
        void showPlateNo(String s);

        void showBrand(String brandName);

        void showVehicleDetails(VehicleDetailsBean details);

        void showReportStatus(CheckCarReportStatusBean statusBean);

        void setButtonEnabled(boolean isEnable);

        void showEnd();

        void showReservation(ReservationOrder order);

        void showResult(Object baseObj);

        void showOrderInfo(ReservationOrder reservationOrder);

        void showKey(String key);

        void showSwitchConfig(CarSwitchConfigBean configBean);

        void showLoading3();

        void hideLoading();

        void showSuccess();

        void showEmpty();

        void showRetry();

        void showPermissionDenied();

        void showFaceConfig(FaceConfigBean faceCheckConfigBean, FaceConfigType keyScreenConfig);

        void showError(String errorMsg);

        void showToast(String toastMsg);

        void showCancelDialog();

        void dismissDialog();

        void hideTimer();

        void showSkipReport(CheckCarReportSkipBean skipFlag);
    }
}
