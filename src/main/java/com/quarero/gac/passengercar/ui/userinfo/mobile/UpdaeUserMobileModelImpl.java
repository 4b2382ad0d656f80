/*
 * Sends the three network requests of the change-mobile flow: request a verification code, check a
 * code, and change the number. Each method wraps its arguments in a request body, subscribes on
 * the IO scheduler, observes on the Android main thread, and turns the response into a fixed
 * success text or the server's error for the caller's listener. Observers pass through addObserver
 * from ObserverManager, which the class extends.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ChangeMobileRequestBody;
import com.quarero.gac.passengercar.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.passengercar.bean.request.SmsRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Keeps no fields of its own, so concurrent calls do not share state beyond what ObserverManager
 * holds.
 */
public class UpdaeUserMobileModelImpl extends ObserverManager implements UpdaeUserMobileContract.UpdaeUserMobileModel {

    @Override
    public void changUserMobile(String phone, String code, CreateOrderIDataListener<String> listener) {
        // The phone and code are serialized into the request body by RequestBodyFactory before the
        // service call.
        RequestBody body = RequestBodyFactory.create(new ChangeMobileRequestBody(phone, code));
        // observeOn(mainThread) means the listener callbacks run on the UI thread, so the
        // presenter can touch views directly from them.
        AppControl.getApiControlService().updateMobile(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The response data is ignored, and success always reports the same fixed
                        // confirmation string.
                        listener.attach("手机号修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPhoneticsSms(String deviceid, String phone, String verifType, CreateOrderIDataListener<String> listener) {
        SmsRequestBody smsRequestBody = new SmsRequestBody(phone, deviceid, verifType);
        RequestBody body = RequestBodyFactory.create(smsRequestBody);
        AppControl.getApiControlService().getResetPhoneCode(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        // When verifType is "1" (set by the presenter for voice codes) the text
                        // tells the user to expect a call; any other value, including "", gives
                        // the plain sent message.
                        listener.attach(verifType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Both errcode and errmsg are passed on so the presenter can branch on the
                        // code.
                        listener.failure(error.getErrcode(), error.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkCode(String phone, String code, IDataListener<String> listener) {
        RequestBody body = RequestBodyFactory.create(new CheckUserPwdCodeRequestBody(phone, code));
        AppControl.getApiControlService().checkCode(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        listener.attach("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // IDataListener's failure takes one string, so only errmsg reaches the
                        // caller and the error code is dropped.
                        listener.failure(message.getErrmsg());
                    }
                }));
    }
}
