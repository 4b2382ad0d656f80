/*
 * Makes the two network calls behind the mobile change: sending a verification code and submitting
 * the new number. Each call builds a JSON request body with the phone number encrypted by
 * StringCipherUtils. It runs the request on the io scheduler, delivers the result on the Android
 * main thread and registers its observer through addObserver. Server errors reach the callback as
 * onWarning with the error code and message, and success reaches onSuccess with a fixed text.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ChangeMobileRequestBody1;
import com.quarero.gac.passengercar.bean.request.GetCodeRequestBody1;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

public class UserMobileModelImpl extends ObserverManager implements UserMobileContract.UserMobileModel {
    @Override
    public void sendVerifyCode(String steps, String phone, String voiceFlag, ErrorCallback<String> callback) {
        // Only the encrypted phone goes into the request body; voiceFlag affects just the success
        // text below.
        AppControl.getApiService().getRequestResetCode(RequestBodies.bodyToJsonRequest(new GetCodeRequestBody1(StringCipherUtils.encrypt(phone))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onWarning(message.getErrcode(), message.getErrmsg());
                    }

                    // voiceFlag must be non-null here because equals is called on it; the
                    // presenter always passes "" or "1".
                    @Override
                    protected void onAttachSuccess(String object) {
                        // "1" 表示语音验证码
                        callback.onSuccess(voiceFlag.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }
                }));
    }

    @Override
    public void changeMobileNumber(String phone, String verificationCode, ErrorCallback<String> callback) {
        PrefStore.getSelectedCityCode();
        String cityCode = PrefStore.selectedCity;

        // The verification code is sent as typed; only the phone is encrypted.
        AppControl.getApiService().changePhoneReset(RequestBodies.bodyToJsonRequest(new ChangeMobileRequestBody1(StringCipherUtils.encrypt(phone), verificationCode)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onWarning(message.getErrcode(), message.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object object) {
                        // The response body is ignored; any success yields the same fixed message.
                        callback.onSuccess("手机号修改成功");
                    }
                }));
    }
}
