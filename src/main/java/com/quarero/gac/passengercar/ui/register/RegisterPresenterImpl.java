/*
 * Handles the registration screen. It validates the form fields in a fixed order and shows the
 * first problem as a notice dialog, then registers with device and OS details and, on success,
 * fetches user info. SMS codes are requested through getPhoneticsSms, and getLoginSms calls it
 * with an empty flag. A failure carrying the code promptMessage is shown in a dialog, and other
 * failures go to the view's message or registration-failure callbacks. Each network path shows the
 * loading indicator before its call and dismisses it in every callback.
 */
package com.quarero.gac.passengercar.ui.register;

import android.app.Activity;
import android.os.Build;

import com.quarero.gac.passengercar.AppControl;
import app.device.NativeDeviceInfo;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.RegexUtil;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView, RegisterContract.RegisterModel> implements RegisterContract.RegisterPresenter {

    public RegisterPresenterImpl(RegisterContract.RegisterView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new RegisterModelImpl();
    }

    @Override
    public void getUserInfo() {
        // Also called right after a successful registration, so a second loading indicator follows
        // registerSuccess.
        view.showLoading();
        model.getUserInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(final UserInfo userInfo) {
                view.attachUpdateUserInfo(userInfo);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }
        });
    }

    /**
     * 用户注册
     */
    @Override
    public void register(String phone, String smsCode, String identityNo, String psd, String ensurePsd, String carNo, boolean cb) {
        // The checks stop at the first failure, so only one notice appears. A 10-character phone
        // fails at the length check before the SMS code is examined. The length check rejects only
        // inputs shorter than 11 characters; longer ones pass. identityNo and carNo are not
        // validated.
        if (StringHelper.isEmpty(phone)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入手机号", "知道了");
        } else if (phone.length() < 11) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入正确的手机号", "知道了");
        } else if (StringHelper.isEmpty(smsCode)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入验证码", "知道了");
        } else if (StringHelper.isEmpty(psd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入密码", "知道了");
        } else if (StringHelper.isEmpty(ensurePsd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入确定密码", "知道了");
        } else if (!ensurePsd.equals(psd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "两次密码输入不一致", "知道了");
        } else if (!RegexUtil.isAvailablePwd(psd)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "密码必须是6-20位字母与数字组合", "知道了");
        } else if (!cb) {
            // The unchecked agreement is reported through the view's message, not through a notice
            // dialog like the other checks.
            view.showMessage("需勾选《摩捷出行用户服务协议》和《摩捷出行会员隐私协议》");
        } else {
            view.showLoading();
            String osVersion = Build.VERSION.RELEASE;
            // The same device id is passed twice to model.register, in two argument positions,
            // along with the fixed values "mobile" and "ANDROID" and the OS release string.
            String deviceId = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
            model.register(phone, smsCode, deviceId, "mobile", "ANDROID", osVersion, identityNo, deviceId, psd, carNo, new CreateOrderIDataListener<User>() {
                @Override
                public void failure(String code, String message) {
                    // Only the code promptMessage shows the message as a dialog. Any other code is
                    // reported through registerFailure, the same as the one-argument failure.
                    if ("promptMessage".equals(code)) {
                        view.dismissLoading();
                        DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                    } else {
                        view.registerFailure(message);
                        view.dismissLoading();
                    }
                }

                @Override
                public void attach(User user) {
                    view.registerSuccess(user);
                    view.dismissLoading();
                    // User info is requested only after registration succeeds, and its reply goes
                    // to attachUpdateUserInfo.
                    getUserInfo();
                }

                @Override
                public void failure(String message) {
                    view.registerFailure(message);
                    view.dismissLoading();
                }
            });
        }

    }

    @Override
    public void getLoginSms(String phone) {
        // The empty flag makes a successful reply go to getCodeSuccess.
        getPhoneticsSms(phone, "");
    }


    @Override
    public void getPhoneticsSms(final String phone, final String flag) {
        if (StringHelper.isEmpty(phone)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入手机号", "知道了");
        } else if (phone.length() < 11) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入正确的手机号", "知道了");
        } else {
            // Uses the same phone checks as register, but without the dialog for an empty SMS
            // code, because no code exists yet.
            String deviceId = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
            view.showLoading();
            model.getLoginSmsNew(deviceId, phone, flag, new CreateOrderIDataListener<String>() {
                @Override
                public void failure(String errCode, String message) {
                    if ("promptMessage".equals(errCode)) {
                        view.dismissLoading();
                        DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                    } else {
                        view.showMessage(message);
                        view.dismissLoading();
                    }
                }

                @Override
                public void attach(String data) {
                    // Only the flag "1" routes the returned data to getPhoneticsCodeSuccess. Any
                    // other value, including the empty flag from getLoginSms, goes to
                    // getCodeSuccess.
                    if (flag.equals("1")) {
                        view.getPhoneticsCodeSuccess(data);
                    } else {
                        view.getCodeSuccess(data);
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
}
