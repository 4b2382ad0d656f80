/*
 * Implements the report model by calling the app's API service and passing each outcome to the
 * caller's callback. Each request made directly here subscribes on RxJava's io scheduler and
 * observes on the Android main thread. It subscribes a BaseObserver wrapped by addObserver from
 * ObserverManager, so its callbacks run on the main thread. BaseObserver splits the response into
 * onAttachSuccess and onAttachError: success values are forwarded unchanged, and errors pass only
 * the message, except in submitReportInfo, which also passes the error code. User info is the
 * exception to the direct API pattern: it is delegated to a MainPresenter kept in a field.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.TokenLoginRequestBody1;
import com.quarero.gac.passengercar.internet.PairCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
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

public class ReportModelImpl extends ObserverManager implements CheckCarReportContract.ReportModel {

    /**
     * Created on the first loadUserInfo call and reused afterwards; no other method touches it.
     */
    private MainPresenter userInfoModel;

    @Override
    public void getAllowCancelCount(String cityCode,String seriesCode, final ResultCallback<AllowCancelCountBean> callback) {
        // The first argument is always null and the last is the fixed code SC, the same value the
        // two submit methods store under type.
        AppControl.getApiService().getAllowCancelCount(null,cityCode,seriesCode,"SC").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AllowCancelCountBean>() {
                    @Override
                    protected void onAttachSuccess(AllowCancelCountBean allowCancelCountBean) {
                        callback.onSuccess(allowCancelCountBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the message is passed on, so the caller cannot see the error code.
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void calculateReturnOrder(String orderCode, final ResultCallback<ReturnOrderCalculateBean> callback) {
        // The order code is the only value the caller supplies; the other two arguments are fixed
        // at null and false.
        AppControl.getApiService().getReturnOrderCalculate(orderCode,null,false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReturnOrderCalculateBean>() {
                    @Override
                    protected void onAttachSuccess(ReturnOrderCalculateBean returnOrderCalculateBean) {
                        callback.onSuccess(returnOrderCalculateBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitReportMap(Map<String, String> param, final ResultCallback<Object> callback) {
        // Writes into the caller's map, so the map must be mutable and any existing type entry is
        // replaced; an unmodifiable map would throw UnsupportedOperationException here.
        param.put("type", "SC");
        // The map becomes one JSON object, so for example a map holding orderNo A1 is sent as an
        // object with orderNo A1 and type SC.
        AppControl.getApiService().submitTakeCarReport(RequestBodies.of(GsonUtils.toJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object response) {
                        callback.onSuccess(response);
                    }
                }));

    }

    @Override
    public void checkEarlyReturn(String orderNo, ResultCallback<Boolean> callback){
        AppControl.getApiService().checkEarlyReturn(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean s) {
                        callback.onSuccess(s);
                    }
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadUserInfo(ResultCallback<UserInfo> callback) {
        // Lazily built on first use; later calls reuse the same MainPresenter.
        if (userInfoModel == null){
            userInfoModel = new MainPresenter();
        }
        // The callback is handed over unchanged, so its thread and error behavior are whatever
        // getUserInfo2 provides.
        userInfoModel.getUserInfo2(callback);
    }

    @Override
    public void getFaceConfig(String token, final ResultCallback<FaceConfigBean> callback){
        // The contract calls this argument scene; here it is sent unchanged as the only argument
        // of getFaceBalance.
        AppControl.getApiService().getFaceBalance(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceConfigBean>() {
                    @Override
                    protected void onAttachSuccess(FaceConfigBean faceConfigBean) {
                        callback.onSuccess(faceConfigBean);
                    }
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void uploadFaceImages(String token, String userId, byte[] faceFile, byte[] livenessFile, String scene,
                                 final ResultCallback<String> callback) {
        //文件转为 okhttp 的 RequestBody
        File newFaceFile = BitmapFileUtils.saveBytesToFile(faceFile,token,"imageResult.jpg");
        // Both byte arrays are first written to files with the same token argument, the face image
        // as imageResult.jpg and the liveness image as livenessFile.jpg; the file names the server
        // sees are set separately in the multipart parts below.
        File newlivenessFile = BitmapFileUtils.saveBytesToFile(livenessFile,token,"livenessFile.jpg");
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFaceFile);
        RequestBody reqliveness = RequestBody.create(MediaType.parse("multipart/form-data"), newlivenessFile);
        // The builder is used only to produce the two named parts, faceFile and livenessFile; only
        // its parts list is passed to the request, not the built body.
        final MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("faceFile", "faceFile.jpg", reqFile)
                .addFormDataPart("livenessFile", "livenessFile.jpg", reqliveness)
                .setType(MultipartBody.FORM)
                .build();
        // The userId argument is sent under the phone key, next to the scene value.
        Map<String,String> params = new HashMap<>();
        params.put("phone",userId);
        params.put("scene",scene);
        AppControl.getApiService().faceDistinguishpassive(params,multipartBody.parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        callback.onSuccess(s);
                    }
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkFacePlusForPhone(Context activity, final ResultCallback<FacePlusCheckForPhone> callback) {

    }

    @Override
    public void tokenLogin(String phone, String verifyCode, final ResultCallback<User> callback) {
        // The login body combines the phone and code with the fixed values mobile and ANDROID, the
        // device's Android release string, and the selected city's code and name read from
        // PrefStore.
        String phoneSystem = Build.VERSION.RELEASE;
        String provinceCode = PrefStore.getSelectedCityCode();
        String provinceName = PrefStore.selectedCity;
        TokenLoginRequestBody1 tokenLoginRequestBody = new TokenLoginRequestBody1(phone,verifyCode,"mobile","ANDROID",phoneSystem,provinceCode,provinceName);
        // The request object is wrapped by RequestBodies.ofObject and sent to loginOnceToken as
        // its body.
        final RequestBody requestBody = RequestBodies.ofObject(tokenLoginRequestBody);
        AppControl.getApiService().loginOnceToken(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User user) {
                        callback.onSuccess(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void uploadFaceUserInfo(FaceUserInfoRequestBody body, final ResultCallback<Object> callback) {
    }

    @Override
    public void submitReportInfo(Map<String,String> param, final PairCallback<Object> pairCallback) {
        // Adds the same type entry to the caller's map as submitReportMap, but the report goes to
        // returnCarReportSr and failures are reported through the PairCallback.
        param.put("type", "SC");
        AppControl.getApiService().returnCarReportSr(RequestBodies.of(GsonUtils.toJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Passing the error code as well as the message lets the caller react to
                        // particular server error codes, which the other methods here do not
                        // allow.
                        pairCallback.onFailureDetail(modeErrorMessage.getErrcode(),modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object response) {
                        pairCallback.onSuccess(response);
                    }
                }));
    }


}
