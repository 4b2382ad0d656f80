/*
 * Holds the network calls and one-shot events behind the renewal dialog and its payment screen.
 * Requests go through a lazily created RentRepository (a new DailyRentRepository for pay
 * parameters) and report back by setting SingleLiveEvents the UI observes: fee results, toasts,
 * loading state, refusal-dialog choices, payment outcome and renewal success. queryPayLease may
 * instead show a refusal dialog chosen by server error code, whose buttons write dialogEvent. The
 * payment and renewal submissions switch loadingEvent on before the request. On a 401-type error
 * they broadcast a login change and finish the activity.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.HasPayBean;
import com.quarero.gac.passengercar.bean.LeaseFeeServerBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.TaggedCallback;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.main.dailyrent.DailyRentRepository;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.ShareDialogs;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import app.prefs.AppConstants;

import cc.zensator.pay.PayHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class XuZuViewModel extends BaseModel {
    /**
     * Created on first use by getService and reused afterwards.
     */
    private RentRepository service;
    public SingleLiveEvent<String> payParamEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<LeaseFeeServerBean> leaseFeeEvent = new SingleLiveEvent<>();
    /**
     * Set only when checkHasPay finds an existing payment.
     */
    public SingleLiveEvent<HasPayBean> hasPayEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> dialogEvent = new SingleLiveEvent<>();
    /**
     * Set only by cancelRenewOrder after the server confirms the cancel.
     */
    public SingleLiveEvent<Boolean> autoCancelEvent = new SingleLiveEvent<>();
    /**
     * Read by payRenewByThirdParty to pick the web pay route; loadWalletState fills it and falls
     * back to true on error.
     */
    public SingleLiveEvent<Boolean> walletEnabledEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    /**
     * Carries the payment outcome: the server's Boolean from confirmOrderPaid, false from Alipay
     * errors, true from the no-payment-type branch.
     */
    public SingleLiveEvent<Boolean> payFailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> renewSuccessEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> sharedEvent = new SingleLiveEvent<>();


    private RentRepository getService() {
        if (service == null) {
            service = new RentRepository();
        }
        return service;
    }


    /**
     * Turns a refusal from queryPayLease into a dialog chosen by errorCode. In the two
     * out-of-stock cases the right button posts dialogEvent true (the view reopens the time
     * picker). The default dialog's single button posts false (the view reloads the fee). The
     * third-party-order case posts nothing.
     */
    private void showRentDialog(String errorCode, String message, Context context) {
        switch (errorCode) {
            case "CURRENT_OUT_OF_STOCK_DOT":
                new DialogFactory().showDialog(context, "无法续租", message, "", "联系客服", "知道了", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        PhoneUtils.dial(context, "4000000000");
                    }

                    @Override
                    public void right() {
                        dialogEvent.setValue(true);
                    }
                });
                break;
            case "CURRENT_OUT_OF_STOCK_STORE":
                // With an empty message no dialog appears and dialogEvent is never set.
                if (TextUtils.isEmpty(message)) return;
                // the message text comes first, the store phone numbers follow, separated by "^^"
                String[] phoneList = message.split("\\^\\^");
                new DialogFactory().showDialog(context, "无法续租", phoneList[0], "", "联系门店", "知道了", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        // Arrays.asList is fixed-size, so it is copied into an ArrayList before
                        // remove(0) drops the message text. Example: "Closed^^111^^222" leaves
                        // [111, 222] for the call dialog; "Closed" alone leaves an empty list and
                        // shows the no-contact toast.
                        List<String> tempList = Arrays.asList(phoneList);
                        List<String> ls = new ArrayList<>(tempList);
                        ls.remove(0);
                        if (!ls.isEmpty()) {
                            RentHelper.getInstance().showCallPhoneDialog(context, ls);
                        } else {
                            ToastUtils.showShort("该门店没有联系方式");
                        }
                    }

                    @Override
                    public void right() {
                        dialogEvent.setValue(true);
                    }
                });
                break;
            case "THIRD_EXIST_ORDER_RELET":
                if (TextUtils.isEmpty(message)) return;
                // Same message-and-numbers format as the store case, but the right button does
                // nothing, so the view is never told to reopen the picker.
                String[] phones = message.split("\\^\\^");
                new DialogFactory().showDialog(context, "无法续租", phones[0], "", "联系门店", "知道了", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        List<String> tempList = Arrays.asList(phones);
                        List<String> ls = new ArrayList<>(tempList);
                        ls.remove(0);
                        if (!ls.isEmpty()) {
                            RentHelper.getInstance().showCallPhoneDialog(context, ls);
                        } else {
                            ToastUtils.showShort("该门店没有联系方式");
                        }
                    }

                    @Override
                    public void right() {
                    }
                });

                break;
            default:
                // Generic refusal with a single button in the left slot, which reports false so
                // the view just refreshes the fee.
                new DialogFactory().showDialog(context, "无法续租", message, "", "知道了", "", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        dialogEvent.setValue(false);
                    }
                });
                break;
        }
    }

    /**
     * id is sent under the orderNo key and no under no; a true result raises autoCancelEvent with
     * a toast, while false gives only a failure toast.
     */
    public void cancelRenewOrder(String id, String no) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", id);
        params.put("no", no);
        getService().submitRentAgreement(params, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean state) {
                if (state) {
                    autoCancelEvent.setValue(true);
                    toastEvent.setValue("支付倒计时结束,续租已自动取消");
                } else {
                    toastEvent.setValue("自动取消续租失败!");
                }
            }

            @Override
            public void onError(String msg) {
                toastEvent.setValue(msg);
            }
        });


    }


    /**
     * Used when nothing is owed and the wallet is on. On success, renewSuccessEvent closes the
     * dialog and the order page's web view is reloaded, which needs activity to be an
     * OrderDetailsWebViewActivity.
     */
    public void submitRenewWithWallet(Map<String, String> orderParams, Activity activity) {
        loadingEvent.setValue(true);
        getService().payTsOrder(orderParams, new RequestCallback<TsOrderPayBean>() {

            @Override
            public void onSuccess(TsOrderPayBean data) {
                ToastUtils.showShort("续租成功");
                loadingEvent.setValue(false);
                renewSuccessEvent.setValue(true);
                ((OrderDetailsWebViewActivity) activity).reloadWebViewOnUi();
            }

            @Override
            public void onError(String msg) {
                loadingEvent.setValue(false);
                // A message that CodeUtils.isType401 accepts triggers the login-change broadcast
                // and finishes the activity instead of a toast.
                if (CodeUtils.isType401(msg)) {
                    sendLoginChangeBroadcast(activity);
                } else {
                    ToastUtils.showShort(msg);
                }
            }

        });

    }

    /**
     * Used when nothing is owed and the wallet is off: queries order status by lease number and,
     * on success, follows the same close-and-reload path as submitRenewWithWallet.
     */
    public void submitRenewById(String orderLeaseId, Activity activity) {
        loadingEvent.setValue(true);
        getService().queryOrderStatus(orderLeaseId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showShort("续租成功");
                loadingEvent.setValue(false);
                renewSuccessEvent.setValue(true);
                ((OrderDetailsWebViewActivity) activity).reloadWebViewOnUi();
            }

            @Override
            public void onError(String msg) {
                loadingEvent.setValue(false);
                if (CodeUtils.isType401(msg)) {
                    sendLoginChangeBroadcast(activity);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });

    }


    /**
     * Same status query for the payment screen: success shows a paid toast and finishes the
     * activity instead of reloading the order page.
     */
    public void payRenewById(String orderId, Activity activity) {
        loadingEvent.setValue(true);
        getService().queryOrderStatus(orderId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showShort("支付成功");
                loadingEvent.setValue(false);
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                loadingEvent.setValue(false);
                if (CodeUtils.isType401(msg)) {
                    sendLoginChangeBroadcast(activity);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });

    }


    /**
     * Requests pay info for the lease order, then picks a route in order: walletEnabledEvent true
     * goes to web pay with the HsbPay info, tagged with the lease pay type and order id; otherwise
     * payType "1" uses Alipay, "0" uses WeChat, and anything else ends without payment.
     * walletEnabledEvent must already hold a value, because getValue() is unboxed directly.
     */
    public void payRenewByThirdParty(Map<String, String> orderParams, Activity activity) {
        loadingEvent.setValue(true);
        getService().payTsOrder(orderParams, new RequestCallback<TsOrderPayBean>() {

            @Override
            public void onSuccess(TsOrderPayBean data) {
                String payType = orderParams.get("payType");
                if (walletEnabledEvent.getValue()) {
                    loadingEvent.setValue(false);
                    HsbPayBean pay = data.getHsbPayInfo();
                    pay.payType = "PAYTYPE_LEASE";
                    pay.orderId = orderParams.get("orderId");
                    MiniProgramPayUtils.startAliPayWeb(activity, pay);
                    return;
                }
                if ("1".equals(payType)) {
                    // The Alipay SDK call runs on the io scheduler and its parsed resultStatus is
                    // observed on the main thread; 9000 counts as success and goes to
                    // confirmOrderPaid, which clears loading once the server check returns.
                    Observable.<Integer>create(e -> {
                        Map resultMap = PayHelper.aliPay(data.getAliPayInfo().getAliPayParaStr()).pay(activity);
                        String code = (String) resultMap.get("resultStatus");
                        // A non-numeric resultStatus makes parseInt throw, which reaches the error
                        // handler and reports payFailEvent false.
                        e.onNext(Integer.parseInt(code));
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            code -> {
                                if (code == 9000) {
                                    confirmOrderPaid(orderParams.get("orderId"));
                                } else {
                                    toastEvent.setValue("支付宝支付失败");
                                    loadingEvent.setValue(false);
                                }
                            }, error -> {
                                payFailEvent.setValue(false);
                                loadingEvent.setValue(false);
                            }, () -> {
                                payFailEvent.setValue(false);
                                loadingEvent.setValue(false);
                            }
                    );
                } else if ("0".equals(payType)) {
                    // WeChat pay runs only if the WeChat package is installed, and the static pay
                    // type tag is set on WXPayEntryActivity before launching. Loading stays on
                    // here because no result comes back through this call.
                    if (ShareDialogs.isAppInstalled(activity, "com.tencent.mm")) {
                        WXPayEntryActivity.payType = "WXPAY_LEASE_ORDER";
                        PayHelper.wxPay(AppConstants.WX_APP_ID_CURRENT, data.getWxPayInfo().getMchId(),
                                data.getWxPayInfo().getPrePayId(), data.getWxPayInfo().getNonceStr(),
                                data.getWxPayInfo().getTimestamp(), "Sign=WXPay", data.getWxPayInfo().getSign(),
                                "app data"
                        ).pay(activity);
                    } else {
                        toastEvent.setValue("请先下载并安装");
                        loadingEvent.setValue(false);
                    }
                } else {
                    // Any other payType is treated as finished without a payment call: success
                    // toast and payFailEvent true.
                    toastEvent.setValue("续租成功");
                    loadingEvent.setValue(false);
                    payFailEvent.setValue(true);
                }
            }

            @Override
            public void onError(String msg) {
                loadingEvent.setValue(false);
                if (CodeUtils.isType401(msg)) {
                    sendLoginChangeBroadcast(activity);
                } else {
                    toastEvent.setValue(msg);
                }
            }
        });

    }

    /**
     * Called after Alipay reports 9000; the server's Boolean goes straight to payFailEvent, and
     * any error reports false.
     */
    public void confirmOrderPaid(String orderLeaseId) {
        getService().checkOrderValid(orderLeaseId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                loadingEvent.setValue(false);
                payFailEvent.setValue(data);
            }

            @Override
            public void onError(String msg) {
                loadingEvent.setValue(false);
                payFailEvent.setValue(false);
            }
        });

    }

    /**
     * Sends the login-change action only to receivers holding the app's RECEIVER_CHANGE_USER
     * permission, then closes the activity.
     */
    public void sendLoginChangeBroadcast(Activity activity) {
        Intent broadcastIntent = new Intent("logingchang");
        activity.sendBroadcast(broadcastIntent, "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        activity.finish();
    }


    /**
     * Success yields the lease number string that the view passes to goToPayment. onResult carries
     * a server error code and message and shows the matching refusal dialog, so context must be
     * able to host a dialog.
     */
    public void queryPayLease(Map<String, String> params, Context context) {
        DailyRentRepository service = new DailyRentRepository();
        service.requestRentParams(params, new TaggedCallback<String>() {
            @Override
            public void onSuccess(String param) {
                payParamEvent.setValue(param);
            }

            @Override
            public void onResult(String code, String message, String data) {
                showRentDialog(code, message, context);
            }

            @Override
            public void onError(String msg) {
                toastEvent.setValue(msg);
            }
        });

    }

    /**
     * Emits hasPayEvent only when the response says a payment exists; otherwise nothing is
     * emitted, and errors become a toast.
     */
    public void checkHasPay(String orderNumber) {
        getService().checkHasPaid(orderNumber, new RequestCallback<HasPayBean>() {

            @Override
            public void onSuccess(HasPayBean data) {
                if (data.isExist()) {
                    hasPayEvent.setValue(data);
                }
            }

            @Override
            public void onError(String msg) {
                toastEvent.postValue(msg);
            }
        });

    }

    /**
     * On error the state defaults to true, so payRenewByThirdParty would then take the web pay
     * route.
     */
    public void loadWalletState() {
        getService().checkPaymentStatus(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                walletEnabledEvent.setValue(data);
            }

            @Override
            public void onError(String msg) {
                walletEnabledEvent.setValue(true);
            }
        });
    }

    /**
     * Every time pick, wallet toggle and refusal fallback in the dialog calls this; the result
     * returns through leaseFeeEvent to XuZuView.onLeaseFeeLoaded, and failures go to toastEvent.
     */
    public void loadLeaseFee(Map<String, String> requestParams) {
        getService().getLeaseFee(requestParams, new RequestCallback<LeaseFeeServerBean>() {

            @Override
            public void onSuccess(LeaseFeeServerBean data) {
                leaseFeeEvent.postValue(data);
            }

            @Override
            public void onError(String msg) {
                toastEvent.postValue(msg);
            }
        });

    }
}
