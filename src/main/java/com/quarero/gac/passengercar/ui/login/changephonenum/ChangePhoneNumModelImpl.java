/*
 * Sends the change-phone, face-check, face-verify and SMS-code requests through the API service
 * from AppControl, and passes each reply to a listener supplied by the caller. Each request
 * follows the same chain. It wraps a request body with RequestBodyFactory, runs on the io
 * scheduler, observes on the Android main thread, and subscribes a BaseObserver passed through the
 * inherited addObserver. Success goes to the listener's attach and errors go to failure. User-info
 * lookups are delegated to a HomeModelImpl that is built lazily.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangePhoneNumRequestBody;
import com.quarero.gac.passengercar.bean.request.ChangePhoneRequestBody;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.SmsRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ChangePhoneNumModelImpl extends ObserverManager implements ChangePhoneNumContract.ChangePhoneModel {

    /**
     * Stays null until the first getUserInfo call, then is created once and reused for every later
     * lookup.
     */
    private HomeModelImpl homeModel;

    @Override
    public void getLoginSms(String deviceId, String phoneNum, IDataListener<String> go) {

    }

    /**
     * Unlike the other requests, errors here report the error code as well as the message, through
     * the two-argument failure of CreateOrderIDataListener, so the caller can branch on the code.
     */
    @Override
    public void changeUserPhoneNum(String identity, String phone, String code, String device_id, String mobile, String env, String version, String invite_code,
                                   String deviceId, String pwd, final CreateOrderIDataListener<User> go) {
        // The body takes code after invite_code and pwd before deviceId, so its argument order
        // differs from this method's parameter order. Both device_id and deviceId are sent.
        AppControl.getApiControlService()
                .changeLosePhone(RequestBodyFactory.create(new ChangePhoneRequestBody(identity, phone, device_id,
                        mobile, env, version, invite_code, code, pwd, deviceId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<User>() {

                    @Override
                    protected void onAttachSuccess(User user) {
                        go.attach(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // The error code becomes the first argument. The presenter compares it
                        // with "promptMessage" to choose between a notice dialog and
                        // registerFailure.
                        go.failure(msg.getErrcode(), msg.getErrmsg());
                    }
                }));

    }

    /**
     * Errors are reported by message only. On success the presenter reads the biz token and
     * enrollee id from the FacePlusCheckForPhone to start face detection.
     */
    @Override
    public void facePlus3Check(String mobile, IDataListener<FacePlusCheckForPhone> go) {

        AppControl.getApiControlService()
                .facePlus2AuthPhone(RequestBodyFactory.create(new ChangePhoneNumRequestBody(mobile)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<FacePlusCheckForPhone>() {
            @Override
            protected void onAttachSuccess(FacePlusCheckForPhone facePlusCheck) {
                go.attach(facePlusCheck);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                go.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void facePlus3AuthCheck(FaceUserInfoRequestBody requestBody, IDataListener<Object> go) {
        // A null body fails at once through the listener with a fixed error text, and no request
        // is sent.
        if (requestBody == null) {
            go.failure("程序异常，提交失败！");
            return;
        }
        AppControl.getApiControlService().facePlus2AuthPhoneCheck(RequestBodyFactory.create(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object facePlusCheck) {
                // The server's response object is discarded, and the listener receives a fixed
                // success text instead.
                go.attach("提交信息成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                go.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> dataListener) {
        if (homeModel == null) {
            homeModel = new HomeModelImpl();
        }
        // Delegates the whole lookup, listener included, to HomeModelImpl, so success and failure
        // behave exactly as they do there.
        homeModel.getUserInfo(dataListener);
    }

    @Override
    public void getLoginSmsNew(String deviceId, String phoneNum, final String verifType, final IDataListener<String> go) {
        // verifType chooses the success text below. "1" yields the voice-call message, and any
        // other value, including the "" the presenter passes, yields the text-code message.
        // verifType must not be null, or equals throws when the reply arrives.
        SmsRequestBody body = new SmsRequestBody(phoneNum, deviceId, verifType);
        AppControl.getApiControlService()
                .getRegistCode(RequestBodyFactory.create(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String s) {
                go.attach(verifType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                go.failure(msg.getErrmsg());
            }
        }));
    }

}
