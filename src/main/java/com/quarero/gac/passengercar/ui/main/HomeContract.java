/*
 * Declares the view, presenter and model roles of the home screen. The presenter takes user
 * actions and activity results and fetches data through the model's listener-based calls. It
 * reports back through the view's attach, success and failure callbacks. The model extends
 * Destroyable, and HomeModelImpl's destroy also destroys the delegate models it created.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface HomeContract {

    /**
     * Screen-side callbacks: data arrives as arguments, such as the UserInfo or ReservationOrder,
     * rather than being pulled from the presenter.
     */
    interface HomeView extends BaseView {
        void attachUpdateUserInfo(UserInfo userInfo);

        void clearUi();

        void attachNoOrder();

        void attachOrder(String start);

        void attachReservationOrder(ReservationOrder order);

        void attachLocationNotice(String msg);

        void getCarTypeListSuccess();


        void loginTimeOut();

        void loginOut();

        void dissTimeOutDialog();

        void getFacePlus2CheckSuccess();

        void getFacePlus2CheckFail();

        void faceAuthOk();

        void faceAuthNo();

        void attachOrderError(String msg);

        void getUserInfoForPublicSuccess(UserInfoForPublic uifp);

        void getUserInfoForPublicFail();

        void getLVCostPackage(Card card, boolean b, CostPackageResponse response);
    }


    /**
     * Entry points the view calls. Results are delivered later through HomeView rather than
     * returned, except for checkLogin, which answers at once with a boolean.
     */
    interface HomePresenter extends Presenter {

        void startLogin();

        boolean checkLogin();

        void getUserInfo();

        void fetchReservationOrders();

        /**
         * Forwarded activity results, carrying the standard Android request code, result code and
         * data Intent.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void createOrder(String startAddress, String endAddress, boolean isFromHistory);

        void resetCreateOrder();


        void createLocationNotice(String enrolleeNo, String locationNo, String endTime);

        /**
         * Overload of getUserInfo that hands the result to the given listener rather than going
         * only through the view.
         */
        void getUserInfo(IDataListener<UserInfo> idata);

        void getCarTypeList(boolean b);

        void facePlus2Check();

        void facePlus2AuthCheck(FaceUserInfoRequestBody requestBody);

        void getLVCostPackage(Card card, boolean b);


    }


    /**
     * Data layer: every method reports through the listener it is given rather than returning a
     * value.
     */
    interface HomeModel extends Destroyable {


        void getUserInfo(IDataListener<UserInfo> idata);

        void fetchReservationOrders(IDataListener<ReservationOrder> idata);

        /**
         * Takes a CreateOrderIDataListener rather than IDataListener; HomeModelImpl forwards it
         * unchanged to AppointmentOrderModelImpl.
         */
        void createOrder(String startAddress, String endAddress, boolean isFromHistory, CreateOrderIDataListener<String> idata);

        /**
         * HomeModelImpl passes the second argument into CreateNotice as the location number.
         */
        void createLocationNotice(String enrolleeNo, String locationNo, String endTime, IDataListener<String> idata);

        void getCarTypeList(IDataListener<List<CarTypeList.DataBean>> idata);

        void facePlus2Check(IDataListener<FacePlusCheck> idata);

        void facePlus2AuthCheck(FaceUserInfoRequestBody requestBody, IDataListener<Object> idata);

        /**
         * HomeModelImpl also stores the result in AppControl, or clears it there when the result
         * is null or the request fails.
         */
        void getUserInfoForPublic(String identity, IDataListener<UserInfoForPublic> idata);

        /**
         * HomeModelImpl passes the map unchanged to the API service call.
         */
        void getLVCostPackage(Map<String,String> map, IDataListener<CostPackageResponse> idata);
    }
}
