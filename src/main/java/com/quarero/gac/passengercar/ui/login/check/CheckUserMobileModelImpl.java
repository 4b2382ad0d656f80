/*
 * Performs the requests behind the contract. Password reset and code checking go through the API
 * service as RxJava streams, subscribed on the IO scheduler and observed on the Android main
 * thread. Code sending delegates to a new LoginModelImpl. Each outcome becomes a single attach or
 * failure call on the supplied IDataListener, and each Rx observer passes through the inherited
 * addObserver before subscribing.
 */
package com.quarero.gac.passengercar.ui.login.check;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.passengercar.bean.request.ResetPassworRequestBody;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.login.LoginModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CheckUserMobileModelImpl extends ObserverManager implements CheckUserMobileContract.CheckUserMobileModel {


    @Override
    public void changUserPwd(String token, String newPassword, String telphoneCode, final IDataListener<String> dataListener) {
        // The response body is ignored on success; attach receives a fixed message instead.
        AppControl.getApiControlService().resetPasswor(RequestBodyFactory.create(new ResetPassworRequestBody(token, newPassword, telphoneCode)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object model) {
                        dataListener.attach("密码修改成功");

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only errmsg from the error model reaches the listener.
                        dataListener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPhoneticsSms(String deviceid, String userMobile, String verifType, IDataListener<String> dataListener) {
        // A new LoginModelImpl is created for each request rather than being kept as a field.
        LoginModelImpl model = new LoginModelImpl();
        model.getVerifyCode(deviceid, userMobile, verifType, new ErrorCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dataListener.attach(data);
            }

            @Override
            public void onError(String errorMsg) {
                dataListener.failure(errorMsg);
            }

            // Warnings are reported as plain failures and errorCode is dropped, so the listener
            // cannot tell a warning from an error.
            @Override
            public void onWarning(String errorCode, String errorMsg) {
                dataListener.failure(errorMsg);
            }
        });
    }

    @Override
    public void checkCode(String userMobile, String code, final IDataListener<String> dataListener) {
        AppControl.getApiControlService().checkCode(RequestBodyFactory.create(new CheckUserPwdCodeRequestBody(userMobile,code)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object model) {
                        // As with changUserPwd, the success payload is discarded and a fixed
                        // message is passed.
                        dataListener.attach("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        dataListener.failure(message.getErrmsg());

                    }
                }));
    }


}
