/*
 * Starts a payment for an order and reports loading, outcome and messages through three static
 * events. pay submits the order through PayRepository. It then picks a path from the response and
 * the request params: a web payment when a channel is given and the server returns type 3, the
 * Alipay SDK for payType "1", the WeChat SDK for "0", or immediate success otherwise. After Alipay
 * returns status 9000, checkPayResult asks the server whether the order is really paid.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cc.zensator.pay.PayHelper;

import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.ShareDialogs;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import app.prefs.AppConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DailyOrderPayingViewModel extends BaseModel {

    /**
     * These events are static, so a value posted by any instance reaches every observer of all
     * three.
     */
    public static SingleLiveEvent<Boolean> paySuccessEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();

    /**
     * Loading is raised before the request, and every branch below clears it except the WeChat
     * launch, which reports no outcome here. params must hold payChannel, payType and orderNo as
     * Strings, or the casts throw ClassCastException; a missing key gives null.
     */
    public void pay(Map<String, Object> params, Activity activity) {
        loadingEvent.setValue(true);

        String payChannel = (String) params.get("payChannel");
        String payType = (String) params.get("payType");
        String orderNo = (String) params.get("orderNo");
        // Any non-empty payChannel overrides payType. For example, payChannel "x" with payType "1"
        // takes the channel branch and never reaches the Alipay SDK.
        boolean hasPayChannel = !TextUtils.isEmpty(payChannel);
        PayRepository payRepository = new PayRepository();
        payRepository.submitPayOrder(params, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onSuccess(TsOrderPayBean bean) {
                if (hasPayChannel) {
                    int type = bean.getPayType();
                    // Only server type 3 opens the web page; any other type clears loading without
                    // a message or success event.
                    if (3 == type) {
                        loadingEvent.setValue(false);
                        HsbPayBean hsbPayBean = bean.getHsbPayInfo();
                        // The bean is tagged before it is handed to startAliPayWeb.
                        hsbPayBean.payType = "PAYTYPE_DZ_START";
                        MiniProgramPayUtils.startAliPayWeb(activity, hsbPayBean);
                    } else {
                        loadingEvent.setValue(false);
                    }
                } else {
                    if ("1".equals(payType)) {

                        // The SDK pay call blocks, so it runs inside an Observable on the io
                        // scheduler, and the status is delivered on the main thread where the
                        // events are set. A missing or non-numeric resultStatus makes parseInt
                        // throw, and create routes that to the throwable handler below.
                        Observable<Integer> observable = Observable.create(emitter -> {

                            Map<?, ?> result = PayHelper.aliPay(bean.getAliPayInfo().getAliPayParaStr()).pay(activity);

                            String resultStatus = (String) result.get("resultStatus");

                            emitter.onNext(Integer.parseInt(resultStatus));

                        });
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> {
                                    // 9000 is the only status that goes on to the server check,
                                    // and loading stays raised until checkPayResult answers.
                                    if (integer == 9000) {
                                        checkPayResult(orderNo);
                                    } else {
                                        loadingEvent.setValue(false);
                                        messageEvent.setValue("支付失败，请重试");
                                    }
                                }, throwable -> {
                                    messageEvent.setValue("支付失败，请重试");
                                    loadingEvent.setValue(false);
                                }, () -> {
                                    messageEvent.setValue("支付失败，请重试");
                                    loadingEvent.setValue(false);
                                });

                    } else if ("0".equals(payType)) {
                        // If this package is not installed, no SDK call is made and an install
                        // prompt is shown instead.
                        if (ShareDialogs.isAppInstalled(activity, "com.tencent.mm")) {
                            // This static field is set before the SDK is launched and keeps its
                            // value until something else overwrites it.
                            WXPayEntryActivity.payType = "WXPAYD_ORDER_DAILY_NEW";
                            PayHelper.wxPay(
                                    AppConstants.WX_APP_ID_CURRENT,
                                    bean.getWxPayInfo().getMchId(),
                                    bean.getWxPayInfo().getPrePayId(),
                                    bean.getWxPayInfo().getNonceStr(),
                                    bean.getWxPayInfo().getTimestamp(),
                                    "Sign=WXPay",
                                    bean.getWxPayInfo().getSign(),
                                    "app data"
                            ).pay(activity);
                        } else {
                            loadingEvent.setValue(false);
                            messageEvent.setValue("请先下载并安装");
                        }
                    } else {
                        // A payType that is neither "1" nor "0", including null, counts as paid at
                        // once with no SDK step.
                        loadingEvent.setValue(false);
                        paySuccessEvent.setValue(true);
                    }
                }

            }

            @Override
            public void onError(String msg) {
                loadingEvent.setValue(false);

                // A 401 error sends the relogin broadcast and closes the screen instead of showing
                // msg.
                if (CodeUtils.isType401(msg)) {
                    sendReloginBroadcast(activity);
                } else {
                    messageEvent.setValue(msg);
                }
            }

            @Override
            public void onStatusError(String statusCode, String result) {
                // Passes this callback itself, along with the raw status code and body.
                CallbackHelper.notifyStatusError(this, statusCode, result);
            }
        });
    }

    /**
     * Sends the relogin action only to receivers holding the app's permission, then finishes the
     * activity so the payment screen closes.
     */
    public void sendReloginBroadcast(Activity activity) {
        Intent intent = new Intent("logingchang");
        activity.sendBroadcast(intent, "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        activity.finish();
    }

    /**
     * The server's answer is posted as-is, so false reaches paySuccessEvent as false rather than
     * as a message. Errors clear loading and show the error text.
     */
    public void checkPayResult(String orderNumber) {
        PayRepository payRepository = new PayRepository();
        payRepository.checkOrderPaid(orderNumber, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                loadingEvent.setValue(false);

                paySuccessEvent.setValue(success);
            }

            @Override
            public void onError(String error) {
                loadingEvent.setValue(false);

                messageEvent.setValue(error);
            }

            @Override
            public void onStatusError(String statusCode, String result) {
                CallbackHelper.notifyStatusError(this, statusCode, result);

            }
        });
    }
}
