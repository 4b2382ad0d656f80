/*
 * Implements the registration model as Rx network calls. Each request body is built from the given
 * fields, with the passwords or login name passed through StringCipherUtils.encrypt, and
 * RequestBodies turns it into a JSON request. The API service sends it on the io scheduler and
 * delivers the result on the Android main thread. Each observer goes through the inherited
 * addObserver before subscribing. BaseObserver splits the outcome: success goes to
 * callback.onSuccess, and errors go to callback.onWarning with the response's error code and
 * message. User info is fetched by delegating to a MainPresenter.
 */
package com.quarero.gac.passengercar.ui.register;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.GetCodeRequestBody1;
import com.quarero.gac.passengercar.bean.request.RegisterRequestBody1;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.RequestBodies;

import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

public class RegisterModelImpl extends ObserverManager implements RegisterContract.RegisterModel {
    /**
     * Created with each model instance and used by fetchUserInfo to load user info.
     */
    private MainPresenter mainPresenter = new MainPresenter();

    @Override
    public void register(String password, String loginName, String nickName, String verifyCode, String gender, String cardNo, String cardImgFront, String cardImgBack, String confirmPassword, String invite, ErrorCallback<User> callback) {
        // City code and name come from PrefStore rather than from the caller, so registration uses
        // whichever city is selected at the moment of the call.
        String cityCode = PrefStore.getSelectedCityCode();
        String cityName = PrefStore.selectedCity;
        AppControl.getApiService().registerUser(RequestBodies.bodyToJsonRequest(new RegisterRequestBody1(StringCipherUtils.encrypt(password), StringCipherUtils.encrypt(confirmPassword), loginName, invite, nickName, verifyCode, gender, cardNo, cityCode, cityName)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User user) {
                        callback.onSuccess(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onWarning(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }

    @Override
    public void sendVerifyCode(String regionCode, String loginName, String type, ErrorCallback<String> callback) {
        // The request body carries the encrypted login name; the success text depends on type,
        // checked only once the response arrives.
        AppControl.getApiService().getVerifyCode(RequestBodies.bodyToJsonRequest(new GetCodeRequestBody1(StringCipherUtils.encrypt(loginName))))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        // Only the exact string "1" yields the voice-call message (voice code
                        // sent, please answer the phone); any other type gets the plain code-sent
                        // message. type must be non-null when the response arrives, since equals
                        // is called on it.
                        String msg = type.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功";
                        callback.onSuccess(msg);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onWarning(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchUserInfo(RequestCallback<UserInfo> callback) {
        // Passes the caller's callback straight to MainPresenter.getUserInfo2, so the result
        // reaches the caller unchanged.
        if (null != mainPresenter) mainPresenter.getUserInfo2(callback);
    }
}
