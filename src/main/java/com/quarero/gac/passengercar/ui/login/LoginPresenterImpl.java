/*
 * Checks the login form input, calls LoginModelImpl and turns its replies into view updates. Each
 * request method first validates its input, and on the first failure shows an alert and stops;
 * only then does it show loading and call the model, and most callback branches dismiss loading
 * around their view update. Successful logins store the returned token and once-token in PrefStore
 * before telling the view. The only state is a lazily created RxPermissions and currentUser, which
 * holds a password-login user waiting on the different-device prompt until clearCachedUser.
 */
package com.quarero.gac.passengercar.ui.login;

import android.app.Activity;
import android.os.Build;

import app.prefs.PrefStore;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.DeviceUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 登录预处理Presenter-Implementation
 */
public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView ,LoginContract.LoginModel> implements LoginContract.LoginPresenter {
    /**
     * Created on the first password login from the current activity and reused afterwards.
     */
    RxPermissions rxPermissions;
    /**
     * Set only when a password login returns a user not on the same device; cleared by
     * clearCachedUser.
     */
    private User currentUser;

    public LoginPresenterImpl(LoginContract.LoginView view,Activity activity){
        super(view,activity);
    }


    @Override
    protected void initModel() {
        // Provides the model used by every request below.
        model = new LoginModelImpl();
    }

    @Override
    public void start() {
    }

    @Override
    public void onPause() {
    }

    /**
     * 验证码登录
     *
     * @param phoneNum 电话号码、验证码
     */
    @Override
    public void loginWithCode(String phoneNum, String authCode,String sl) {
        // Checks run in this order, and the first failure shows an alert and returns before
        // loading is shown or any request is sent.
        if (StringUtils.isBlank(phoneNum)) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入手机号", "知道了");
            return;
        }
        // Only the length is checked: "1381234567" (10 characters) is rejected, while any string
        // of 11 or more characters passes, digits or not.
        if (phoneNum.length() < 11) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入正确的手机号", "知道了");
            return;
        }
        if (StringUtils.isBlank(authCode)) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入验证码", "知道了");
            return;
        }
        // Codes shorter than six characters are rejected, e.g. "12345"; longer ones pass.
        if(authCode.length()<6){
            DialogHelper.showAlert(getActivity(), "提示", "请输入正确的验证码", "知道了");
            return;
        }
        view.showLoading();
        String version = Build.VERSION.RELEASE;
        String deviceToken = "";
        // If the device id lookup throws, the login still goes ahead with an empty device token.
        try {
            deviceToken = DeviceUtils.getDeviceId(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        model.loginWithCode(phoneNum, authCode, deviceToken, "mobile", "ANDROID", version, sl, deviceToken, new ErrorCallback<User>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showLoginError(msg);
            }

            @Override
            public void onWarning(String code, String msg) {
                // A "promptMessage" code is shown as a modal alert with the server text; any other
                // code goes to the view's login error display.
                if ("promptMessage".equals(code)){
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(), "提示", msg, "知道了");
                }else{
                    view.dismissLoading();
                    view.showLoginError(msg);
                }
            }

            @Override
            public void onSuccess(User user) {
                view.dismissLoading();
                // Any exception while reading or saving the two tokens is printed and swallowed,
                // so onLoginSuccess is still called.
                try {
                    String token = user.getToken();
                    String sl = user.getOnceToken();
                    PrefStore.saveAuthToken(AppControl.getApplicationInstance(), token);
                    PrefStore.saveUserToken(AppControl.getApplicationInstance(), sl);
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.onLoginSuccess(user);
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors are handed to CallbackHelper together with this callback.
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * 获取验证码
     * @param phoneNum 电话号码
     */
    @Override
    public void getVerifyCode(final String phoneNum,final String type) {
        // Unlike the login methods, only the phone number is validated here.
        if (StringUtils.isBlank(phoneNum)) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入手机号", "知道了");
            return;
        }
        if (phoneNum.length() < 11) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入正确的手机号", "知道了");
            return;
        }
        view.showLoading();
        model.getVerifyCode("", phoneNum, type, new ErrorCallback<String>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onWarning(String code, String msg) {
                if ("promptMessage".equals(code)){
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(), "提示", msg, "知道了");
                }else{
                    view.showMessage(msg);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                // Mirrors the model's choice: "1" goes to onVoiceCodeSent and everything else to
                // onSmsCodeSent, with the model's fixed message as data.
                if (type.equals("1")) {
                    view.onVoiceCodeSent(data);
                } else {
                    view.onSmsCodeSent(data);
                }
            view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * 密码登录
     */
    @Override
    public void loginWithPassword(String phoneNum, String password,String sl) {
        if (StringUtils.isBlank(phoneNum)) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入手机号", "知道了");
            return;
        }
        if (phoneNum.length() < 11) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入正确的手机号", "知道了");
            return;
        }
        if (StringUtils.isBlank(password)) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入密码", "知道了");
            return;
        }
        // Created lazily from the current activity and kept for later calls.
        if (this.rxPermissions == null) {
            this.rxPermissions = new RxPermissions(getActivity());
        }
        view.showLoading();
        String version = Build.VERSION.RELEASE;
        String deviceToken = "";
        // stays empty if either lookup below fails
        String loginDeviceToken;
        // deviceToken keeps the device id even if the push token lookup then throws, but
        // loginDeviceToken is set only after both calls succeed; e.g. device id "abc" with a
        // failing push lookup sends "" as the device token while deviceToken still holds "abc".
        try {
            deviceToken = DeviceUtils.getDeviceId(getActivity());
            AppControl.getCoreHelper().getPushToken();
            loginDeviceToken = deviceToken;
        } catch (Exception e) {
            e.printStackTrace();
            loginDeviceToken = "";
        }
        model.loginWithPassword(phoneNum, password, loginDeviceToken, "mobile", "ANDROID", version, sl, deviceToken, new ErrorCallback<User>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showLoginError(msg);
            }

            @Override
            public void onWarning(String code, String msg) {
                if ("promptMessage".equals(code)) {
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(), "提示", msg, "知道了");
                } else {
                    view.dismissLoading();
                    view.showLoginError(msg);
                }
            }

            @Override
            public void onSuccess(User user) {
                // A user flagged as not on the same device is held in currentUser and handed to
                // the dialog; in this branch no tokens are saved and onLoginSuccess is not called.
                if (!user.isSameDevice()){
                      currentUser = user;
                    view.showSameDeviceDialog(user,phoneNum);
                }else{
                    view.dismissLoading();
                    try {
                        String token = user.getToken();
                        String sl = user.getOnceToken();
                        PrefStore.saveAuthToken(AppControl.getApplicationInstance(), token);
                        PrefStore.saveUserToken(AppControl.getApplicationInstance(), sl);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    view.onLoginSuccess(user);
                }

            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void clearCachedUser() {
        // Forgets the user kept by the different-device branch of loginWithPassword.
        currentUser = null;
    }
    @Override
    public void getDefaultVerifyCode(String phone) {
        // The empty type makes both the model and the success callback take the SMS branch.
        getVerifyCode(phone,"");
    }

    @Override
    public void getUserInfo() {
        // Without a logged-in user nothing is requested and no loading is shown.
        User user = AppControl.getLoginUser();
        if (user == null) {
            return;
        }
        // The view is checked for null here and again in each reply, in case it is gone by the
        // time the reply arrives.
        if (view != null) {
            view.showLoading();
        }
        model.fetchUserInfo(new RequestCallback<UserInfo>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                // When CodeUtils.isType401 matches the message, logout() runs instead of showing
                // it; loading is dismissed in both cases.
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (view == null) {
                    return;
                }
                view.showUserInfo(userInfo);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

}
