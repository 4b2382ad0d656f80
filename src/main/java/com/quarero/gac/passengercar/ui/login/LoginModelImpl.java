/*
 * Sends the login screen's network requests through AppControl's API service and turns each
 * response into a callback. Each method builds a request body, encrypts the phone number (and for
 * password login the password) with StringCipherUtils, serializes it to JSON, runs the call on the
 * io scheduler and delivers results on the Android main thread, so callbacks may touch views.
 * Every subscriber is registered with addObserver from ObserverManager before it subscribes.
 * Methods taking ErrorCallback report failures with the server code through onWarning; those
 * taking RequestCallback pass only the message to onError.
 */
package com.quarero.gac.passengercar.ui.login;

import android.os.Build;

import app.prefs.PrefStore;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.CheckAuthRequestBody;
import com.quarero.gac.passengercar.bean.request.GetCodeRequestBody1;
import com.quarero.gac.passengercar.bean.request.LoginWithCodeRequestBody1;
import com.quarero.gac.passengercar.bean.request.LoginWithPwdRequestBody1;
import com.quarero.gac.passengercar.bean.request.TokenLoginRequestBody1;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

/**
 * 登录数据处理(网络请求数据等) Model接口实现类
 */
public class LoginModelImpl extends ObserverManager implements LoginContract.LoginModel {

    /**
     * 发送验证码
     */
    @Override
    public void getVerifyCode(final String url, String phone, final String type, final ErrorCallback<String> errorCallback) {
        AppControl.getApiService().loginCaptcha(RequestBodies.bodyToJsonRequest(new GetCodeRequestBody1(StringCipherUtils.encrypt(phone)))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String msgModel) {
                // type must not be null because equals is called on it; "1" yields the voice-call
                // text, and anything else, such as the "" of a default request, yields the SMS
                // text. The server's reply string is not passed on.
                if (type.equals("1")) {
                    errorCallback.onSuccess("发送语音验证码成功，请注意接听电话");
                } else {
                    errorCallback.onSuccess("验证码发送成功");
                }
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                // The error code is kept so the presenter can show "promptMessage" errors as a
                // dialog instead of an inline error.
                errorCallback.onWarning(responseThrowable.getErrcode(),responseThrowable.getErrmsg());
            }
        }));
    }

    /**
     * 验证码登录
     */
    @Override
    public void loginWithCode(String mobilePhone, String authCode, String deviceToken, String deviceType, String clientType, String version, String locCity, String locCityCode, final ErrorCallback<User> callback) {
        // City name and code are read from PrefStore at the moment of the call and sent in the
        // body.
        String city = PrefStore.getCachedCity();
        String cityCode = PrefStore.selectedCity;
        // Only the phone number is encrypted; the auth code and device fields are sent as given.
        AppControl.getApiService().loginCaptchaUser(RequestBodies.bodyToJsonRequest(new LoginWithCodeRequestBody1(StringCipherUtils.encrypt(mobilePhone), authCode, deviceToken, deviceType, clientType, version, city, cityCode))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<User>() {
            @Override
            protected void onAttachSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                callback.onWarning(responseThrowable.getErrcode(),responseThrowable.getErrmsg());
            }
        }));
    }

    @Override
    public void getVerifyCodeWithCallback(String url, String phone, final String type, final RequestCallback<String> model1Callback) {
        // Calls the getVerifyCode endpoint instead of loginCaptcha; the success text is chosen by
        // type exactly as in getVerifyCode.
        AppControl.getApiService().getVerifyCode(RequestBodies.bodyToJsonRequest(new GetCodeRequestBody1(StringCipherUtils.encrypt(phone)))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String msgModel) {
                if (type.equals("1")) {
                    model1Callback.onSuccess("发送语音验证码成功，请注意接听电话");
                } else {
                    model1Callback.onSuccess( "验证码发送成功");
                }
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                model1Callback.onError(responseThrowable.getErrmsg());
            }
        }));
    }

    @Override
    public void checkVerifyCode(String phone, String code, final RequestCallback<String> callback) {
        AppControl.getApiService().post(RequestBodies.bodyToJsonRequest(new CheckAuthRequestBody(StringCipherUtils.encrypt(phone), code))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String msgModel) {
                // The server payload is ignored; success always reports the fixed text.
                callback.onSuccess("验证成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                callback.onError(responseThrowable.getErrmsg());
            }
        }));
    }

    @Override
    public void fetchUserInfo(final RequestCallback<UserInfo> callback) {
        AppControl.getApiService().getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<UserInfo>() {
            @Override
            protected void onAttachSuccess(UserInfo info) {
                // The global user info is replaced only by a non-null result, but the callback
                // receives the value either way, so callers must accept null.
                if (info != null) {
                    AppControl.setCurrentUserInfo(info);
                }
                callback.onSuccess(info);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                callback.onError(responseThrowable.getErrmsg());
            }
        }));
    }

    /**
     * 密码登录
     */
    @Override
    public void loginWithPassword(String phoneNum, String password, String deviceToken, String deviceType, String clientType, String version, String locCity, String locCityCode, final ErrorCallback<User> callback) {
        String city = PrefStore.getCachedCity();
        String cityCode = PrefStore.selectedCity;
        // Both phone number and password are encrypted before they go into the body.
        AppControl.getApiService().loginPassword(RequestBodies.bodyToJsonRequest(new LoginWithPwdRequestBody1(StringCipherUtils.encrypt(phoneNum),
                StringCipherUtils.encrypt(password), deviceToken, deviceType, clientType, version, city, cityCode))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<User>() {
            @Override
            protected void onAttachSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                callback.onWarning(responseThrowable.getErrcode(),responseThrowable.getErrmsg());
            }
        }));
    }

    @Override
    public void loginByToken(String token, String sl, final RequestCallback<User> callback) {
        // version is the Android OS release string, not an app version; the two fixed strings
        // below match what the presenter sends as device and client type for the other logins.
        String version = android.os.Build.VERSION.RELEASE;
        String city = PrefStore.getCachedCity();
        String cityCode = PrefStore.selectedCity;
        // The token and sl go into the body unencrypted, unlike the phone number in the other
        // requests.
        AppControl.getApiService().loginOnceToken(RequestBodies.bodyToJsonRequest(new TokenLoginRequestBody1(token, sl, "mobile", "ANDROID", version, city, cityCode))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<User>() {
            @Override
            protected void onAttachSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                // Only the message is forwarded; the server error code is dropped.
                callback.onError(responseThrowable.getErrmsg());
            }
        }));
    }
}
