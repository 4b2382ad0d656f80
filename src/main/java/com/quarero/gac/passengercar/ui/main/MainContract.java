/*
 * Declares the view, presenter and model roles of the main screen as three nested interfaces. The
 * view receives data to display, the presenter takes user and lifecycle calls, and the model hands
 * every data result to a callback object rather than returning it. Many presenter methods line up
 * with a model method taking the same values plus a callback, and many model result types match a
 * view method's parameter, such as UserCity for getProvincialCapital and showUserCity.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Context;
import android.content.Intent;

import com.brivotro.lease.http.RL_HomeAdModel;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.JGModel;
import com.quarero.gac.passengercar.bean.MemberVo;
import com.quarero.gac.passengercar.bean.MenuConfigBean;
import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.internet.StringErrorCallback;
import com.quarero.gac.passengercar.view.NoticeDialog;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface MainContract {
    /**
     * Methods without a body must be implemented by every view; the default ones are optional
     * hooks that do nothing unless overridden.
     */
    interface MainView extends BaseView {

        void showFaceConfig(FaceConfigBean bean, FaceConfigType type);

        void hideCarTypeList();

        void showStatus(String msg);

        void showCardCost(Card item, boolean visible, float uphill, CostPackageResponse bean);

        void showCarReportSkip(CheckCarReportSkipBean bean);

        void showCapsulePopup(FirstOrderCapsulePopupResultBean resultBean);

        void showFirstOrderGift(FirstOrderGiftResultBean resultBean);

        void showFaceStatus(Boolean data);

        void showReservationOrder(ReservationOrder karmaGoResponse);

        void showUserDetail(UserInfo data);

        void showPublicUserInfo(UserInfoForPublic data);

        void showCarReportStatus(CheckCarReportStatusBean data);

        void showFailure();

        void showUserCity(UserCity item);

        void showToast(String msg);

        void showOnwayPayInfo(TsOrderOnwayPayInfoBean data);

        void showHomeAds(List<RL_HomeAdModel> data);

        void showCarSwitchConfig(CarSwitchConfigBean data);

        void showMemberInfo(MemberVo data);

        void showJGModels(List<JGModel> data);

        void showPairText(String pair, String text);

        void showPair(String source, String type);

        /**
         * showNoNetwork, showRetry, showEmptyView, showContent and hideContent are required, so
         * each view must handle every one of these page states, even if only with an empty body.
         */
        void showNoNetwork();

        void showRetry();

        void showEmptyView();

        void showContent();

        void hideContent();

        void showLoginPage();

        // The screens below each show only part of the home page; the rest is a no-op for them.

        default void hideProgress() {
        }

        default void showHome() {
        }

        default void showCityName(String cityName) {
        }

        default void showMenuConfig() {
        }

        default void showBindResult(Boolean data) {
        }

        default void showSuccess() {
        }

        default void showMenuText(String text) {
        }

        default void setLoading(boolean loading) {
        }

        default void showHomeState(Boolean show) {
        }

        default void showPhone(String content) {
        }

        default void showCarTypeDialog() {
        }

        default void showFaceUploadFailed() {
        }

        default void showLoginExpired() {
        }

        default void showOtherDeviceLogin() {
        }

        default void showReserveRent(boolean show) {
        }

        default void showOrderControl() {
        }

        default void onCountdown() {
        }

        default void showTipDialog(String content) {
        }

        default void onLoginSuccess() {
        }
    }

    /**
     * Every method returns void except isNetworkError and isLoggedIn, so the rest report no result
     * to their caller directly.
     */
    interface MainPresenter extends Presenter {

        void getFaceConfig();

        void release();

        void joinBetaTest(NoticeDialog dialog);

        void getUserInfo();

        void getCurrentOrder();

        void startFaceAuth();

        void checkYearReport();

        void checkBuyCar();

        void reloadUserInfo();

        /**
         * Takes the same five values, in the same order and with the same types, as
         * MainModel.uploadFacePhotos, without the callback.
         */
        void uploadFaceImages(String IdCard, String tak, byte[] imageFront, byte[] imageBack, String validDate);

        void submitFaceInfo(FaceUserInfoRequestBody body);

        void handleFaceResult(int code, int result, Intent data, String callBackKey);

        /**
         * If these values reach MainModel.getCostPackage, they must travel as string entries,
         * since that method takes only a Map<String, String>.
         */
        void loadCostPackage(Card card, boolean isApply, float rentPrice);

        void loadHomeAds(String businessId);

        /**
         * Same three strings, in the same order, as MainModel.createLocationNotice.
         */
        void createRemind(String enrolleeNo, String locationNo, String endTime);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void getLocation();

        /**
         * Parameter names differ from MainModel.getOnwayPayInfo, which takes orderNo and isKarma,
         * so check the implementation before mapping one onto the other.
         */
        void getOnwayPayInfo(String source, boolean new_onway);

        /**
         * Argument order differs from MainModel.queryCurrentCity, which takes latitude and
         * longitude first and a single city name; this method takes two city strings around the
         * coordinates.
         */
        void queryCurrentCity(String cachedCity, double latitude, double longitude, String locatedCity);

        /**
         * Answers synchronously from the given string, unlike the callback-driven calls around it.
         */
        boolean isNetworkError(String error);

        void toggleToast(boolean open);

        void checkPermissionsPlaceholder();

        void reportAdClick(String id);

        void showRetryPlaceholder(String msgStr);

        void createAppointmentOrder(String carNumber, String vin, boolean isApply);

        void showToastMessage(String message);

        boolean isLoggedIn();

        void setFromOrderPush(boolean fromPush);

        void finishPage();

        void getCityConfig(String cityCode);

        void loadMemberInfo();

        /**
         * Same two strings as MainModel.getCarSwitchConfig, whose CarSwitchConfigBean result type
         * matches MainView.showCarSwitchConfig.
         */
        void getCarSwitchConfig(String lob, String cityCode);

        void getProvincialCapital(String cityCode);

        void getDailyCarReportStatus(String orderNo);

        void getCarTypeList(boolean show);

        void hideLoading();

        void getFirstOrderGift(String cityCode);

        void getEggDialog(String cityCode);

        /**
         * Differs from MainModel.getJGModels only in letter case; the model's List<JGModel> result
         * matches MainView.showJGModels.
         */
        void getJgModels();

        void getCarReportStatus(String orderNo);

        void getCarReportSkip(String orderNo);

        void getDailyCarReportSkip(String orderNo);
    }

    /**
     * Each data method hands its result to the callback it is given: RequestCallback for most,
     * StringErrorCallback for getProvincialCapital and getUserInfoAsync, SimpleCallback for
     * getUserCityList and ErrorCallback for createAppointmentOrder. An implementation must answer
     * through exactly the declared type.
     */
    interface MainModel extends Destroyable {

        void postParams(Map<String, Object> map, RequestCallback<String> callback);

        void getHomeAds(String version, RequestCallback<List<RL_HomeAdModel>> observer);

        void getMenuConfig(String adCode, RequestCallback<MenuConfigBean> observer);

        void getFirstOrderCapsulePopup(String city, RequestCallback<FirstOrderCapsulePopupResultBean> callback);

        void getFirstOrderGift(String city, RequestCallback<FirstOrderGiftResultBean> callback);

        void addAdvertNumber(String advertId, RequestCallback<String> callback);

        /**
         * 获取会员信息
         */
        void getMemberInfo(RequestCallback<MemberVo> callback);

        /**
         * getCarReportSkip and getCarReportSkip2 share parameter and callback types, as do
         * getCarReportStatus and checkCarReportStatus, so the signatures alone do not tell the
         * pairs apart.
         */
        void getCarReportSkip(String outerMark, RequestCallback<CheckCarReportSkipBean> callback);

        /**
         * getUserInfo2 and getUserInfoAsync both yield UserInfo, but through different callback
         * types.
         */
        void getUserInfo2(RequestCallback<UserInfo> callback);

        void getSharedSeasons(String tenantId, RequestCallback<List<SharedSeasonBean>> subscriber);

        void getReservationOrder(RequestCallback<ReservationOrder> callback);

        void getOnwayPayInfo(String orderNo, boolean isKarma, RequestCallback<TsOrderOnwayPayInfoBean> callback);

        void getCarSwitchConfig(String lob, String cityCode, RequestCallback<CarSwitchConfigBean> callback);

        /**
         * 查询车辆类型
         */
        void getCarTypeList(RequestCallback<List<CarTypeList.DataBean>> subscriber);

        void getProvincialCapital(String cityCode, StringErrorCallback<UserCity> subscriber);

        /**
         * 提交人脸所需的身份信息
         *
         * @param body 信息实体
         */
        void submitFaceUserInfo(FaceUserInfoRequestBody body, RequestCallback<Object> subscriber);

        void getJGModels(RequestCallback<List<JGModel>> subscriber);

        void checkBuyCarSwitch(RequestCallback<Boolean> subscriber);

        /**
         * 上传图片
         */
        void uploadFacePhotos(String idCard, String name, byte[] imageFront, byte[] imageBack, String validDate, RequestCallback<String> subscriber);

        void checkFacePlusForPhone(Context context, RequestCallback<FacePlusCheckForPhone> subscriber);

        void getFaceConfig(String cityCode, RequestCallback<FaceConfigBean> subscriber);

        void checkAnnualReport(RequestCallback<Boolean> subscriber);

        void getCostPackage(Map<String, String> params, RequestCallback<CostPackageResponse> subscriber);

        void getCarReportStatus(String outerMark, RequestCallback<CheckCarReportStatusBean> subscriber);

        void createLocationNotice(String enrolleeNo, String locationNo, String endTime, RequestCallback<String> callback);

        void checkCarReportStatus(String outerMark, RequestCallback<CheckCarReportStatusBean> callback);

        void getCarReportSkip2(String outerMark, RequestCallback<CheckCarReportSkipBean> subscriber);

        void getUserCityList(SimpleCallback<List<UserCity>> observer);

        /**
         * Mirrors MapModel.createAppointmentOrder, taking a vehicle number, a return location number
         * and a disregard flag.
         */
        void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard, ErrorCallback<String> callback);

        void getUserInfoAsync(StringErrorCallback<UserInfo> subscriber);

        void insertUserGray(Map<String, Object> params, RequestCallback<Object> callback);

        void queryCurrentCity(double latitude, double longitude, String cityName, RequestCallback<QueryCurrentCityBean> callback);

        void getUserInfoForPublic(String token, RequestCallback<UserInfoForPublic> callback);

        void cancelRequests();

        void refreshData();
    }
}
