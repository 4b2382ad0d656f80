/*
 * Carries out the check-report network calls against the shared API service from
 * AppControl.getApiService(). Each method builds its request and subscribes on an IO thread, then
 * hands the result or error text to the caller's callback on the main thread. Several methods
 * serialize a string map to a JSON body through GsonUtils and RequestBodies. The face upload
 * instead writes two images to files and sends them as multipart parts. User info is delegated to
 * a MainPresenter held in the class's only field.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.MjOrderCancelCountBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.TokenLoginRequestBody1;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.BitmapFileUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;
import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * ObserverManager supplies addObserver, and every subscription below passes its BaseObserver
 * through it before subscribing.
 */
public class CheckReportRepository extends ObserverManager implements CheckReportContract.CheckReportApi {

    /**
     * Null until the first getUserInfo2 call creates it; the same instance is reused on later
     * calls.
     */
    private MainPresenter userInfoRepository;

    /**
     * Serializes the caller's map with GsonUtils.toJson and posts it as a JSON body; keys and values are
     * sent as given, with no checks here.
     */
    @Override
    public void postCarReport(Map<String, String> params, final RequestCallback<Object> callback) {
        // GsonUtils writes a Map<String, String> as a JSON object with one string property per
        // entry. For example, a map holding orderNo=A1 becomes {"orderNo":"A1"}.
        String jsonStr = GsonUtils.toJson(params);
        RequestBody body = RequestBodies.stringToJsonRequest(jsonStr);
        // subscribeOn(Schedulers.io()) runs the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) moves both callback paths back onto it.
        AppControl.getApiService().submitTakeCarReport(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        // Only the message text is passed on. The error code in ModeErrorMessage
                        // is dropped here, unlike in submitReport.
                        callback.onError(connectException.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object successBean) {
                        // The response is forwarded as a plain Object, so the caller must know its
                        // shape.
                        callback.onSuccess(successBean);
                    }
                }));
    }

    @Override
    public void passVehicleConditionTs(String orderNo, String type, final RequestCallback<Object> callback) {
        // Builds a two-key body. For example, orderNo A1 and type X become
        // {"orderNo":"A1","type":"X"}, with keys in whatever order the HashMap iterates.
        Map<String,String> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("type",type);
        String jsonStr = GsonUtils.toJson(map);
        RequestBody body = RequestBodies.stringToJsonRequest(jsonStr);
        AppControl.getApiService().passVehicleConditionTs(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object successBean) {
                        callback.onSuccess(successBean);
                    }
                }));

    }

    /**
     * Same orderNo/type body as passVehicleConditionTs, sent to a different service method.
     */
    @Override
    public void passVehicleConditionSr(String orderNo, String type, final RequestCallback<Object> callback) {
        Map<String,String> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("type",type);
        String jsonStr = GsonUtils.toJson(map);
        RequestBody body = RequestBodies.stringToJsonRequest(jsonStr);
        AppControl.getApiService().passVehicleConditionSr(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object successBean) {
                        callback.onSuccess(successBean);
                    }
                }));
    }

    @Override
    public void checkReportStatus(String orderNo, final RequestCallback<Boolean> callback) {
        // The order number goes to the service method as a plain argument, not in a JSON body. The
        // server's Boolean is forwarded to the callback unchanged.
        AppControl.getApiService().checkEarlyReturnQuery(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean successBean) {
                        callback.onSuccess(successBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }
                }));
    }

    @Override
    public void getUserInfo2(final RequestCallback<UserInfo> callback) {
        // Lazy creation means a MainPresenter is built on the first call only. The callback is
        // then handed to its getUserInfo2 untouched, so success and error handling are whatever
        // MainPresenter does.
        if (userInfoRepository == null) {
            userInfoRepository = new MainPresenter();
        }
        userInfoRepository.getUserInfo2(callback);
    }

    @Override
    public void getFaceConfig(String type, final RequestCallback<FaceConfigBean> callback) {
        // The type string is passed straight to getFaceBalance, and the parsed FaceConfigBean goes
        // to the callback as received.
        AppControl.getApiService().getFaceBalance(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceConfigBean>() {
                    @Override
                    protected void onAttachSuccess(FaceConfigBean successBean) {
                        callback.onSuccess(successBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }
                }));
    }

    @Override
    public void uploadFacePhotos(String faceType, String userId, byte[] imageResult, byte[] picResult, String isOrderFlow, final RequestCallback<String> callback) {
        // Both byte arrays are written to files first, with faceType and a fixed file name given
        // to BitmapFileUtils, because the request bodies below are built from File objects.
        File file = BitmapFileUtils.saveBytesToFile(imageResult, faceType, "imageResult.jpg");
        File file1 = BitmapFileUtils.saveBytesToFile(picResult, faceType, "livenessFile.jpg");
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody requestBodyliveness = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        // The server sees parts named faceFile and livenessFile, with upload names faceFile.jpg
        // and livenessFile.jpg, whatever the local file names are. Only the parts list from the
        // built MultipartBody is sent.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("faceFile", "faceFile.jpg", requestBody)
                .addFormDataPart("livenessFile", "livenessFile.jpg", requestBodyliveness)
                .setType(MultipartBody.FORM)
                .build();

        // The userId argument is sent under the key phone and isOrderFlow under scene, in a map
        // passed to the service next to the parts.
        Map<String,String> map = new HashMap<>();
        map.put("phone",userId);
        map.put("scene",isOrderFlow);

        AppControl.getApiService().faceDistinguishpassive(map, multipartBody.parts()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String successBean) {
                        callback.onSuccess(successBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }
                }));

    }

    @Override
    public void uploadFile(RequestBody body,final RequestCallback<Object> callback) {
    }

    @Override
    public void tokenLogin(String phone, String verifyCode,final RequestCallback<User> callback) {
        // Device and city details are read at call time: the Android release string, plus the
        // selected city code and city name from PrefStore. A city chosen before login is therefore
        // what the body carries.
        String systemVersion = Build.VERSION.RELEASE;
        String cityCode = PrefStore.getSelectedCityCode();
        String cityName = PrefStore.selectedCity;
        // phone and verifyCode fill the first two constructor arguments, followed by the fixed
        // values mobile and ANDROID, then the system version, city code and city name.
        TokenLoginRequestBody1 requestBody = new TokenLoginRequestBody1(phone, verifyCode, "mobile", "ANDROID", systemVersion, cityCode, cityName);
        RequestBody body = RequestBodies.bodyToJsonRequest(requestBody);
        AppControl.getApiService().loginOnceToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User user) {
                        callback.onSuccess(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkFacePlusForPhone(Context context, final RequestCallback<FacePlusCheckForPhone> callback) {

    }

    @Override
    public void submitMapData(Map<String, String> params, final RequestCallback<Object> callback) {
        // Same JSON-map path as postCarReport, but the body is posted to returnCarReportSr.
        String jsonStr = GsonUtils.toJson(params);
        RequestBody body = RequestBodies.stringToJsonRequest(jsonStr);
        AppControl.getApiService().returnCarReportSr(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object successBean) {
                        callback.onSuccess(successBean);
                    }
                }));
    }

    /**
     * The first argument is the business line (SR or TS) and the second the city code; both go
     * straight to the service method, not into a JSON body.
     */
    @Override
    public void getCarSwitchConfig(String lob,String cityCode,final RequestCallback<CarSwitchConfigBean> callback) {
        // The server's CarSwitchConfigBean is handed to the callback as received, and errors carry
        // only the message.
        AppControl.getApiService().getVehicleConfig(lob,cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CarSwitchConfigBean>() {
                    @Override
                    protected void onAttachSuccess(CarSwitchConfigBean successBean) {
                        callback.onSuccess(successBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }
                }));
    }

    @Override
    public void postOrderData(Map<String, String> params,final RequestCallback<Object> callback) {
        // Mirrors submitMapData except for the target, returnCarReportTs. The caller's map is
        // serialized exactly as given.
        String jsonStr = GsonUtils.toJson(params);
        RequestBody body = RequestBodies.stringToJsonRequest(jsonStr);
        AppControl.getApiService().returnCarReportTs(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object successBean) {
                        callback.onSuccess(successBean);
                    }
                }));
    }

    @Override
    public void submitReport(Map<String, String> params, final CarReportCallback<Object> callback) {
        // Posts to submitTakeCarReportTs, whereas postCarReport builds the same kind of JSON body
        // for submitTakeCarReport.
        String jsonStr = GsonUtils.toJson(params);
        RequestBody body = RequestBodies.stringToJsonRequest(jsonStr);
        AppControl.getApiService().submitTakeCarReportTs(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        // Unlike every other subscription here, the error path calls onResult with
                        // both getErrcode() and getErrmsg(). This lets the caller branch on the
                        // server's code rather than only show a message.
                        callback.onResult(connectException.getErrcode(),connectException.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object successBean) {
                        // Success still goes through onSuccess, so callers handle success and
                        // failure through two different callback methods.
                        callback.onSuccess(successBean);
                    }
                }));
    }

    /**
     * Not declared in CheckReportApi, so it can only be called through a CheckReportRepository
     * reference. It takes no request arguments and forwards the bean from getCoreCancelCount.
     */
    public void getOrderCancelCount( final RequestCallback<MjOrderCancelCountBean> callback) {

        AppControl.getApiService().getCoreCancelCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<MjOrderCancelCountBean>() {
                    @Override
                    protected void onAttachSuccess(MjOrderCancelCountBean successBean) {
                        callback.onSuccess(successBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody body, RequestCallback<Object> callback) {

    }

    /**
     * Same shape as getOrderCancelCount but asks for the daily-rent (SR) count; it is also outside
     * CheckReportApi.
     */
    public void getCancelCountAlt(RequestCallback<MjOrderCancelCountBean> callback) {
        // Calls getMjCancelCount and hands its bean to the callback unchanged. Errors again carry
        // only the message text.
        AppControl.getApiService().getMjCancelCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<MjOrderCancelCountBean>() {
                    @Override
                    protected void onAttachSuccess(MjOrderCancelCountBean successBean) {
                        callback.onSuccess(successBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage connectException) {
                        callback.onError(connectException.getErrmsg());
                    }
                }));
    }
}
