/*
 * Backs the deposit presenter with two fetches. User info is fetched by delegating to a lazily
 * created MainPresenter. Business cards come from a network call whose result is posted back on
 * the main thread. destroy tears down the inherited observer tracking first and then the helper,
 * if one was ever made.
 */
package com.quarero.gac.passengercar.ui.wallet;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.BusinessCardInfo;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DepositModelImpl extends ObserverManager implements DepositContract.DepositModel {

    private MainPresenter userInfoModel;

    @Override
    public void getUserInfo(RequestCallback<UserInfo> callback) {
        // The lock keeps two concurrent callers from each creating a helper, so every request goes
        // through the same instance.
        synchronized (this) {
            if (userInfoModel == null) {
                userInfoModel = new MainPresenter();
            }
            userInfoModel.getUserInfo2(callback);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the helper is destroyed only if getUserInfo ever created it.
        super.destroy();
        synchronized (this) {
            if (userInfoModel != null) {
                userInfoModel.destroy();
            }
        }
    }

    @Override
    public void requestBusinessCard(String userCode, final RequestCallback<BusinessCardInfo> callback) {
        // The body is a fresh, unfilled ApplyCarRequestBody serialized to JSON; only userCode
        // varies between calls.
        ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
        // The request runs on the IO scheduler and reports on the main thread, so the callback may
        // touch views directly; the observer goes through the inherited addObserver before
        // subscribing.
        AppControl.getLocationApiService()
                .searchBusinessCards(userCode, RequestBodies.bodyToJsonRequest(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<BusinessCardInfo>() {
                    @Override
                    protected void onAttachSuccess(BusinessCardInfo businessCardInfo) {
                        callback.onSuccess(businessCardInfo);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        // Only the error's errmsg text reaches the caller; any other error fields
                        // are dropped.
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }
}
