/*
 * Supplies the deposit screen's data. Each method makes one call on AppControl's API service,
 * subscribes on the RxJava io scheduler and observes on the Android main thread. It then forwards
 * the result to the caller's IDataListener: attach on success, or failure with the server's error
 * message. Every subscription goes through ObserverManager's addObserver, so destroy should be
 * called once the screen is gone.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.ReturnMoneyRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DepositModelImpl extends ObserverManager implements DepositContract.DepositModel {
    /**
     * Created on the first getUseInfo call and reused after that; it stays null until then, which
     * is why destroy checks it.
     */
    private HomeModelImpl homeModel;
    /**
     * 微信充值
     *
     */
    @Override
    public void rechargeDeposit(IDataListener<WxPayEntity> listener) {
        // Requests WeChat payment parameters for the deposit and hands the WxPayEntity through
        // unchanged, so the presenter can launch the payment with it.
        AppControl.getApiControlService().wxPayDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity data) {
                         listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                         listener.failure(message.getErrmsg());
                    }
                }));
    }

    /**
     * Same flow as rechargeDeposit but for the Alipay endpoint. The caller passes the entity's
     * parameter string to the payment SDK.
     */
    @Override
    public void rechargeAlDeposit(IDataListener<AlPayEntity> listener) {
        AppControl.getApiControlService().alipayDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity data) {
                       listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    /**
     * Delegates to HomeModelImpl.getUserInfo and passes the listener straight through; that helper
     * model is destroyed alongside this one.
     */
    @Override
    public void getUseInfo(IDataListener<UserInfo> listener) {
        if(homeModel == null)
            homeModel = new HomeModelImpl();
        homeModel.getUserInfo(listener);
    }

    @Override
    public void destroy() {
        // super.destroy covers the subscriptions registered here through addObserver. The
        // user-info calls do not pass through this instance's addObserver, so the helper model is
        // destroyed separately.
        super.destroy();
        if(homeModel != null)
            homeModel.destroy();
    }

    @Override
    public void returnMoney(IDataListener<String> listener) {
        // Requests a refund of type DEPOSIT. On success the response body is ignored, and the
        // listener receives a fixed message string instead of server data.
        ReturnMoneyRequestBody body = new ReturnMoneyRequestBody("DEPOSIT");
        AppControl.getApiControlService().refundMoney(RequestBodyFactory.create(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        listener.attach("押金正在退");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }
}
