/*
 * Sends the password-reset network requests: check an SMS code, send a code, submit a new password
 * and fetch a captcha image. Each method builds a request body, encrypts the phone number (and,
 * for a reset, the new password) with StringCipherUtils, runs the call on the IO scheduler and
 * delivers the result on the Android main thread. Observers are registered through the inherited
 * addObserver before subscribing. A server error reaches checkVerifyCode and getPicCode callers
 * through onError, and reaches callers that send a code or reset through onWarning with its error
 * code, so those callers can branch on the code.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.passengercar.bean.request.GetCodeRequestBody1;
import com.quarero.gac.passengercar.bean.request.ResetPwdRequestBody1;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

public class ResetPwdModel extends ObserverManager implements ResetPwdContract.Model {

    @Override
    public void checkVerifyCode(String mobilePhone, String verificationCode, final RequestCallback<String> callback) {
        AppControl.getApiService().post(RequestBodies.toRequestBody(
                        new CheckUserPwdCodeRequestBody(StringCipherUtils.encrypt(mobilePhone), verificationCode)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onSuccess("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void sendVerifyCode(String countryCode, String mobilePhone, final String voiceType, final ErrorCallback<String> callback) {
        AppControl.getApiService().getVerifyCode(RequestBodies.toRequestBody(
                        new GetCodeRequestBody1(StringCipherUtils.encrypt(mobilePhone))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        callback.onSuccess(voiceType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onWarning(error.getErrcode(), error.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitResetPassword(String telphone, String pwd, String repeatPwd, String verCode, String picCode, String uuid, String countryCode, String source, String userType, final ErrorCallback<String> callback) {
        // The city code and name come from stored preferences, not from the caller, and are sent
        // along with the reset.
        String cityCode = PrefStore.getSelectedCityCode();
        String cityName = PrefStore.selectedCity;

        // The argument order differs from the method's own order: repeatPwd goes second and is not
        // encrypted, while pwd goes third and is encrypted, following the constructor order of
        // ResetPwdRequestBody1.
        ResetPwdRequestBody1 reqBody = new ResetPwdRequestBody1(StringCipherUtils.encrypt(telphone), repeatPwd,
                StringCipherUtils.encrypt(pwd), verCode, picCode, uuid, countryCode, cityCode, cityName, source, userType);

        AppControl.getApiService().changeCaptchaPassword(RequestBodies.toRequestBody(reqBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onSuccess("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onWarning(error.getErrcode(), error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPicCode(RequestCallback<PicCodeBean> callback) {
        // The captcha request has no body, and a successful response is handed on unchanged so the
        // caller gets both the image and its key.
        AppControl.getApiService().getCaptchaImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<PicCodeBean>() {

                    @Override
                    protected void onAttachSuccess(PicCodeBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
