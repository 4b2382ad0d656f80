/*
 * Runs the network calls behind the daily payment screen and publishes every result through static
 * SingleLiveEvent fields that the fragment observes. loadPayInfo feeds payBeanEvent, confirmUseCar
 * feeds confirmEvent, and queryAlipayResult feeds paySuccessEvent. pay picks between an Alipay web
 * page, the Alipay SDK, the WeChat SDK and immediate success, based on the keys in its map.
 * loadingEvent is raised at the start of each request and lowered in most success and error
 * callbacks.
 */
package com.quarero.gac.passengercar.daily_pay;

import android.app.Activity;
import android.text.TextUtils;

import app.prefs.AppConstants;
import cc.zensator.pay.PayHelper;

import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.DailyPayingBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.ui.main.confirmusecar.PayModelImpl;
import com.quarero.gac.passengercar.ui.main.pay.PayRepository;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.ShareDialogs;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DailyWayPayingViewModel extends BaseModel {
    /**
     * Static, so these events are shared by all instances and outlive any single view model.
     */
    public static SingleLiveEvent<DailyPayingBean> payBeanEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<String> errorMessageEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> paySuccessEvent = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> confirmEvent = new SingleLiveEvent<>();

    public static SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();

    /**
     * Status errors go to CallbackHelper. This callback does not clear loadingEvent on that path.
     */
    public void loadPayInfo(String orderNO, boolean wallet) {

        loadingEvent.setValue(true);

        new MainPresenter().getDailyPaying(orderNO, wallet, new RequestCallback<DailyPayingBean>() {
            @Override
            public void onError(String message) {
                errorMessageEvent.setValue(message);
                loadingEvent.setValue(false);
            }

            @Override
            public void onSuccess(DailyPayingBean dailyPayingBean) {
                payBeanEvent.setValue(dailyPayingBean);
                loadingEvent.setValue(false);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });

    }

    /**
     * The map's keys pick the path. With payChannel set, only a response of pay type 3 acts: its
     * HsbPayInfo payType is overwritten and the web page opens. Without payChannel, payType "1"
     * runs the Alipay SDK, "0" runs the WeChat SDK, and anything else, including a missing key,
     * counts as paid.
     */
    public void pay(Map<String, Object> map, Activity activity) {
        loadingEvent.setValue(true);
        new OrderPayApi().requestPayOrder(map, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onError(String message) {
                errorMessageEvent.setValue(message);
                loadingEvent.setValue(false);
            }

            @Override
            public void onSuccess(TsOrderPayBean bean) {
                String payChannel = (String) map.get("payChannel");
                String payType = (String) map.get("payType");
                String orderNo = (String) map.get("orderNo");
                if (!TextUtils.isEmpty(payChannel)) {
                    if (bean.getPayType() == 3) {
                        HsbPayBean aliPayInfo = bean.getHsbPayInfo();
                        aliPayInfo.payType = "PAYTYPE_DZ_ROAD";
                        MiniProgramPayUtils.startAliPayWebWithOrderNo(activity, aliPayInfo, orderNo);
                    }
                } else {
                    if ("1".equals(payType)) {
                        // The SDK call blocks, so it runs on the io scheduler. Results come back
                        // on the main thread, where the events are set.
                        Observable.create((ObservableOnSubscribe<Integer>) call -> {
                            String orderInfo = bean.getAliPayInfo().getAliPayParaStr();
                            // A missing or non-numeric resultStatus makes parseInt throw, which
                            // routes to onPayError.
                            call.onNext(Integer.parseInt(PayHelper.aliPay(orderInfo).pay(activity).get("resultStatus")));
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(in -> {
                                    onAlipayResult(orderNo, in);
                                }, DailyWayPayingViewModel::onPayError, DailyWayPayingViewModel::onPayComplete);
                    } else if ("0".equals(payType)) {
                        // If the checked package is missing, loading is cleared before the early
                        // return, because the line that normally clears it is skipped.
                        if (!ShareDialogs.isAppInstalled(activity, "com.tencent.mm")) {
                            toastEvent.setValue("请先下载并安装");
                            loadingEvent.setValue(false);
                            return;
                        }
                        WXPayEntryActivity.payType = "WXPAYORDER";
                        PayHelper
                                .wxPay(AppConstants.WX_APP_ID_CURRENT, bean.getWxPayInfo().getMchId(),
                                        bean.getWxPayInfo().getPrePayId(),
                                        bean.getWxPayInfo().getNonceStr(), bean.getWxPayInfo().getTimestamp(),
                                        "Sign=WXPay", bean.getWxPayInfo().getSign(), "app data")
                                .pay(activity);
                    } else {
                        paySuccessEvent.setValue(true);
                    }
                }
                loadingEvent.setValue(false);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * Only status 9000 goes on to the server-side paid check. Any other status shows the retry
     * message.
     */
    private void onAlipayResult(String orderNo, Integer code) {
        if (code == 9000) {
            queryAlipayResult(orderNo);
        } else {
            toastEvent.setValue("支付失败，请重试");
        }
    }


    /**
     * The Boolean from checkWallet becomes the isWxPay argument of the fragment's startPay, and an
     * error sends false. Loading is not cleared here; the following pay call raises it and clears
     * it again.
     */
    public void confirmUseCar() {
        loadingEvent.setValue(true);
        new PayModelImpl().checkWallet(new RequestCallback<Boolean>() {
            @Override
            public void onError(String message) {
                confirmEvent.setValue(false);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                confirmEvent.setValue(aBoolean);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * Called both by the fragment's broadcast receiver and by onAlipayResult. The server's answer
     * is forwarded as-is, so false also reaches paySuccessEvent.
     */
    public void queryAlipayResult(String OrderNo) {
        loadingEvent.setValue(true);
        PayRepository repository = new PayRepository();
        repository.checkOrderPaid(OrderNo, new RequestCallback<Boolean>() {

            @Override
            public void onError(String message) {
                loadingEvent.setValue(false);
                toastEvent.setValue(message);
            }

            @Override
            public void onSuccess(Boolean ok) {
                loadingEvent.setValue(false);
                paySuccessEvent.setValue(ok);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

        });
    }

    private static void onPayComplete() throws Exception {
        toastEvent.setValue("支付失败，请重试");
    }

    private static void onPayError(Throwable throwable) throws Exception {
        toastEvent.setValue("支付失败，请重试");
    }
}
