/*
 * Declares the view, model and presenter roles for the user detail screen. The presenter takes
 * user actions, calls the model, and reports results back through the view. Model methods are
 * asynchronous: they hand results to a RequestCallback or IDataListener instead of returning them.
 * ChangUserInfoType names the single profile field that a change request targets.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.RedemptionCodeRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.annotations.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface UserDetailInfoContract {
    interface UserDetailInfoView extends BaseView {
        void showUpdateResult(boolean success, String message);

        void showUserInfo(UserInfo userInfo);

        void showMessage6(String s);
    }


    interface UserDetailInfoModel extends Destroyable {
        void getUserInfo(RequestCallback<UserInfo> callback);

        void exchangeRedemptionCode(String id, RedemptionCodeRequestBody body, RequestCallback<String> callback);

        void changeGender(String gender, RequestCallback<String> callback);

        /**
         * tip carries the new value for the field chosen by type and is marked nullable.
         */
        void changeUserInfo(@ChangUserInfoTypeParams ChangUserInfoType type, @Nullable String tip, RequestCallback<String> callback);

        void changeHeadPortrait(String headPortraitId, RequestCallback<String> callback);

        void queryByType(int type, RequestCallback<String> callback);

        void submitValue(String value, RequestCallback<String> callback);

        void updateUserInfo(ChangeUserInfoRequestBody body, RequestCallback<String> callback);

        void getInvitationCode(int id, IDataListener<String> dataListener);

        /**
         * A marker annotation kept at runtime and applied to ChangUserInfoType parameters. It has
         * no members and declares no check of its own.
         */
        @Target(ElementType.PARAMETER)
        @Retention(RetentionPolicy.RUNTIME)
        @interface ChangUserInfoTypeParams {
        }

        /**
         * Each constant holds the key string of the profile field it targets, read through
         * getChangUserInfoType. The model implementation branches on the constant itself rather
         * than on this string.
         */
        enum ChangUserInfoType {
            HEADPORTRAITID("headPortraitId"),
            NAME("name"),
            GENDER("gender"),
            EMAIL("email"),

            ;

            private String changUserInfoType;

            ChangUserInfoType(String type) {
                changUserInfoType = type;
            }

            public String getChangUserInfoType() {
                return changUserInfoType;
            }
        }
    }

    interface UserDetailInfoPresenter extends Presenter {
        void showMobile(String email);

        void startActivityFor(Activity activity);

        void showName(String code);

        void showGenderPicker();

        void showNickname(String name);

        void showHeadPortrait(int num);

        void refreshUserInfo();

        /**
         * Presenter entry point for a single-field profile change. type and tip have the same
         * meaning as in the model's changeUserInfo.
         */
        void applyUserInfoChange(@UserDetailInfoModel.ChangUserInfoTypeParams UserDetailInfoModel.ChangUserInfoType type, @Nullable String tip);

        /**
         * Takes the three arguments of the platform's Activity.onActivityResult, so the presenter
         * can handle the result of an activity launched for a result.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
