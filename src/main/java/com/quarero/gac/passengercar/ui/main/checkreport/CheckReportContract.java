/*
 * Declares the three roles of the check-report screen as nested interfaces: a presenter that the
 * screen drives, a view that the presenter calls back, and an API layer that the presenter uses
 * for network work. API results come back through RequestCallback. The exception is submitReport,
 * which takes a CarReportCallback so that the server error code, not only the message, can reach
 * the caller. CheckReportRepository is the implementation of the API layer.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.content.Context;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CheckReportContract {
    /**
     * Several presenter methods take the same arguments, in the same order, as the API method with
     * the matching purpose, so they can be forwarded directly. For example,
     * loadCarSwitchConfig(lob, cityCode) matches getCarSwitchConfig(lob, cityCode), and
     * passVehicleConditionSr/Ts match their API namesakes.
     */
    interface CheckReportPresenter extends Presenter {

        void startFaceAuth();

        /**
         * Takes the same five values, in the same order, as CheckReportApi.uploadFacePhotos, which
         * adds only the callback. The repository writes both byte arrays to image files before
         * uploading them.
         */
        void verifyLiveness(String code, String mobile, byte[] imageResultData, byte[] imageHeadData, String forRep);

        void getUserInfo();

        void submitFaceUserInfo(FaceUserInfoRequestBody data);

        void queryStatus(String orderNo);

        void loadCarSwitchConfig(String lob, String cityCode);

        /**
         * Carries the same three values as onActivityResult plus an order number.
         */
        void onLivenessResult(int requestCode, int resultCode,  Intent data, String orderNo);

        void setSubmitMode(int code);

        void uploadCommentPics(Map<String, String> params, List<String> imagePaths);

        void uploadReplenishPics(Map<String, String> params, List<String> imagePaths);

        void passVehicleConditionSr(String orderNo, String type);

        void onRequestBody(RequestBody body);

        void selectDefaultPic(int status);

        void passVehicleConditionTs(String orderNo, String type);

        void selectPicType(int errorCode);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void loginUser(String checkReport, String orderNo);
    }

    interface CheckReportView extends BaseView {


        void showCarSwitchConfig(CarSwitchConfigBean carConfigBean);

        /**
         * Takes the same Boolean type that CheckReportApi.checkReportStatus delivers to its
         * callback.
         */
        void showQueryStatus(Boolean isCompleted);

        void onLoginSuccess();

        void onCommentSubmitted();

        void showCompressedPictures(List<ImageEntity> imageEntityList, int type);

        void showReportResult(String message);

        void setButtonEnabled(boolean isEnable);

        void onSubmitSuccess();

        void onFaceConfigLoaded(FaceConfigBean bean, FaceConfigType type);

        void onFaceAuthStart();

        void onFaceAuthFailed();

        void showPickedImages(List<ImageEntity> imageEntityList);

        void onFaceVerifySuccess();
    }


    /**
     * In CheckReportRepository, every request runs on an IO thread and its callback is invoked on
     * the Android main thread. Callback code can therefore touch views directly.
     */
    interface CheckReportApi extends Destroyable {

        /**
         * 获取配置
         *
         * @param type
         * @param callback
         */
        void getFaceConfig(String type, RequestCallback<FaceConfigBean> callback);

        void uploadFacePhotos(String faceType, String mobile, byte[] imageResultData, byte[] imageHeadData, String forRep, RequestCallback<String> callback);

        void getUserInfo2(RequestCallback<UserInfo> callback);

        void submitFaceUserInfo(FaceUserInfoRequestBody data, RequestCallback<Object> callback);

        void checkReportStatus(String orderNo, RequestCallback<Boolean> callback);

        /**
         * The repository names these parameters phone and verifyCode and puts them first in the
         * login request body.
         */
        void tokenLogin(String mobile, String token, RequestCallback<User> callback);

        void uploadFile(RequestBody body,final RequestCallback<Object> callback);

        void checkFacePlusForPhone(Context context,RequestCallback<FacePlusCheckForPhone> callback);

        void submitMapData(Map<String, String> params,RequestCallback<Object> callback);

        void postOrderData(Map<String,String> map,RequestCallback<Object> callback);

        void getCarSwitchConfig(String lob,String cityCode,RequestCallback<CarSwitchConfigBean> callback);

        void postCarReport(Map<String, String> params, RequestCallback<Object> callback);

        void passVehicleConditionTs(String orderNo,String type ,RequestCallback<Object> callback);

        void passVehicleConditionSr(String orderNo,String type ,RequestCallback<Object> callback);

        /**
         * The only API method that takes a CarReportCallback. On error, the repository calls
         * onResult with both the server error code and the message, instead of onError.
         */
        void submitReport(Map<String, String> params,CarReportCallback<Object> callback);
    }
}
