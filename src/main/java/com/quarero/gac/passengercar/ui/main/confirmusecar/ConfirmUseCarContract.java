/*
 * Declares two separate view, presenter and model triples for the confirm-use-car flow. The
 * Api-suffixed triple covers user info, an order-interface check, locking a car, appointment
 * orders and an enrollment check. The unsuffixed triple covers order creation, a pre-order face
 * check and a two-button query. In each triple the view receives results and the presenter is what
 * a screen calls. The model takes the presenter's arguments plus a callback or listener and
 * reports back through it, and both model interfaces extend Destroyable while presenters extend
 * Presenter.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * Description: 确认用车契约类
 */
public interface ConfirmUseCarContract {

    /**
     * Receives the results of lock, appointment and enrollment requests; showErrorDialog gets the
     * server's error code and message as two separate strings.
     */
    interface ConfirmUseCarViewApi extends BaseView {
        void showErrorDialog(String errcode, String errmsg);

        void showLockResult(String msg);

        /**
         * ConfirmUseCarPresenter calls this when the enrollment query succeeds, and also when the
         * user confirms from the dialog shown for a null or CONTINUE status.
         */
        void onAuthPassed();

        void showCarStatus(String msg);
    }

    /**
     * lockCar, createAppointmentOrder and checkEnrollment take no callback, so their outcome
     * reaches ConfirmUseCarViewApi; getUserInfo and canCreateOrder answer through the
     * RequestCallback passed in.
     */
    interface ConfirmUseCarPresenterApi extends Presenter {
        void getUserInfo(RequestCallback<UserInfo> callback);

        void canCreateOrder(String cityCode, String phone, RequestCallback<Boolean> callback);

        void lockCar(String vinCode, String orderType, String chooseCouponId, int serviceCodes,
                     String orderId, boolean needAgain);

        void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard);

        void checkEnrollment();

    }

    /**
     * ConfirmUseCarModelImpl implements both this interface and ConfirmUseCarModel, so one object
     * can back either presenter contract.
     */
    interface ConfirmUseCarModelApi extends Destroyable {

        void verifyFace(String authRequestId, String authBizToken,
                        ErrorCallback<FaceCheck> callback);

        void getUserInfo(RequestCallback<UserInfo> callback);

        void canCreateOrder(String cityCode,String phone,RequestCallback<Boolean> callback);

        void lockCar(String vinCode, String orderType, String chooseCouponId, int serviceCodes,
                     String orderId, boolean needAgain, ErrorCallback<String> callback);
        void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard,
                                   ErrorCallback<String> callback);

        /**
         * The first argument is handed straight to the pick-up order check; ConfirmUseCarPresenter
         * passes the literal TS here.
         */
        void queryOrder(String accountStatus,ErrorCallback callback);
    }

    /**
     * Order screen callbacks (NewConfirmUserCarActivity).
     */
    interface ConfirmUseCarView extends BaseView {
        /**
         * attachOrder and attachOrderError carry the outcome of order creation as plain text.
         */
        void attachOrder(String data);

        void attachOrderError(String data);

        void showErrorCodeAndMessage(String code, String msg);

        void faceAuthOk();

        void faceAuthNo();

        void showTwoButton(boolean isErr);
    }

    /**
     * The three-argument and five-argument createOrder overloads reach different order endpoints
     * in ConfirmUseCarModelImpl (createOrderV3 and createOrderV4).
     */
    interface ConfirmUseCarPresenter extends Presenter {
        void getUserInfo(IDataListener<UserInfo> listener);

        void createOrder(String carNum, String carLongNum, boolean shouldCheckElectQuantity);

        void createOrder(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int modelPackageId, String toPublic);

        void faceCheck(String orderNo);

        void handleIntent(Intent intent);

        void createOrderForPublic(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int channel, long unitId);

        void needShowTwoButton();
    }

    /**
     * Listener-based counterpart of ConfirmUseCarModelApi; the createOrder, faceCheck and
     * createOrderForPublic methods report failure with both an error code and a message, while
     * getUserInfo and needShowTwoButton report the message alone.
     */
    interface ConfirmUseCarModel extends Destroyable {
        void getUserInfo(IDataListener<UserInfo> listener);

        void createOrder(String carNum, String carLongNum, boolean shouldCheckElectQuantity, CreateOrderIDataListener<String> listener);

        void createOrder(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int modelPackageId, String toPublic, CreateOrderIDataListener<String> listener);

        void faceCheck(String bizCode, String orderNo, CreateOrderIDataListener<FaceCheck> listener);

        void createOrderForPublic(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int channel, long unitId, CreateOrderIDataListener<String> listener);

        /**
         * The caller builds the request body; ConfirmUseCarModelImpl only converts it to JSON
         * before sending.
         */
        void needShowTwoButton(ApplyCarRequestBody body, IDataListener<String> listener);
    }
}
