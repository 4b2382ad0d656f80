/*
 * Supplies the recharge screen's network calls: creating a WeChat or Alipay payment order for an
 * amount, and reloading the user's info. Both pay methods send the amount in a PayRequestBody, run
 * on an IO thread and deliver on the main thread. They register their subscription through
 * addObserver and map success and error to the ResultCallback. The user-info call delegates to a
 * new HomeModelImpl and adapts its IDataListener to ResultCallback.
 */
package com.quarero.gac.passengercar.ui.wallet.recharge;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.PayRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RechargeModelImpl extends ObserverManager implements RechargeContract.Model {

    @Override
    public void requestWechatPay(String money, ResultCallback<WxPayEntity> listener) {
        // The returned WxPayEntity holds the order fields that the presenter passes to PayFactory;
        // on error, only the server's message string reaches the callback.
        AppControl
                .getApiControlService()
                .wxPay(RequestBodyFactory.create(new PayRequestBody(money)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity wxPayEntity) {
                        listener.onSuccess(wxPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.onError(errorMessage.getErrmsg());
                    }

                }));

    }

    @Override
    public void requestAlipayPay(String money, ResultCallback<AlPayEntity> listener) {
        // Same flow as requestWechatPay against the alipay endpoint; the AlPayEntity carries the
        // parameter string that the presenter hands to PayFactory.
        AppControl
                .getApiControlService()
                .alipay(RequestBodyFactory.create(new PayRequestBody(money)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity alPayEntity) {
                        listener.onSuccess(alPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.onError(errorMessage.getErrmsg());
                    }

                }));

    }

    @Override
    public void requestUserInfo(ResultCallback<UserInfo> listener) {
        // Reuses the home screen model's user-info request, mapping attach to onSuccess and
        // failure to onError.
        new HomeModelImpl().getUserInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo userInfo) {
                listener.onSuccess(userInfo);
            }

            @Override
            public void failure(String error) {
                listener.onError(error);
            }
        });
    }




}
