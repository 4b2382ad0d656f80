/*
 * Declares the three roles behind the vehicle report screen: View2 is what the presenter can tell
 * the screen to show or where to send it, Presenter is what the screen can ask for (photo
 * selection, report submission, face verification, login, order and cancel-count checks), and
 * ReportModel is the network layer. No Presenter method returns a value, so results can reach the
 * screen only through View2 calls. Every ReportModel method answers asynchronously through a
 * ResultCallback or a PairCallback.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report;

import android.content.Context;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.PairCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

/**
 * Package-private, so only classes in this report package can implement or use these roles.
 */
interface CheckCarReportContract {
    interface View2 extends BaseView {
        void showLoading();
        void navigateToEvaluate();
        void onSubmitSuccess();

        void onPicSelected(List<ImageEntity> imageList, int imgType);
        void onBackReasonVisible(Boolean status);
        void onImagesAdded(List<ImageEntity> imageList);
        void navigateToShortPayBack(ReturnOrderCalculateBean returnOrderBean);
        void onWhiteListChecked();
        void finishWithSuccess();
        void requestOrderInfo();
        void showCancelOrderInfo(int count, int faceCount);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void pickPhoto(int rslFaceCount);
        void submitReturnReport(Map<String,String> param, List<String> reportImagePath);
        void submitTakeCarReport(Map<String,String> param, List<String> evaluateImagePath);
        void getUserInfo();
        void checkEarlyReturn(String orderNo);
        /**
         * The model's counterpart calls this second argument userId, but ReportModelImpl sends it
         * to the server as the phone form field.
         */
        void uploadFaceImages(String token, String phone, byte[] faceFile, byte[] livenessFile, String scene);
        void checkUserStatus();
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void selectImages(int tabIndex);
        void getAllowCancelCount(String cityCode, String seriesCode);
        void login(String phone, String dynamicPassword);
        void submitFaceUserInfo(FaceUserInfoRequestBody faceUserInfoRequestBody);
        void loadReturnCalculate(String orderNo);

    }
    interface ReportModel extends Destroyable {

        void loadUserInfo(ResultCallback<UserInfo> callback);
        void checkEarlyReturn(String orderNo, ResultCallback<Boolean> callback);
        void uploadFaceImages(String token, String userId, byte[] faceFile, byte[] livenessFile, String scene, ResultCallback<String> callback);
        void tokenLogin(String phone, String verifyCode, ResultCallback<User> callback);
        void checkFacePlusForPhone(Context activity, ResultCallback<FacePlusCheckForPhone> callback);
        void uploadFaceUserInfo(FaceUserInfoRequestBody body, ResultCallback<Object> callback);
        /**
         * Failures here go to a PairCallback, which ReportModelImpl gives both the server error
         * code and the message; the ResultCallback methods receive only the message.
         */
        void submitReportInfo(Map<String,String> param, PairCallback<Object> pairCallback);
        void getAllowCancelCount(String cityCode,String seriesCode, ResultCallback<AllowCancelCountBean> callback);
        void calculateReturnOrder(String orderCode,ResultCallback<ReturnOrderCalculateBean> callback);
        /**
         * Sends the report to a different endpoint than submitReportInfo, and ReportModelImpl adds
         * the same type entry to the map first.
         */
        void submitReportMap(Map<String, String> param, ResultCallback<Object> pairCallback);
        /**
         * ReportModelImpl names this argument token and passes it unchanged to the face balance
         * request.
         */
        void getFaceConfig(String scene, ResultCallback<FaceConfigBean> pairCallback);
    }
}
