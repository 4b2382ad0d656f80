package com.quarero.gac.passengercar.ui.main.confirmusecar;

import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * Description: 确认用车契约类
 */
public interface ConfirmUseCarContract {

    /**
     * Screen callbacks driven by the presenter. showErrorDialog receives the server error code and
     * message unchanged.
     */
    interface ConfirmUseCarViewApi extends BaseView {
        void showErrorDialog(String errcode, String errmsg);

        void showLockResult(String msg);

        void onAuthPassed();

        void showCarStatus(String msg);
    }

    /**
     * Presenter operations. checkEnrollment ends either in onAuthPassed or in a dialog chosen by
     * the returned status.
     */
    interface ConfirmUseCarPresenterApi extends Presenter {
        void getUserInfo(RequestCallback<UserInfo> callback);

        void canCreateOrder(String cityCode, String phone, RequestCallback<Boolean> callback);

        void lockCar(String vinCode, String orderType, String chooseCouponId, int serviceCodes,
                     String orderId, boolean needAgain);

        void checkCarStatus(String vinCode, String lockCarTag, boolean needAgain);

        void checkEnrollment();

    }

    /**
     * Data access. Every result comes back asynchronously through the supplied callback, never as
     * a return value.
     */
    interface ConfirmUseCarModelApi extends Destroyable {

        void verifyFace(String authRequestId, String authBizToken,
                        ErrorCallback<FaceCheck> callback);

        void getUserInfo(RequestCallback<UserInfo> callback);

        void canCreateOrder(String cityCode,String phone,RequestCallback<Boolean> callback);

        void lockCar(String vinCode, String orderType, String chooseCouponId, int serviceCodes,
                     String orderId, boolean needAgain, ErrorCallback<String> callback);
        void checkCarStatus(String vinCode, String tag, boolean needAgain,
                                   ErrorCallback<String> callback);

        void queryOrder(String accountStatus,ErrorCallback callback);
    }
}
