/*
 * Sends the three password-change requests to the API service: checking a code, asking for a code,
 * and setting a new password. Each call encrypts the phone number with StringCipherUtils and wraps
 * the body as a JSON request. It then subscribes on the IO scheduler and delivers the result on
 * the Android main thread. Results reach the caller's RequestCallback either as a fixed success
 * text or as the server's errmsg. Every observer is registered through addObserver, inherited from
 * ObserverManager, before it is subscribed.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import android.os.Build;

import app.prefs.PrefStore;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.passengercar.bean.request.GetCodeRequestBody1;
import com.quarero.gac.passengercar.bean.request.ResetPwdRequestBody1;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

public class ChangPwdModelImpl extends ObserverManager implements ChangPwdContract.ChangPwdModel {

    @Override
    public void checkPwdCode(String phone, String code, RequestCallback<String> callBack) {
        // Only the phone is encrypted; the code goes out exactly as the user typed it. The
        // response body is ignored, and success always yields the same confirmation text.
        AppControl.getApiService()
                  .post(RequestBodies.bodyToJsonRequest(
                          new CheckUserPwdCodeRequestBody(StringCipherUtils.encrypt(phone),code)))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(addObserver(new BaseObserver<Object>() {
                      @Override
                      protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                          callBack.onError(error.getErrmsg());
                      }

                      @Override
                      protected void onAttachSuccess(Object result) {
                          callBack.onSuccess("效验成功");
                      }
                  }));
    }

    @Override
    public void requestCode(String type, String phone, String codeType, RequestCallback<String> callBack) {
        // The body holds only the encrypted phone, so the type argument is not sent. codeType is
        // read only after success, to choose between the voice-call and text-message confirmation
        // texts, with "1" meaning voice.
        AppControl.getApiService()
                  .getVerifyCode(RequestBodies.bodyToJsonRequest(
                          new GetCodeRequestBody1(StringCipherUtils.encrypt(phone))))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(addObserver(new BaseObserver<String>() {
                      @Override
                      protected void onAttachSuccess(String result) {
                          callBack.onSuccess(codeType.equals("1")? "发送语音验证码成功，请注意接听电话" :"验证码发送成功");
                      }

                      @Override
                      protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                          callBack.onError(error.getErrmsg());
                      }
                  }));
    }

    @Override
    public void resetPassword(String phone, String pwd, String code, String captcha, RequestCallback<String> callBack) {
        // The device's Android release and the selected city are sent alongside the credentials.
        // The city code comes from the PrefStore getter and the city name from its field.
        String device_version = Build.VERSION.RELEASE;
        String cityId = PrefStore.getSelectedCityCode();
        String cityName = PrefStore.selectedCity;

        // Both phone and password are encrypted, while code and captcha are passed as given. The
        // fixed "mobile" and "ANDROID" values fill their slots in the order the
        // ResetPwdRequestBody1 constructor takes them.
        ResetPwdRequestBody1 requestBody1 = new ResetPwdRequestBody1(StringCipherUtils.encrypt(phone),
                code, StringCipherUtils.encrypt(pwd), captcha, "mobile", "ANDROID", device_version, cityId, cityName);

        AppControl.getApiService()
                .changePasswordUser(RequestBodies.bodyToJsonRequest(requestBody1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object result) {
                        callBack.onSuccess("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Failures pass on only the server's errmsg text to the callback.
                        callBack.onError(error.getErrmsg());
                    }
                }));
    }

}
