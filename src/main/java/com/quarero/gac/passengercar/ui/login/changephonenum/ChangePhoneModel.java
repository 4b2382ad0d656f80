/*
 * Runs the backend calls for the change-phone flow. Each method with a body builds its request,
 * sends it through the API service from AppControl on the io scheduler, and observes the result on
 * the Android main thread. It then maps the observer's success and error hooks onto the caller's
 * callback. Every subscription is wrapped in addObserver from ObserverManager, so the base class
 * tracks each observer. User info is not requested here but handed to a MainPresenter built on
 * first use. changePhone encrypts the phone, password and user id, and checkVerificationCode
 * encrypts the phone, with StringCipherUtils; checkPicCode and verifyFace send the phone as given.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import android.content.Context;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.CheckPhoneInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.GetCodeRequestBody1;
import com.quarero.gac.passengercar.bean.request.LostPhoneRequestBody1;
import com.quarero.gac.passengercar.internet.ErrorCallback;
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
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

public class ChangePhoneModel extends ObserverManager implements ChangePhoneNumContract.Model {
    /**
     * Built on the first getUserInfo call and kept for later calls; it serves only user-info
     * lookups.
     */
    private MainPresenter userInfoModel;

    /**
     * Fetches the captcha image. On failure only the server's errmsg text reaches the callback,
     * and the error code is dropped.
     */
    @Override
    public void getPicCode(ErrorCallback<PicCodeBean> callback) {
        // subscribeOn puts the request on the io pool and observeOn delivers to the main thread,
        // so the callbacks can touch views directly.
        AppControl.getApiService().getCaptchaImage().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<PicCodeBean>() {
                    @Override
                    protected void onAttachSuccess(PicCodeBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onError(msg.getErrmsg());
                    }
                }));

    }
    @Override
    public void getUserInfo(ResultCallback<UserInfo> callback) {
        // The helper exists only after this first check, so getUserInfo is the one place that
        // creates it.
        if (userInfoModel == null) {
            userInfoModel = new MainPresenter();
        }
        userInfoModel.getUserInfo2(callback);
    }

    /**
     * Asks getFaceBalance for the face configuration of the scene key passed as sencse, then
     * forwards the bean or the errmsg text.
     */
    @Override
    public void getFaceConfig(String sencse, ResultCallback<FaceConfigBean> callback) {
        AppControl.getApiService().getFaceBalance(sencse).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceConfigBean>() {
                    @Override
                    protected void onAttachSuccess(FaceConfigBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onError(msg.getErrmsg());
                    }
                }));

    }

    /**
     * Writes both byte arrays into cacheFilePath as imageResult.jpg and livenessFile.jpg, wraps
     * each file as a form part, and posts the parts with phone and scene in a separate string map.
     * In the upload the parts carry the names faceFile.jpg and livenessFile.jpg, not the names
     * used on disk.
     */
    @Override
    public void verifyFace(String cacheFilePath, String oldPhone, byte[] imageResultBytes, byte[] livenessBytes, String sence, ResultCallback<String> callback) {
        File faceFile=BitmapFileUtils.saveBytesToFile(imageResultBytes,cacheFilePath,"imageResult.jpg");
        File livenessFile=BitmapFileUtils.saveBytesToFile(livenessBytes,cacheFilePath,"livenessFile.jpg");

        // Both files are declared with the generic multipart/form-data media type rather than an
        // image type.
        RequestBody requestFile1 =RequestBody.create(MediaType.parse("multipart/form-data"), faceFile);

        RequestBody requestFile2 =RequestBody.create(MediaType.parse("multipart/form-data"), livenessFile);


        // 创建 MultipartBody
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("faceFile", "faceFile.jpg", requestFile1)
                .addFormDataPart("livenessFile", "livenessFile.jpg", requestFile2)
                .setType(MultipartBody.FORM) // 设置类型为 multipart/form-data
                .build();

        // Phone and scene travel outside the multipart parts, in the map that
        // faceDistinguishpassive takes beside body.parts().
        Map<String, String> map = new HashMap<>();
        map.put("phone", oldPhone);
        map.put("scene",sence);
        // Only body.parts() goes to the service, so the MultipartBody serves to assemble the two
        // named parts.
        AppControl.getApiService().faceDistinguishpassive(map,body.parts()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onError(msg.getErrmsg());
                    }
                }));

    }

    /**
     * Sends checkId under the key type, next to the unencrypted phone, to checkUserPhone. The
     * presenter calls this with "2", and the server's reply string is passed on unchanged.
     */
    @Override
    public void checkPicCode(String oldPhone,String checkId, ResultCallback<String> callback) {

        HashMap<String, String> map = new HashMap<>();

        map.put("phone", oldPhone);
        map.put("type", checkId);

        AppControl.getApiService().checkUserPhone(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {

                    @Override
                    protected void onAttachSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onError(msg.getErrmsg());
                    }
                }));

    }

    @Override
    public void checkIdCard(String checkId, String phone, ResultCallback<String> callback) {

    }

    @Override
    public void uploadFaceInfo(FaceUserInfoRequestBody bodyRequest, ResultCallback<Object> callback) {

    }

    @Override
    public void checkFacePlusPhone(Context context, String phone, ResultCallback<FacePlusCheckForPhone> callback) {
    }

    /**
     * Builds a LostPhoneRequestBody1 and posts it as JSON. Phone, password and user id are
     * encrypted, the city code and city name come from PrefStore, and ticket, client type, OS name
     * and OS version go in as given.
     */
    @Override
    public void changePhone(String userId,String phone, String verifyCode, String ticket, String clientType, String osName, String osVersion, String imglyId, String msgId, String psd, ErrorCallback<User> callback) {

        // The city code comes from a getter and the city name from a static field. Both are read
        // at call time, so the request carries the city selected at that moment.
        String phoneCityId = PrefStore.getSelectedCityCode();
        String phoneCity = PrefStore.selectedCity;

        LostPhoneRequestBody1 body=new LostPhoneRequestBody1(StringCipherUtils.encrypt(phone),verifyCode,StringCipherUtils.encrypt(psd), StringCipherUtils.encrypt(userId),ticket,clientType,osName,osVersion,phoneCityId,phoneCity);

        AppControl.getApiService().resetPhoneUser(RequestBodies.bodyToJsonRequest(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User data) {
                        callback.onSuccess(data);
                    }

                    // Unlike the other requests, errors go to onWarning together with the server
                    // errcode, so the caller can branch on the code. The presenter treats
                    // promptMessage differently from other codes.
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onWarning(msg.getErrcode(), msg.getErrmsg());
                    }
                }));
    }

    /**
     * Sends the four values as a CheckPhoneInfo JSON body; on success the untyped response object
     * is passed through.
     */
    @Override
    public void checkFaceInfo(String vfToken, String checkToken, String checkId, String envir, ResultCallback<Object> callback) {
        CheckPhoneInfo body=new CheckPhoneInfo(vfToken,checkToken,checkId,envir);
        AppControl.getApiService().facePlus2FaceCheckWithoutPhone(RequestBodies.bodyToJsonRequest(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onError(msg.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onSuccess(o);
                    }
                }));
    }

    /**
     * The request carries only the encrypted phone number, and the server's success data is
     * discarded. On success the callback gets fixed text chosen by mid instead.
     */
    @Override
    public void checkVerificationCode(String smsServer, String phoneNum, String mid, ResultCallback<String> callback) {

        GetCodeRequestBody1 body=new GetCodeRequestBody1(StringCipherUtils.encrypt(phoneNum));

        AppControl.getApiService().setResetPhoneNumber(RequestBodies.bodyToJsonRequest(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        // mid "1" yields the voice-call code message; any other value yields the
                        // plain code-sent message. mid must be non-null, since equals is called on
                        // it. The presenter passes an empty string, which gives the plain message.
                        callback.onSuccess(mid.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onError(msg.getErrmsg());
                    }
                }));
    }

}
