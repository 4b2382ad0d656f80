/*
 * Performs the network side of the verification screen. Sending and checking codes are passed to a
 * new LoginModelImpl on each call. Password reset builds its own request: it encrypts the mobile
 * number and new password with StringCipherUtils, adds device and city details, and sends it
 * through the API service on an io thread. The result reaches the caller's RequestCallback on the
 * main thread.
 */
package com.quarero.gac.passengercar.ui.login.check;

import android.os.Build;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ResetPwdRequestBody1;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.login.LoginModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodies;

import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

/**
 * 逻辑层:业务逻辑,采取的是接口回调的方法
 */
public class AuthLoginModel extends ObserverManager implements AuthLoginContract.Model {

    @Override
    public void resetPassword(String mobile, String newPassword, String code, String version, RequestCallback<String> callback) {
        // The OS release string and the city saved in PrefStore go with every reset request.
        String deviceVersion = Build.VERSION.RELEASE;
        String selectedCityCode = PrefStore.getSelectedCityCode();
        String selectedCityName = PrefStore.selectedCity;
        // addObserver registers the observer with the ObserverManager base before it is
        // subscribed.
        AppControl.getApiService()
                .changePasswordUser(RequestBodies.bodyToJsonRequest(new ResetPwdRequestBody1(StringCipherUtils.encrypt(mobile),
                        code,
                        StringCipherUtils.encrypt(newPassword),
                        version,
                        "mobile",
                        "ANDROID",
                        deviceVersion,
                        selectedCityCode,
                        selectedCityName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        // Failures pass only the server's error text to the callback.
                        callback.onError(e.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response body is ignored, and success always reports the same fixed
                        // message.
                        callback.onSuccess("密码修改成功");
                    }
                }));
    }

    @Override
    public void sendVerifyCode(String captcha, String mobile, String version, RequestCallback<String> callback) {
        // captcha and version are forwarded as given; AuthLoginPresenter passes an empty captcha
        // and its code type as version.
        new LoginModelImpl().getVerifyCodeWithCallback(captcha, mobile, version, callback);
    }

    @Override
    public void checkVerifyCode(String mobile, String content, RequestCallback<String> callback) {
        new LoginModelImpl().checkVerifyCode(mobile, content, callback);
    }
}
