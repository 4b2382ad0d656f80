/*
 * Sends the three password-related network requests: change password, verify code and send code.
 * Each builds a request body, runs the call on an IO thread and observes it on the Android main
 * thread. The call then reports a fixed success message or the server's error message to the
 * IDataListener it was given. Each observer goes through addObserver inherited from
 * ObserverManager before it subscribes.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ChangeUserPwdRequestBody;
import com.quarero.gac.passengercar.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.passengercar.bean.request.SmsRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ChangUserPwdModelImpl extends ObserverManager implements ChangUserPwdContract.ChangUserPwdModel {
    @Override
    public void changUserPwd(String phone, String newPwd, String code, IDataListener<String> listener) {
        ChangeUserPwdRequestBody changUserPwdRequestBody = new ChangeUserPwdRequestBody(phone, newPwd, code);
        AppControl.getApiControlService()
                .changUserPwd(RequestBodyFactory.create(changUserPwdRequestBody))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        listener.attach("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPhoneticsSms(String deviceid, String phone, String verifType, IDataListener<String> listener) {
        // The body takes phone first and device id second, the reverse of this method's parameter
        // order.
        SmsRequestBody smsRequestBody = new SmsRequestBody(phone, deviceid, verifType);
        AppControl.getApiControlService().getResetCode(RequestBodyFactory.create(smsRequestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {

                    @Override
                    protected void onAttachSuccess(String data) {

                        // Only the type string "1" gets the voice-call message; "" or any other
                        // value gets the text-code message.
                        listener.attach(verifType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkCode(String phone, String code, IDataListener<String> listener) {
        CheckUserPwdCodeRequestBody requestBody = new CheckUserPwdCodeRequestBody(phone, code);
        AppControl.getApiControlService().checkCode(RequestBodyFactory.create(requestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The response data is ignored; any success reply produces the same fixed
                        // message.
                        listener.attach("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));

    }
}
