/*
 * Validates the reset-password form and the SMS request form, then hands each request to the model
 * created in initModel and sends the callback result back to the view. changUserPwd and checkCode
 * check their inputs in a fixed order and stop at the first failure with one message. getLoginSms
 * and getPhoneticsSms share sendSms and differ only in the verifType they set just before calling
 * it, which sendSms copies into the request. A two-argument failure typed "promptMessage" opens a
 * modal notice instead of the usual failure path.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import android.app.Activity;
import android.os.Build;

import com.quarero.gac.passengercar.AppControl;
import app.device.NativeDeviceInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.RegexUtil;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ResetUserPwdPresenterImpl extends BasePresenter<ResetUserPwdContract.ResetUserPwdView, ResetUserPwdContract.ResetUserPwdModel> implements ResetUserPwdContract.ResetUserPwdPresenter {
    /**
     * Assigned only in initModel; every request method below calls through it.
     */
    private ResetUserPwdContract.ResetUserPwdModel mModel;
    /**
     * Picks the SMS channel for sendSms: "" for a text code, "1" for a voice code. Each request
     * keeps the value it was sent with.
     */
    private String verifType="";

    public ResetUserPwdPresenterImpl(ResetUserPwdContract.ResetUserPwdView view, Activity ctx) {
        super(view, ctx);
    }

    @Override
    protected void initModel() {
        mModel = new ResetUserPwdModelImpl();
    }

    @Override
    public void changUserPwd(String phone, String pwd, String affirmPwd, String verificationCode) {
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringHelper.isEmpty(verificationCode)) {
            view.showMessage("请输入验证码");
            return;
        }
        if (StringHelper.isEmpty(pwd)) {
            view.showMessage("请输入新密码");
            return;
        }
        if (!StringHelper.isEquals(pwd, affirmPwd)) {
            view.showMessage("确认密码与新密码不一致！");
            return;
        }
        if (!RegexUtil.isAvailablePwd(pwd)) {
            view.showMessage("密码必须是6-20位字母与数字组合");
            return;
        }
        if(phone.length() != 11){
            view.showMessage("请检查您的手机格式");
            return;
        }

        // The OS release, the device id and the fixed "mobile" and "ANDROID" values go out with
        // the change request.
        String phoneSystemVersion = Build.VERSION.RELEASE; // Android系统版本 如 "4.1.1"
        String mobileId = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
        mModel.changUserPwd(phone, pwd, verificationCode, mobileId, "mobile", "ANDROID", phoneSystemVersion, new CreateOrderIDataListener<String>() {
            @Override
            public void attach(String data) {
                view.attachChangUserPwd(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String desc) {
                view.onChangUserPwdFail(desc);
                view.dismissLoading();
            }

            @Override
            public void failure(String type, String message) {
                // A "promptMessage" failure is shown as a dialog with the server's text. Any other
                // type goes to onChangUserPwdFail, like the one-argument failure.
                if ("promptMessage".equals(type)) {
                    view.dismissLoading();
                    DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                } else {
                    view.onChangUserPwdFail(message);
                    view.dismissLoading();
                }

            }

        });
    }

    @Override
    public void checkCode(String phone, String verifCode) {
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringHelper.isEmpty(verifCode)) {
            view.showMessage("请输入验证码");
            return;
        }
        if(phone.length() != 11){
            view.showMessage("请检查您的手机格式");
            return;
        }

        mModel.checkCode(phone, verifCode, new IDataListener<String>() {
            @Override
            public void attach(String data) {
                view.attachCheckCode(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                view.onChangUserPwdFail(message);
                view.dismissLoading();
            }
        });

    }

    @Override
    public void getLoginSms(String phone) {
        // The empty type selects a text code, and it must be set before sendSms reads it.
        verifType="";
        sendSms(phone);
    }

    @Override
    public void getPhoneticsSms(String phone) {
        verifType="1";
        sendSms(phone);
    }

    /**
     * The device id is read before any check. An empty id blocks sending, just like an empty or
     * non-11-character phone. showLoading runs only after all checks pass, and every callback
     * below dismisses it.
     */
    private void sendSms(String phone) {
        String deviceId= NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号码");
            return;
        }
        if(StringHelper.isEmpty(deviceId)){
            view.showMessage("获取不到设备唯一标识！");
            return;
        }
        if(phone.length() != 11){
            view.showMessage("请检查您的手机格式");
            return;
        }
        view.showLoading();
        final String sentType = verifType;
        // Both channels go through the model's getPhoneticsSms, and only sentType tells them
        // apart.
        mModel.getPhoneticsSms(deviceId, phone, sentType, new CreateOrderIDataListener<String>() {
            @Override
            public void attach(String data) {
                // The type captured when this request was sent decides the branch, so a later
                // send does not change it.
                if(sentType.equals("1")){
                    view.attachChangUserVoiceCode(data);
                }else{
                    view.attachChangUserCode(data);
                }
                view.dismissLoading();
            }

            @Override
            public void failure(String desc) {
                // The one-argument failure shows its text as a plain message, where changUserPwd
                // uses a failure callback instead.
                view.showMessage(desc);
                view.dismissLoading();
            }

            @Override
            public void failure(String type, String message) {
                if ("promptMessage".equals(type)) {
                    view.dismissLoading();
                    DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                } else {
                    view.showMessage(message);
                    view.dismissLoading();
                }
            }

        });

    }

    @Override
    public void start() {

    }
}
