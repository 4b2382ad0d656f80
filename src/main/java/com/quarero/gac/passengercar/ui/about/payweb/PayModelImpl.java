/*
 * Sends payment requests to the backend and hands the results back on the main thread. Each order
 * method builds a map holding the amount as a decimal string and a fixed per-channel type value.
 * It then calls that channel's API endpoint, runs the request on the io scheduler and passes the
 * subscriber through the inherited addObserver before subscribing. Successes reach
 * callback.onSuccess with the parsed entity, and server errors reach callback.onError with only
 * the error message text. verifyPay reduces the status response to one of two strings.
 */
package com.quarero.gac.passengercar.ui.about.payweb;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class PayModelImpl extends ObserverManager implements PayContract.PayModel {

    @Override
    public void getAlipayOrder(int amt, ResultCallback<AlPayEntity> callback) {
        // Example: amt 300 is sent as "amount" "300" alongside "type" "1"; a zero or negative
        // amount is sent unchanged, since nothing here checks it.
        HashMap map = new HashMap();
        map.put("amount", amt + "");
        map.put("type", "1");
        //支付宝下单
        AppControl.getApiService().alipayForegiftRecharge(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorData) {
                        // Only the message text reaches the caller; any other fields of the error
                        // model are dropped.
                        callback.onError(errorData.getErrmsg());
                    }
                }));
    }

    @Override
    public void getWxOrder(int amt, ResultCallback<WxPayEntity> callback) {
        HashMap map = new HashMap();
        map.put("amount", amt + "");
        // Same flow as the Alipay order, but with type "0" and the WeChat recharge endpoint, and
        // the result is parsed as WxPayEntity.
        map.put("type", "0");
        //微信下单
        AppControl.getApiService().foregiftRechargeWx(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorData) {
                        callback.onError(errorData.getErrmsg());
                    }
                }));
    }

    @Override
    public void getUnionOrder(int amt, ResultCallback<UnionPayEntity> callback) {
        HashMap map = new HashMap();
        map.put("amount", amt + "");
        // Same flow again, with type "5" and the general recharge endpoint, and the result is
        // parsed as UnionPayEntity.
        map.put("type", "5");
        //银联下单
        AppControl.getApiService().foregiftRecharge(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UnionPayEntity>() {
                    @Override
                    protected void onAttachSuccess(UnionPayEntity result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorData) {
                        callback.onError(errorData.getErrmsg());
                    }
                }));
    }

    @Override
    public void verifyPay(String orderId, ResultCallback<String> callback) {
        // The order id is passed straight through, with no empty check here.
        AppControl.getApiService().getPaymentResult(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorData) {
                        callback.onError(errorData.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object result) {
                        // Only a Boolean true counts as paid: false, null or any other value, such
                        // as the string "true", yields "unpaid", while Boolean.TRUE yields
                        // "paySuccess".
                        callback.onSuccess(Boolean.TRUE.equals(result) ? "paySuccess" : "unpaid");
                    }
                }));
    }
}
