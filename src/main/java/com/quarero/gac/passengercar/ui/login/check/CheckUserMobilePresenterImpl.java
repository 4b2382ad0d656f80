/*
 * Validates input and chooses which code to send before handing requests to
 * CheckUserMobileModelImpl. It then routes each result to the matching view callback and hides the
 * loading indicator. Text and voice requests share sendSms; the public entry points only set
 * verifType first, and the callback routes by a copy of it taken when the request starts. A
 * validation failure is reported through showMessage and returns without calling the model.
 */
package com.quarero.gac.passengercar.ui.login.check;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import app.device.NativeDeviceInfo;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class CheckUserMobilePresenterImpl extends BasePresenter<CheckUserMobileContract.CheckUserMobileView, CheckUserMobileContract.CheckUserMobileModel>
        implements CheckUserMobileContract.CheckUserMobilePresenter {
    /**
     * Assigned only in initModel and used by changUserPwd, checkCode and sendSms.
     */
    private CheckUserMobileContract.CheckUserMobileModel mModel;
    /**
     * sendSms reads this when the request is sent, and its callback uses that value.
     * getLoginSms sets it to empty for a text code.
     */
    private String verifType = "";//语音验证码固定为1

    public CheckUserMobilePresenterImpl(CheckUserMobileContract.CheckUserMobileView view, Activity mContext) {
        super(view, mContext);

    }

    @Override
    protected void initModel() {
        this.mModel = new CheckUserMobileModelImpl();

    }

    @Override
    public void start() {

    }

    @Override
    public void changUserPwd(String token, String newPassword, String confirmPassword, String telphoneCode1) {
        // Checks run in order and stop at the first failure: token, code, new password, match,
        // then length. For example, an empty code together with mismatched passwords reports only
        // the code prompt.
        if (StringHelper.isEmpty(token)) {
            view.showMessage("请输入手机号");
            return;
        } else if (StringHelper.isEmpty(telphoneCode1)) {
            view.showMessage("请输入验证码");
            return;
        } else if (StringHelper.isEmpty(newPassword)) {
            view.showMessage("请输入新密码");
            return;
        } else if (!StringHelper.isEquals(newPassword, confirmPassword)) {
            view.showMessage("确认密码与新密码不一致！");
            return;
        } else if (newPassword.length() < 6) {
            view.showMessage("您的密码长度过短（6-20位密码）！");
        } else {
            mModel.changUserPwd(token, newPassword, telphoneCode1, new IDataListener<String>() {
                @Override
                public void attach(String message) {

                    view.attachChangUserPwd(message);
                    // Both outcomes notify the view first and then hide the loading indicator.
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    view.onChangUserPwdFail(message);
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void checkCode(String userMobile, String code) {
        if (StringHelper.isEmpty(userMobile)) {
            view.showMessage("请输入手机号");
            return;
        } else if (StringHelper.isEmpty(code)) {
            view.showMessage("请输入验证码");
            return;
        } else {

            mModel.checkCode(userMobile, code, new IDataListener<String>() {
                @Override
                public void attach(String message) {

                    view.attachCheckCode(message);
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // Check failures reuse onChangUserPwdFail, so the view handles them the same
                    // way as password errors.
                    view.onChangUserPwdFail(message);
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void getLoginSms(String userMobile) {
        verifType = "";
        sendSms(userMobile);
    }

    @Override
    public void getPhoneticsSms(String userMobile) {
        verifType = "1";
        sendSms(userMobile);
    }

    private void sendSms(String userMobile) {
        // The device id is read before the phone check; if either is empty, the method returns
        // before showLoading.
        String deviceid = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
        if (StringHelper.isEmpty(userMobile)) {
            view.showMessage("请输入手机号码");
            return;
        }
        if (StringHelper.isEmpty(deviceid)) {
            view.showMessage("获取不到设备唯一标识！");
            return;
        }

        view.showLoading();
        // Copies verifType so that a later request of the other type cannot change how this result
        // is routed; for example, if a text request is followed by a voice request, the text
        // callback still sees "".
        final String requestType = verifType;
        mModel.getPhoneticsSms(deviceid, userMobile, requestType, new IDataListener<String>() {
            @Override
            public void attach(String message) {
                // If view is null when the response arrives, the result is dropped.
                if (view != null) {
                    // "1" routes to the voice callback, which starts no countdown; anything else
                    // goes to the text callback, which starts one in the activity.
                    if ((requestType.equals("1"))) {
                        view.attachChangUserVoiceCode(message);
                    } else {
                        view.attachChangUserCode(message);
                    }
                    view.dismissLoading();
                }
            }

            @Override
            public void failure(String message) {
                if (view != null) {
                    // Failures go to showMessage, so a failure message of "401" makes the activity
                    // request another text code.
                    view.showMessage(message);
                    view.dismissLoading();
                }
            }
        });
    }
}
