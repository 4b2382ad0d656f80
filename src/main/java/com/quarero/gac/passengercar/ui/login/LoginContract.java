/*
 * Defines the three roles of the login screen: a view that shows sent codes, login results,
 * errors, user info and the different-device prompt; a presenter that takes raw input from that
 * view; and a model that makes the network calls and answers through ErrorCallback (with a server
 * code) or RequestCallback (message only).
 */
package com.quarero.gac.passengercar.ui.login;

import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 登录-contract
 */
public interface LoginContract {
    /**
     * 登录主界面
     */
    interface LoginView extends BaseView {
        void onSmsCodeSent(String msg);
        void onVoiceCodeSent(String msg);

        void onLoginSuccess(User user);

        void showLoginError(String message);

        void showUserInfo(UserInfo info);

        /**
         * Used when a password login succeeds for a user the server marks as not on the same
         * device; the typed phone number is passed along.
         */
        void showSameDeviceDialog(User user, String mPhoneNum);
    }

    interface LoginPresenter extends Presenter {
        /**
         * A type of "1" asks for a voice code and is answered through onVoiceCodeSent; any other
         * value goes to onSmsCodeSent.
         */
        void getVerifyCode(String phone,String type);

        void loginWithCode(String phone, String authCode,String sl);

        /**
         * Drops the user held while the different-device prompt is open.
         */
        void clearCachedUser();
        void loginWithPassword(String phoneNum, String password,String sl);
        void getDefaultVerifyCode( String phone);
        void onPause();
        void getUserInfo();
    }

    /**
     * 登录数据处理(网络请求数据等) Model接口
     */
    interface LoginModel extends Destroyable {
    /**
     * 发送验证码
     * @param phone 手机号
     * @param type 1,语音验证码
     */
        void getVerifyCode(String url, String phone, String type, ErrorCallback<String> errorCallback);

    /**
     * 验证码登录
     * @param mobilePhone 手机号
     * @param authCode 验证码
     */
        void loginWithCode(String mobilePhone, String authCode, String deviceToken, String deviceType, String clientType, String version, String locCity, String locCityCode, ErrorCallback<User> callback);

        /**
         * Same request body as getVerifyCode, but failures arrive as a message only, without the
         * server error code.
         */
        void getVerifyCodeWithCallback(String url, String phone, String type, RequestCallback<String> model1Callback);

        void checkVerifyCode(String phone, String code, RequestCallback<String> callback);

        void fetchUserInfo(RequestCallback<UserInfo> callback);


        void loginWithPassword(String phoneNum, String password,String deviceToken, String deviceType, String clientType, String version, String locCity, String locCityCode, ErrorCallback<User> callback);

        void loginByToken(String token, String sl, RequestCallback<User> callback);
    }
}
