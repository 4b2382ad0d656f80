/*
 * Defines the contract for the registration screen in three roles: a view that receives the
 * registered user, loaded user info, and error or notice text; a presenter that takes the phone,
 * password, confirmation, verification code, region and invite input; and a model that performs
 * the network calls and reports back through callbacks. The model also extends Destroyable.
 */
package com.quarero.gac.passengercar.ui.register;

import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface RegisterContract {
    interface RegisterView extends BaseView {
        void onRegisterSuccess(User user);

        void showError(String msg);

        void onUserInfoLoaded(UserInfo userInfo);

        void showNotice(String msg);

        void showLoadError(String msg);
    }

    interface RegisterPresenter extends Presenter {
        void checkPhone(String mobile);

        void updateUser(String mobile, String password, String confirm, String verifyCode, String region, String inviteCode,boolean forceUpdate);

        void sendCode(String mobile, String codeType);

        void getUserInfo();
    }

    interface RegisterModel extends Destroyable {
        /**
         * In RegisterModelImpl the warning path of ErrorCallback receives the response's error
         * code and message, while fetchUserInfo answers through a RequestCallback instead.
         */
        void register(String password, String loginName, String nickName, String verifyCode, String gender, String cardNo, String cardImgFront, String cardImgBack, String confirmPassword, String invite, ErrorCallback<User> callback);

        void sendVerifyCode(String regionCode, String mobile, String codeType, ErrorCallback<String> callback);

        void fetchUserInfo(RequestCallback<UserInfo> callback);
    }
}
