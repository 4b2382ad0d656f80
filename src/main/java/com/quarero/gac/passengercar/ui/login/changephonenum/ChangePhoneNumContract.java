/*
 * Declares the contract for changing the account's phone number: a view interface whose callbacks
 * report each result to a screen, a presenter interface the screens call on user actions, and a
 * model interface for the network requests. Every model method returns void and delivers its
 * outcome through a ResultCallback or ErrorCallback, so results arrive asynchronously. Both
 * activities shown implement View2, build a ChangePhonePresenter against it, and act only on the
 * callbacks their own step needs.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import android.content.Context;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface ChangePhoneNumContract {

    /**
     * Both screens implement every callback here. The first screen acts on the old-phone,
     * picture-code, face-verified and face-config callbacks. The second acts on the user,
     * code-sent, phone-changed, request-failed and face-config callbacks, and the rest are left
     * empty.
     */
    interface View2 extends BaseView {

        /**
         * 通用请求错误
         *
         * @param error 错误信息
         */
        void onRequestFailed(String error);

        /**
         * 用户信息就绪
         *
         * @param user 用户信息
         */
        void onUserLoaded(User user);

        /**
         * 短信验证码已发送
         *
         * @param code 提示信息
         */
        void onCodeSent(String code);

        /**
         * 旧手机号就绪
         *
         * @param phone 旧手机号
         */
        void onOldPhoneLoaded(String phone);

        /**
         * 手机号变更成功
         *
         * @param userInfo 用户信息
         */
        void onPhoneChanged(UserInfo userInfo);

        /**
         * 图形验证码就绪
         */
        void onPicCodeLoaded(PicCodeBean text);

        /**
         * 人脸验证通过
         */
        void onFaceVerified(Object response);

        /**
         * Both activities shown leave this callback empty.
         */
        void onFaceCheckCompleted();
        /**
         * 人脸识别配置就绪
         */
        void onFaceConfigLoaded(FaceConfigBean config);
    }

    /**
     * Extends the shared core Presenter; the first screen calls its start() right after binding
     * its views.
     */
    interface Presenter extends dalvenix.zensator.common.core.Presenter {

        /**
         * 获取图形验证码
         */
        void refreshPicCode();

        /**
         * 获取短信
         * @param newPhone 新手机号
         */
        void sendSmsCode(String newPhone);

        /**
         * The first screen calls this with its trimmed phone input once onFaceVerified fires.
         */
        void checkOldPhone(String phone);

        /**
         * 提交手机号变更
         * @param oldPhone  原手机号
         * @param newPhone 新手机号
         * @param code  短信验证码
         * @param checkKey 验证码编号
         * @param password 修改密码
         * @param confirmPassword 确认密码
         */
        void changePhone(String oldPhone,String newPhone,String code,String checkKey,String password,String confirmPassword);

        /**
         * 提交原手机号身份证验证
         * @param idCard  身份证号后6位
         * @param phone 原手机号
         * @param picCode 图形验证码
         * @param checkKey 图形验证码编号
         */
        void submitOldPhoneVerify(String idCard,String phone,String picCode,String checkKey);
        /**
         * 人脸采集校验
         */
        void faceVerify(String username, String phone,
                               byte[] data1, byte[] data2, String videoType);
        /**
         * Both screens forward every onActivityResult here unfiltered, with the channel of the
         * face config received since the last onResume, or null if none has arrived.
         */
        void onFaceResult(int requestCode, int resultCode, Intent data, String type);
        void submitFaceInfo(FaceUserInfoRequestBody body);

    }


    /**
     * Each request is asynchronous: nothing is returned, and the result or error goes to the
     * callback passed as the last argument.
     */
    interface Model extends Destroyable {

        /**
         * 获取当前登录用户信息
         */
        void getUserInfo(ResultCallback<UserInfo> listener);
        /***
         * 获取图形验证码
         */
        void getPicCode(ErrorCallback<PicCodeBean> listener);
        /***
         * 获取短信验证码
         */
        void checkVerificationCode(String code, String phone, String vKey,ResultCallback<String> callback);

        /**
         * 验证图形验证码
         *
         */
        void checkPicCode( String usernameKey, String code,ResultCallback<String> listener);

        /**
         * 身份证后6位验证
         */
        void checkIdCard( String key, String idSixCard,ResultCallback<String> listener);

        /**
         * Takes ten strings plus the callback in one call, from the id-card and key values through
         * the new phone, its code and both passwords, and reports a User through an ErrorCallback
         * rather than a ResultCallback.
         */
        void changePhone(  String code, String idCard, String oldPhoneKey, String phone, String verificationCode,
                                                  String verificationCodeKey, String verificationType,
                                                  String password, String passwordAgain, String oldPhone,ErrorCallback<User> callback);
        /*****
         * 人脸视屏校验
         * */
        void verifyFace(String idKey, String phoneKey, byte[] data, byte[] data2, String vKey,ResultCallback<String> callback);
        /*****
         * 上传人脸信息
         * */
        void uploadFaceInfo(FaceUserInfoRequestBody body,ResultCallback<Object> callback);
        void checkFaceInfo(String phone, String access,  String face, String plat, ResultCallback<Object> callback);

        /**
         * The only model method that takes a Context.
         */
        void checkFacePlusPhone(Context context, String phone, ResultCallback<FacePlusCheckForPhone> callback);
        /**
         * Yields the same FaceConfigBean type the screens receive in onFaceConfigLoaded, whose
         * channel they pass to onFaceResult.
         */
        void getFaceConfig(String userName,ResultCallback<FaceConfigBean> callback);
    }
}
