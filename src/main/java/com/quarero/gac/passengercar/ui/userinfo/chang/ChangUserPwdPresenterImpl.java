/*
 * Checks user input, tells the view to show loading, then calls the model and sends each listener
 * result back to the view. Normal and voice code requests share sendSms and differ only in the
 * verifType field set just before it runs. The model is created in initModel and must exist before
 * any request method runs. changUserPwd checks several fields in turn, and the first check that
 * fails shows a message and stops without a request.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import app.device.NativeDeviceInfo;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RegexUtil;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ChangUserPwdPresenterImpl extends BasePresenter<ChangUserPwdContract.ChangUserPwdView,ChangUserPwdContract.ChangUserPwdModel> implements ChangUserPwdContract.ChangUserPwdPresenter {
    private ChangUserPwdContract.ChangUserPwdModel mModel;
    /**
     * 验证码类型，"1" 为语音验证码
     */
    private String verifType = "";


    public ChangUserPwdPresenterImpl(ChangUserPwdContract.ChangUserPwdView changUserPwdView, Activity mContext) {
        super(changUserPwdView,mContext);
    }

    @Override
    protected void initModel() {
        mModel = new ChangUserPwdModelImpl();
    }

    @Override
    public void start() {

    }


    @Override
    public void changUserPwd(String phone, String newPwd, String rePwd, String code) {
        // Checks run in the order phone, code, new password, confirmation match, then format.
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringHelper.isEmpty(code)) {
            view.showMessage("请输入验证码");
            return;
        }
        if (StringHelper.isEmpty(newPwd)){
            view.showMessage("请输入新密码");
            return;
        }
        // For example, newPwd "abc123" with rePwd "abc124" fails here, so the format check and the
        // request never happen.
        if (!StringHelper.isEquals(newPwd,rePwd)){
            view.showMessage("确认密码与新密码不一致！");
            return;
        }
        // Rejected whenever RegexUtil.isAvailablePwd returns false; the message describes the rule
        // shown to the user.
        if (!RegexUtil.isAvailablePwd(newPwd)){
            view.showMessage("密码必须是6-20位字母与数字组合");
            return;
        }
        // Loading is shown only after every check passes, so a rejected input leaves no spinner.
        view.showLoading();
        mModel.changUserPwd(phone, newPwd, code, new IDataListener<String>() {
            @Override
            public void attach(String message) {
                if (view != null) {
                    view.attachChangUserPwd(message);
                    view.dismissLoading();
                }
            }

            @Override
            public void failure(String message) {
                view.onChangUserPwdFail(message);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void checkCode(String phone, String code) {

        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringHelper.isEmpty(code)) {
            view.showMessage("请输入验证码");
            return;
        }


        mModel.checkCode(phone, code, new IDataListener<String>() {
            @Override
            public void attach(String message) {
                view.attachCheckCode(message);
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
    public void getLoginSms(String telphone) {
        // An empty type makes the model send a text code and routes success to
        // attachChangUserCode.
        verifType = "";
        sendSms(telphone);

    }

    /**
     * 获取语音验证码
     *
     * @param telphone 手机号码
     */
    @Override
    public void getPhoneticsSms(String telphone) {
        verifType = "1";
        sendSms(telphone);

    }

    private void sendSms(String telphone) {
        // The device id is fetched before the phone check and is itself required; an empty id
        // stops the request.
        final String deviceid = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
        if (StringHelper.isEmpty(telphone)) {
            view.showMessage("请输入手机号码");
            return;
        }
        if (StringHelper.isEmpty(deviceid)) {
            view.showMessage("获取不到设备唯一标识！");
            return;
        }

        view.showLoading();
        // Copied into a final local because a later tap can overwrite verifType before this
        // response arrives.
        final String sentType = verifType;
        mModel.getPhoneticsSms(deviceid, telphone, sentType, new IDataListener<String>() {
            @Override
            public void attach(String message) {
                // The type captured when this request was sent decides which callback runs.
                if (sentType.equals("1")) {
                    view.attachChangUserVoiceCode(message);
                } else {
                    view.attachChangUserCode(message);
                }
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }
        });
    }
}
