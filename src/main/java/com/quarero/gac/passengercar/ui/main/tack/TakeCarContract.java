/*
 * Declares the three roles of a model-view-presenter split for one screen, nested in a single
 * interface. The model interface extends Destroyable, and every one of its methods returns void
 * and hands its result to a RequestCallback passed last, so outcomes arrive asynchronously. The
 * presenter interface extends Presenter and takes plain order numbers, ids or coordinates;
 * checkOrderInterface is the one presenter method that also takes a caller's callback. The view
 * interface extends BaseView and holds the methods used to show results and errors and to switch
 * controls on or off.
 */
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

public interface TakeCarContract {
    interface TakeCarModel extends Destroyable {
        /**
         * Takes an orderId, while pickUpSrOrder takes an orderNo; both deliver an untyped Object
         * result.
         */
        void pickUpTsOrder(String orderId, RequestCallback<Object> resultCallback);

        void pickUpSrOrder(String orderNo, RequestCallback<Object> resultCallback);

        /**
         * Same parameters and result type as queryCheckReportStatus, so the compiler can't catch a
         * call to the wrong one; loadCheckReportSkip, queryCheckReportSkip and checkReportSkip
         * likewise share one signature.
         */
        void loadCheckReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> resultCallback);

        void queryCheckReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> resultCallback);

        void loadUserInfo(RequestCallback<UserInfo> resultCallback);

        void loadCurrentReservation(RequestCallback<ReservationOrder> resultCallback);

        void loadFaceConfig(String cityCode, RequestCallback<FaceConfigBean> resultCallback);

        /**
         * Both arguments are Strings, lob first and cityCode second, so swapping them still
         * compiles.
         */
        void loadCarSwitchConfig(String lob, String cityCode, RequestCallback<CarSwitchConfigBean> resultCallback);

        void loadReservationOrder(RequestCallback<ReservationOrder> resultCallback);

        void loadCheckReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> resultCallback);

        void queryCheckReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> resultCallback);

        void checkReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> resultCallback);

        void cancelOrder(String orderNo, RequestCallback<String> resultCallback);

        /**
         * Coordinates are long here, while openCar and pickUpKey take double, so a caller holding
         * double positions must convert before calling.
         */
        void whistleCar(String orderNo, long longitude, long latitude, RequestCallback<String> resultCallback);

        /**
         * The map carries the request parameters as String pairs; the result comes back untyped as
         * Object.
         */
        void loadOrderCountDown(Map<String, String> m, RequestCallback<Object> resultCallback);

        void openCar(String orderNo, double longitude, double latitude, RequestCallback<String> resultCallback);

        /**
         * path, phone and scene are all Strings and both images are byte arrays, so positional
         * mix-ups among them still compile.
         */
        void uploadFaceImages(String path, String phone, byte[] image, byte[] image2, String scene, RequestCallback<String> resultCallback);

        /**
         * The reason comes before orderNo and both are Strings, so swapped arguments compile;
         * plain cancelOrder takes only orderNo and yields a String rather than an Object.
         */
        void cancelOrderWithReason(String reason, String orderNo, RequestCallback<Object> resultCallback);

        void checkOrderInterface(String cityCode, String phone, RequestCallback<Boolean> resultCallback);

        /**
         * aid comes before vin, and both are Strings.
         */
        void loadVehicleKey(String aid, String vin, RequestCallback<String> resultCallback);

        /**
         * Longitude and latitude are two separate double values. Swapping them still compiles, so argument
         * order must be checked by hand.
         */
        void pickUpKey(String orderNo, double longitude, double latitude, RequestCallback<String> resultCallback);

        void loadVehicleDetails(String vin, RequestCallback<VehicleDetailsBean> resultCallback);

        void loadUser(String type, String code, RequestCallback<User> resultCallback);

        void uploadFaceUserInfo(FaceUserInfoRequestBody faceUserInfoRequestBody, RequestCallback<Object> resultCallback);

        void uploadImage(RequestBody requestBody, RequestCallback<Object> resultCallback);

        /**
         * Needs an Android Context rather than an order or phone string.
         */
        void checkFaceByPhone(Context context, RequestCallback<FacePlusCheckForPhone> resultCallback);

    }

    /**
     * Apart from checkOrderInterface, these methods take no callback, so an implementation has to
     * deliver results itself, for example through TakeCarView.
     */
    interface TakeCarPresenter extends Presenter {
        void loadReservationOrder();

        void onRefresh();
        void startTakeCar();
        void queryReportStatus(String orderId);
        void loadCheckReportSkip(String orderNo);
        void loadCurrentReservation();
        void cancelOrder(String orderNo);
        void pickUpSrOrder(String orderNo);
        void loadCarSwitchConfig(String lob, String cityCode);
        void pickUpTsOrder(String orderId);
        void getUserInfo();

        void queryCheckReportSkip(String orderNo);

        void loadCheckReportStatus(String orderNo);
        void loadVehicleDetails(String vin);
        void onKeyChanged(String oldStatus, String newStatus);

        void sendRequestBody(RequestBody mRequestBody);

        /**
         * Takes the front and back photos as two byte arrays plus three Strings, a different
         * parameter list from the model's uploadFaceImages, so the implementation must map one
         * onto the other.
         */
        void uploadFace(String faceBody, String carId, byte[] mOnTakePhotoFrontByteArray, byte[] mOnTakePhotoBackByteArray, String idCard);

        /**
         * The first argument is named orderId here but orderNo in the model's openCar.
         */
        void openCar(String orderId,double longitude,double latitude);

        /**
         * The Boolean result goes to the caller's callback, not to the view.
         */
        void checkOrderInterface(String cityCode, String phone,RequestCallback<Boolean> callback);

        void loadOrderCountDown(Map<String, String> formParams);

        void submitFaceUserInfo(FaceUserInfoRequestBody requestBody);

        /**
         * Takes the three values of an Android activity result plus an id string, so a fragment
         * can forward its onActivityResult here.
         */
        void handleActivityResult(int requestCode, int resultCode, Intent intent, String id);

        void loadVehicleKey(String aid, String vin);

        void setSwitchState(String key, boolean value);

        /**
         * Same order as the model's requests: longitude first, then latitude, both long.
         */
        void whistleCar(String orderId, long longitude, long latitude);

        /**
         * Unlike whistleCar above, the coordinates here are double.
         */
        void pickUpKey(String orderId, double longitude, double latitude);
    }

    interface TakeCarView extends BaseView {
        void onCarOpened(String message);

        void showNoOrderDialog(String message);

        void showVehicleDetails(VehicleDetailsBean details);

        void showReportStatus(CheckCarReportStatusBean statusBean);

        void setButtonEnabled(boolean isEnable);

        void showTakeCarSuccess();

        void showReservation(ReservationOrder order);

        /**
         * Takes Object, matching the untyped Object result of the model's loadOrderCountDown.
         */
        void showCountDown(Object count);

        void showOrderInfo(ReservationOrder reservationOrder);

        void showKey(String key);

        void showSwitchConfig(CarSwitchConfigBean configBean);

        void showLoading3();

        void showControlCarAfterPickUp();

        void continueUnlockFlow();

        void requestVehicleKey();

        void enableOrderRefresh();

        void exitOrder();

        /**
         * The FaceConfigType passed with the bean tells the view which configuration the bean is
         * for.
         */
        void showFaceConfig(FaceConfigBean faceCheckConfigBean, FaceConfigType keyScreenConfig);

        void showError(String errorMsg);

        void showToast(String toastMsg);

        void refreshStatus();

        void disableOrderRefresh();

        void hideTimer();

        void showSkipReport(CheckCarReportSkipBean skipFlag);
    }
}
