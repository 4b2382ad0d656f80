/*
 * Sends the password-reset network requests. Each method wraps its arguments in a request body,
 * calls the shared API service on the IO scheduler, and delivers the result on the Android main
 * thread. Every observer passes through addObserver from ObserverManager before subscribing.
 * Success is reported with a fixed message chosen here rather than with the response data. Failure
 * forwards the server's error message and, for two of the three calls, its code.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.passengercar.bean.request.ResetPassworRequestBody;
import com.quarero.gac.passengercar.bean.request.SmsRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ResetUserPwdModelImpl extends ObserverManager implements ResetUserPwdContract.ResetUserPwdModel {
    @Override
    public void changUserPwd(String telphone, String pwd, String confirmPwd, String code, String token, String sign, String timestamp, CreateOrderIDataListener<String> dataListener) {
        // The response body is ignored. Any success reports the same fixed message.
        AppControl.getApiControlService()
                .resetPasswor(RequestBodyFactory.create(new ResetPassworRequestBody(telphone,pwd,confirmPwd,code,token,sign,timestamp))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                       dataListener.attach("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mode_error_message) {
                        // Passes both the error code and the message to the listener.
                        dataListener.failure(mode_error_message.getErrcode(),mode_error_message.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPhoneticsSms(String token, String telphone, final String verifType, final CreateOrderIDataListener<String> dataListener) {
        // The phone number comes first here, although the method receives the token first.
        SmsRequestBody body = new SmsRequestBody(telphone, token, verifType);
        AppControl.getApiControlService().getResetCode(RequestBodyFactory.create(body)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String stringBaseResponse) {
                // verifType "1" yields the voice-call message, and any other value yields the
                // text-code message. verifType must not be null, since equals is called on it.
                dataListener.attach(verifType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage mode_error_message) {
                dataListener.failure(mode_error_message.getErrcode(), mode_error_message.getErrmsg());
            }
        }));
    }

    @Override
    public void checkCode(String telphone, String code, final IDataListener<String> dataListener) {
        AppControl.getApiControlService()
                .checkCode(RequestBodyFactory.create(new CheckUserPwdCodeRequestBody(telphone,code))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // Fixed success text, and the response object is ignored.
                        dataListener.attach("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mode_error_message) {
                        // Only the error message is forwarded, and the error code is dropped.
                        dataListener.failure(mode_error_message.getErrmsg());
                    }
                }));
    }
}
