/*
 * Drives the registration screen: it checks a phone number, asks the model to send a verification
 * code, submits the registration, then stores the returned user and tokens and loads the user
 * profile. Each public method passes a callback to the model and turns its outcomes into view
 * calls. Warnings with code "promptMessage" become a modal alert, while other warnings and errors
 * become a message on the view. A successful registration chains into getUserInfo, so that call,
 * not the register callback, ends the loading state that updateUser started.
 */
package com.quarero.gac.passengercar.ui.register;

import android.app.Activity;
import android.os.Build;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.DialogHelper;

import app.prefs.PrefStore;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView, RegisterContract.RegisterModel>
        implements RegisterContract.RegisterPresenter {

    public RegisterPresenter(RegisterContract.RegisterView view, Activity mContext) {
        super(view, mContext);
    }


    @Override
    public void checkPhone(String phone) {
        // Delegates with an empty type, so a successful send is reported through showError rather
        // than showNotice, because only type "1" selects showNotice.
        sendCode(phone, "");
    }

    @Override
    public void sendCode(String phone, String type) {
        if (StringUtils.isBlank(phone)) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入手机号", "知道了");
            return;
        }

        // Only length is tested here: a blank entry was caught above, a 10-character entry such as
        // "1380013800" is rejected, and any entry of 11 or more characters goes on to the request.
        if (phone.length() < 11) {
            DialogHelper.showAlert(getActivity(), "提示", "请输入正确的手机号", "知道了");
            return;
        }

        view.showLoading();
        // The country code argument is always empty here. type must be non-null, because onSuccess
        // calls type.equals.
        model.sendVerifyCode("", phone, type, new ErrorCallback<String>() {
            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }

            @Override
            public void onWarning(String code, String message) {
                if ("promptMessage".equals(code)) {
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(), "提示", message, "知道了");
                } else {
                    view.showMessage(message);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (type.equals("1")) {
                    view.showNotice(data);
                } else {
                    view.showError(data);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    @Override
    public void getUserInfo() {
        model.fetchUserInfo(new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                view.dismissLoading();
                view.onUserInfoLoaded(data);
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    @Override
    public void updateUser(String phone, String pwd, String verCode, String name, String idCard, String inviteCode, boolean isCheck) {
        // The loading state stays up after success, because onSuccess below does not dismiss it
        // and leaves that to getUserInfo's callbacks.
        view.showLoading();
        String phoneVersion = Build.VERSION.RELEASE;
        // The blank strings, "mobile", "ANDROID" and the OS release string fill fixed positions of
        // the model's register signature, and pwd and verCode are passed unchanged.
        model.register(phone, pwd, "", "mobile", "ANDROID", phoneVersion, verCode, "", name, inviteCode, new ErrorCallback<User>() {
            @Override
            public void onError(String message) {
                view.showLoadError(message);
                view.dismissLoading();
            }

            @Override
            public void onWarning(String code, String message) {
                if ("promptMessage".equals(code)) {
                    DialogHelper.showAlert(getActivity(), "提示", message, "知道了");
                } else {
                    view.showLoadError(message);
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(User data) {
                view.onRegisterSuccess(data);
                AppControl.setCurrentUser(data);
                // Token reading and saving share one try block, so a failure there is only logged
                // and getUserInfo below still runs.
                try {
                    String authToken = data.getToken();
                    String userToken = data.getOnceToken();
                    PrefStore.saveAuthToken(AppControl.getApplicationInstance(), authToken);
                    PrefStore.saveUserToken(AppControl.getApplicationInstance(), userToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getUserInfo();
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    @Override
    protected void initModel() {
        // Supplies the model that every request method above calls; those methods use model
        // without a null check, so it must be set before any of them runs.
        model = new RegisterModelImpl();
    }
}
