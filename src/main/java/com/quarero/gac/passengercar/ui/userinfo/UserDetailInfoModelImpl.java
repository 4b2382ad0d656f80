/*
 * Performs the network requests behind the user detail screen. Most methods build a request, run
 * it on the RxJava io scheduler, deliver it on the Android main thread, and turn the response into
 * RequestCallback or IDataListener calls. Each subscription is passed through addObserver of the
 * inherited ObserverManager. User info is instead fetched through a lazily created MainPresenter,
 * which destroy also releases. The gender, single-field and portrait changes all post to the same
 * updateUserInfo endpoint, each with a ChangeUserInfoRequestBody that fills one field.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.RedemptionCodeRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoContract.UserDetailInfoModel;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoTypeParams;
import com.quarero.gac.passengercar.utils.ReviewStatusUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class UserDetailInfoModelImpl extends ObserverManager implements UserDetailInfoModel {

    /**
     * Created on the first getUserInfo call and reused afterwards. It stays null if user info is
     * never requested, which is why destroy checks it.
     */
    private MainPresenter mainPresenter;

    @Override
    public void getUserInfo(final RequestCallback<UserInfo> callback) {
        if (mainPresenter == null) {
            mainPresenter = new MainPresenter();
        }
        // getUserInfo2 receives the caller's callback directly, so its results and errors bypass
        // this class's addObserver.
        mainPresenter.getUserInfo2(callback);
    }

    @Override
    public void exchangeRedemptionCode(String version, RedemptionCodeRequestBody body, final RequestCallback<String> callback) {
        AppControl.getCouponApi()
                .exchangeRedemptionCode(version, RequestBodies.bodyToJsonRequest(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Errors reach only the callback's onError, with the server's message
                        // text; onStatusError is not called by this method.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void changeGender(@Nullable String displayGender, RequestCallback<String> callback) {
        // The displayed gender text is converted by ReviewStatusUtils.genderToEnglish before
        // sending, the same conversion changeUserInfo applies for GENDER.
        String gender = ReviewStatusUtils.genderToEnglish(displayGender);
        ChangeUserInfoRequestBody body = new ChangeUserInfoRequestBody();
        body.setGender(gender);
        // Delegates, so gender changes share updateUserInfo's success message and error handling.
        updateUserInfo(body, callback);
    }

    @Override
    public void changeUserInfo(@ChangUserInfoTypeParams ChangUserInfoType type, @Nullable String tip, final RequestCallback<String> callback) {
        ChangeUserInfoRequestBody changeUserInfoRequestBody = new ChangeUserInfoRequestBody();
        // Only the field matching type is set. A null type matches no branch, because equals with
        // a null argument returns false rather than throwing, and a body with no field set is
        // sent.
        if (ChangUserInfoType.GENDER.equals(type)) {
            changeUserInfoRequestBody.setGender(ReviewStatusUtils.genderToEnglish(tip));
        } else if (ChangUserInfoType.HEADPORTRAITID.equals(type)) {
            changeUserInfoRequestBody.setHeadPortraitId(tip);
        } else if (ChangUserInfoType.NAME.equals(type)) {
            changeUserInfoRequestBody.setName(tip);
        } else if (ChangUserInfoType.EMAIL.equals(type)) {
            changeUserInfoRequestBody.setEmail(tip);
        }
        AppControl.getApiService().updateUserInfo(RequestBodies.bodyToJsonRequest(changeUserInfoRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // Success reports a fixed message string; the server's response object is
                        // ignored.
                        callback.onSuccess("修改用户信息成功");
                    }
                }));
    }

    @Override
    public void changeHeadPortrait(final String headPortraitId, final RequestCallback<String> callback) {
        ChangeUserInfoRequestBody body = new ChangeUserInfoRequestBody();
        body.setHeadPortraitId(headPortraitId);
        AppControl.getApiService().updateUserInfo(RequestBodies.bodyToJsonRequest(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // Success hands back the portrait id that was sent, not the server's
                        // response.
                        callback.onSuccess(headPortraitId);
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mainPresenter != null) {
            mainPresenter.destroy();
        }
    }

    @Override
    public void queryByType(int flag, final RequestCallback<String> callback) {
        AppControl.getApiService()
                .queryByType(flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitValue(@Nullable String value, RequestCallback<String> callback) {
    }

    @Override
    public void updateUserInfo(ChangeUserInfoRequestBody body, final RequestCallback<String> callback) {
        AppControl.getApiService().updateUserInfo(RequestBodies.bodyToJsonRequest(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // Success reports a fixed message regardless of the response, the same
                        // pattern as changeUserInfo but with a different text.
                        callback.onSuccess("更新用户信息成功");
                    }
                }));
    }

    @Override
    public void getInvitationCode(int id, final IDataListener<String> dataListener) {
        AppControl.getApiControlService().getInvitationCode(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String code) {
                        dataListener.attach(code);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        dataListener.failure(errorMessage.getErrmsg());
                    }
                }));
    }
}
