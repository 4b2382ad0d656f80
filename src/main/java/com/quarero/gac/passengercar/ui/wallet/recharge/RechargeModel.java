/*
 * Sends the recharge network calls. Each pay method wraps the amount in a PayRequestBody, sends it
 * through the API service on an IO thread and delivers the reply on the main thread, passing
 * success to onSuccess and only the server error message to onError. Alipay uses payAccount and
 * WeChat uses wxPayAccount. User info is fetched by handing the same callback to getUserInfo2 on a
 * new MainPresenter.
 */
package com.quarero.gac.passengercar.ui.wallet.recharge;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.PayRequestBody;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RechargeModel extends ObserverManager implements RechargeContract.Model {
    @Override
    public void requestUserInfo(final ResultCallback<UserInfo> callback) {
        // A new MainPresenter is built on every call and the callback is passed through unchanged.
        new MainPresenter().getUserInfo2(callback);
    }

    @Override
    public void requestAlipayPay(String amount, final ResultCallback<AlPayEntity> callback) {
        // The amount string is sent exactly as the view supplied it, for example "500" from the
        // grid or the typed text.
        AppControl.getApiService().payAccount(RequestBodies.toRequestBody(new PayRequestBody(amount)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestWechatPay(String amount, final ResultCallback<WxPayEntity> callback) {
        // Same flow as requestAlipayPay, but through wxPayAccount and typed for a WxPayEntity
        // reply.
        AppControl.getApiService().wxPayAccount(RequestBodies.toRequestBody(new PayRequestBody(amount)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
