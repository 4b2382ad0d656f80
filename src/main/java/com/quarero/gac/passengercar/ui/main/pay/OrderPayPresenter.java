/*
 * Runs the payment steps for orders: it loads payable amounts, order and daily-order details and
 * coupons through the model, starts Alipay or WeChat payments through PayHelper, and reports each
 * outcome to the view. Several fields carry state between calls: couponId is sent with amount and
 * order-action requests, couponCancelled stops a default coupon from being picked again, and
 * orderId and orderNo hold the current order. Two static LiveData values on PayContract are also
 * shared: stringEvent holds the order id stored by submitPay, and booleanEvent holds the
 * checkPayEnabled result that submitPay reads. start must run before a payment, because WeChat and
 * mini-program outcomes reach this class only through payResultReceiver, which start registers and
 * destroy unregisters. A coupon chosen on the coupon screen comes back through onActivityResult.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import cc.zensator.pay.PayHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.confirmusecar.PayModelImpl;
import com.quarero.gac.passengercar.ui.wallet.newcoupon.UseCouponActivity;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.NetLogReporter;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import app.prefs.AppConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ListDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Presenter whose base class supplies view, model and getActivity(); initModel fills model with a
 * PayPresenter instance. Most callbacks return early when view is null, because results can arrive
 * after the screen is gone.
 */
public class OrderPayPresenter extends BasePresenter<PayContract.PayViewContract, PayContract.PayModelContract> implements PayContract.PayPresenterContract{

    /**
     * Request code passed by openCouponSelection to startActivityForResult and matched in
     * onActivityResult to read the chosen coupon.
     */
    private static final int REQUEST_COUPON = 1007;
    /**
     * Matched in onActivityResult, where an OK result for this code shows payment success.
     */
    private static final int REQUEST_PAY = 1008;
    /**
     * Static, so every instance and every observer shares it. requestOrderAction sets true on
     * success and false on a non-401 error, instead of calling the view.
     */
    public static SingleLiveEvent<Boolean> payResult = new SingleLiveEvent<>();
    ArrayList<PayItem> payItems;
    ListDialog dialog;
    /**
     * Last label passed to showPayItem, stored even when it is empty or matches no known channel.
     */
    private String payChannel = "余额支付";
    /**
     * Id of the selected coupon, where 0 means no coupon. It is sent as a string, so "0" reaches
     * the server when nothing is selected.
     */
    private int couponId;
    /**
     * Set when the user leaves the coupon screen without a coupon, so the next coupon list does
     * not select the default coupon again. It is reset once a list with page info arrives.
     */
    private boolean couponCancelled = false;

    /**
     * Receives the four actions registered in start. The two success actions are routed by the
     * businessRules extra; every other action, such as the cancel and failed ones, shows a failure
     * message.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("WXRECHARGEOK")||"WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS".equals(action)) {
                String businessRules = intent.getStringExtra("businessRules");
                // Rule "1" confirms the order id that submitPay stored in stringEvent with the
                // server before showing success. When nothing is stored, nothing happens.
                if ("1".equals(businessRules)) {
                    LiveData<String> stringEvent = PayContract.PayPresenterContract.stringEvent;
                    //如果orderid有值，则请求支付接口
                    if (!TextUtils.isEmpty(stringEvent.getValue())) {
                        checkPaymentStatus(stringEvent.getValue());
                    }
                } else if ("2".equals(businessRules)) {
                    String orderNo = intent.getStringExtra("orderNo");
                    String payChannel = intent.getStringExtra("payChannel");
                    if (!TextUtils.isEmpty(orderNo) && !"2".equals(payChannel)) {
                        checkPayStatus(orderNo);
                    } else if ("2".equals(payChannel)) {
                        view.showPaySuccess("支付成功");
                    } else if (view != null) {
                        view.showMessage("订单信息错误！");
                    }
                } else {
                    if (view != null) {
                        view.showPaySuccess("支付成功");
                    }
                }
            } else {
                if (view != null) {
                    view.showMessage("支付失败");
                }
            }
        }
    };


    private String payNo;

    public OrderPayPresenter(PayContract.PayViewContract view, Activity activity) {
        super(view, activity);
    }

    /**
     * Called by submitPay when the final payType is "1". Only SDK status 9000 leads on to a server
     * check of payParams' order id; any other parsed status, such as 4000, shows a failure
     * message.
     */
    @SuppressLint("CheckResult")
    private void startAlipayPay(final TsOrderPayParams payParams, final TsOrderPayBean orderPay) {
        // The pay task runs on the io thread and the result is handled on the main thread. A
        // missing or non-numeric resultStatus makes parseInt throw, and that goes to
        // onAlipayError, which reports the failure. The emitter never completes, so loading is closed
        // by the success or error handler.
        Observable.create(emitter -> {
            Map<?, ?> resultMap = PayHelper.createAlipayTask(orderPay.getAliPayInfo().getAliPayParaStr()).execute(getActivity());
            String resultStatus = (String) resultMap.get("resultStatus");
            emitter.onNext(Integer.parseInt(resultStatus));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) {
                        view.dismissLoading();
                    }
                    if (((Integer)result).intValue() == 9000) {
                        if (view != null) {
                            // The success message comes from checkPaymentStatus after the server
                            // confirms, not from the SDK status.
                            checkPaymentStatus(payParams.getOrderId());
                        }
                    } else {
                        if (view != null) {
                            view.showMessage("支付失败");
                        }
                    }
                }, throwable -> onAlipayError(throwable), () -> onAlipayComplete());
    }

    /**
     * Maps a channel label to a PayItem with its icon and shows it. An empty or unknown label
     * shows nothing but still replaces payChannel.
     */
    @Override
    public void showPayItem(String type) {
        payChannel = type;
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("微信")) {
                view.showPayItem(new PayItem("微信", R.mipmap.order_wchat));
            } else if (type.equals("支付宝")) {
                view.showPayItem(new PayItem("支付宝", R.mipmap.order_alipay));
            } else if (type.equals("余额支付")) {
                view.showPayItem(new PayItem("余额支付", R.mipmap.order_wallet));
            }else if (type.equals("银联")) {
                payChannel = "银联";
                view.showPayItem(new PayItem("银联", R.mipmap.order_wchat));
            }
        }
    }

    @Override
    public void requestPayNo(String orderNo) {
        this.orderNo = orderNo;

        model.requestPayNo(orderNo, new RequestCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                OrderPayPresenter.this.orderNo = entity;
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.setLoading(true);
            }

            @Override
            public void onStatusError(String code, String message) {
                // Status errors here, as in every callback in this class, go to CallbackHelper and
                // never touch the view directly.
                CallbackHelper.notifyStatusError(this,code, message);
            }

            @Override
            public void onError(String e) {
                view.dismissLoading();
                // A 401 error broadcasts a logout through logout() instead of showing the message.
                if (CodeUtils.isType401(e)) {
                    logout();
                } else {
                    view.setLoading(false);
                }
            }
        });
    }

    @Override
    public void submitPay(final TsOrderPayParams payParams) {

        // booleanEvent holds the result of checkPayEnabled. A null or false
        // value keeps the requested payType.
        Boolean useFlag = PayContract.PayPresenterContract.booleanEvent.getValue();

        HashMap<String, Object> submitPayMap = new HashMap<>();
        String payType = payParams.getPayType();
        orderId = payParams.getOrderId();
        // Stored before the request so that payResultReceiver's rule "1" branch can find this
        // order id later. LiveData.setValue must be called on the main thread.
        PayContract.PayPresenterContract.stringEvent.setValue(orderId);
        submitPayMap.put("orderId", orderId);
        submitPayMap.put("wallet", payParams.getWallet());
        // With an empty payType, no payType key is sent and payParams keeps its value. onSuccess
        // then falls to the last branch and reports success.
        if (!TextUtils.isEmpty(payType)) {
            if (Boolean.TRUE.equals(useFlag)) {
                submitPayMap.put("payType", "13");
                payParams.setPayType("13");
            } else {
                payParams.setPayType(payType);
                submitPayMap.put("payType", payType);
            }
        }
        view.showLoading();
        model.requestTsOrderPay(submitPayMap, new RequestCallback<TsOrderPayBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(final TsOrderPayBean orderPay) {
                view.dismissLoading();
                //支付宝支付
                if ("1".equals(payParams.getPayType())) {
                    startAlipayPay(payParams, orderPay);
                } else if ("0".equals(payParams.getPayType())) {
                    //微信支付
                    payByWechat(orderPay);
                }else if("13".equals(payParams.getPayType())){
                    // Type "13" shows the HSB info only when the response has it; otherwise
                    // nothing more happens after loading is dismissed.
                    if (orderPay.getHsbPayInfo() != null && view != null) {
                        view.showHsbPay(orderPay.getHsbPayInfo());
                    }
                }else{
                    view.showMessage("支付成功");
                    view.onPayResult(true, "");
                }
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

            @Override
            public void onError(String e) {
                if (view == null) {
                    return;
                }
                if (CodeUtils.isType401(e)) {
                    logout();
                } else {
                    view.showMessage(e);
                }

                view.dismissLoading();
            }
        });

    }

    @Override
    public void requestPayByParams(String orderNo, int type, boolean isModou) {
        UserInfo userInfo = AppControl.getUserInfo();
        if (ObjectUtils.isEmpty(userInfo)) {
            view.showMessage("请重新登录");
            return;
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("orderNo", orderNo);
        // The channel is sent as its decimal string, for example "1" for type 1.
        params.put("payChannel", String.valueOf(type));
        params.put("userId", userInfo.getId());
        params.put("isModou", isModou);
        view.showLoading();
        if (type == 1) {
            //支付宝支付
            NetLogReporter.saveSceneLog("支付宝支付日租订单");
            model.requestAliPayByParams(params, new RequestCallback<AlPayEntity>() {
                @Override
                public void onSuccess(AlPayEntity entity) {
                    view.dismissLoading();
                    // A response with payChannel "2" means no SDK step is needed, so success is
                    // shown at once.
                    if (!ObjectUtils.isEmpty(entity) && ObjectUtils.equals("2", entity.getPayChannel())) {
                        view.showPaySuccess("支付成功");
                        return;
                    }
                    // Unlike startAlipayPay, this path shows success directly from SDK status
                    // 9000, with no server check.
                    Observable.create(emitter -> {
                        Map<?, ?> resultMap = PayHelper.createAlipayTask(entity.getAliPayParaStr()).execute(getActivity());

                        String resultStatus = (String) resultMap.get("resultStatus");
                        emitter.onNext(Integer.parseInt(resultStatus));
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                if (((Integer)result).intValue() == 9000) {
                                    if (view != null) {
                                        view.showPaySuccess("支付成功");
                                    }
                                } else {
                                    if (view != null) {
                                        view.showMessage("支付失败");
                                    }
                                }
                            }, throwable -> {
                                // A parse or SDK error ends here, dismissing loading and showing a
                                // failure message.
                                view.dismissLoading();
                                view.showMessage("支付失败");
                            }, () -> {
                                view.dismissLoading();

                            });
                }

                @Override
                public void onError(String e) {
                    NetLogReporter.saveSceneLog("支付宝支付日租订单 失败：" + e);
                    view.dismissLoading();
                    if (CodeUtils.isType401(e)) {
                        logout();
                    } else {
                        view.showMessage(e);
                    }
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this,code, msg);
                }
            });
        } else if (type == 0) {
            //微信支付
            NetLogReporter.saveSceneLog("微信支付日租订单");
            // Set before the request, as payByWechat also does.
            WXPayEntryActivity.payType = "WXPAYORDER";
            model.requestWxPayByParams(params, new RequestCallback<WxPayEntity>() {
                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this,code, msg);
                }

                @Override
                public void onSuccess(WxPayEntity entity) {
                    view.dismissLoading();
                    if (!ObjectUtils.isEmpty(entity) && ObjectUtils.equals("2", entity.getPayChannel())) {
                        view.showPaySuccess("支付成功");
                        return;
                    }
                    // A non-empty app id from the server replaces the global one, and payByWechat
                    // reuses it later.
                    String appId = entity.getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        AppConstants.WX_APP_ID_CURRENT = appId;
                    }

                    // Falls back to a fixed value when neither the server nor an earlier call has
                    // supplied an app id.
                    if (TextUtils.isEmpty(AppConstants.WX_APP_ID_CURRENT)) {
                        AppConstants.WX_APP_ID_CURRENT = "YOUR_WX_APP_ID";
                    }

                    // No result is handled here; this presenter learns the WeChat outcome only
                    // through payResultReceiver.
                    PayHelper.createWxPayTask(AppConstants.WX_APP_ID_CURRENT, entity.getMchId(), entity.getPrePayId(), entity.getNonceStr(), entity.getTimestamp(), "Sign=WXPay", entity.getSign(), "app data").execute(getActivity());

                }

                @Override
                public void onError(String e) {
                    NetLogReporter.saveSceneLog("微信支付日租订单 失败：" + e);
                    view.dismissLoading();
                    if (CodeUtils.isType401(e)) {
                        logout();
                    } else {
                        view.showMessage(e);
                    }
                }
            });
        }
    }

    /**
     * Clears the chosen coupon. couponId 0 is sent as "no coupon" by requestPayAmount and
     * requestOrderAction.
     */
    @Override
    public void clearCoupon() {

        couponId = 0;
        // couponCancelled is left unchanged, so a later coupon list can select the default coupon
        // again.
        view.onDateSelected(null);
    }

    @Override
    public void checkPayEnabled() {
        view.showLoading();
        model.checkPayEnabled(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                view.dismissLoading();
                PayContract.PayPresenterContract.booleanEvent.setValue(s);
            }

            @Override
            public void onError(String e) {
                view.dismissLoading();
                PayContract.PayPresenterContract.booleanEvent.setValue(false);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void queryPayResult(String orderId, boolean isCarPackage) {
        if (ObjectUtils.isEmpty(this.orderId) ) {
            this.orderId = orderId;
        }
        if (isCarPackage) {
            model.requestReservationDetail(this.orderId, new RequestCallback<ReservationOrder>() {
                @Override
                public void onSuccess(ReservationOrder entity) {
                    if (view == null) {
                        return;
                    }
                    if ("WAITTING".equals(entity.getStatus())) {
                        view.onPayResult(false, "WAITTING");
                    } else if ("DROPPED_OFF".equals(entity.getStatus())) {
                        view.onPayResult(false, "DROPPED_OFF");
                    } else {
                        view.onPayResult(true, "");
                    }
                }

                @Override
                public void onError(String e) {
                    if (CodeUtils.isType401(e)) {
                        logout();
                        view.dismissLoading();
                    } else {
                        view.onPayResult(false, "");
                    }
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this, code, msg);
                }
            });
        } else {
            model.requestReservationOrder(orderId, new RequestCallback<ReservationOrder>() {
                @Override
                public void onSuccess(ReservationOrder entity) {
                    if (view == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(entity.getStatus())) {
                        if ("WAITTING".equals(entity.getStatus())) {
                            view.onPayResult(false, "WAITTING");
                        } else if ("DROPPED_OFF".equals(entity.getStatus())) {
                            view.onPayResult(false, "DROPPED_OFF");
                        } else {
                            view.onPayResult(true, "");
                        }
                    } else {
                        // An empty status counts as not paid in this branch, while the car-package
                        // branch would report true.
                        view.onPayResult(false, "");
                    }
                }

                @Override
                public void onError(String e) {
                    if (CodeUtils.isType401(e)) {
                        logout();
                        view.dismissLoading();
                    } else {
                        view.onPayResult(false, "");
                    }
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this,code, msg);
                }
            });
        }
    }
    @Override
    public void requestPayAmount(final String orderId, String orderNo, final boolean couponOnly, final boolean wallet) {
        if (!StringUtils.isBlank(orderNo)) {
            view.showLoading();
            model.requestPayAmount(wallet, orderNo, String.valueOf(couponId), couponOnly, new RequestCallback<Double>() {
                @Override
                public void onSuccess(Double amountPay) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.showPayAmount(amountPay);
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this,code, msg);
                }

                @Override
                public void onError(String e) {
                    if (view == null) {
                        return;
                    }
                    // An error message equal to the success text means the order is already paid,
                    // so the order status is queried instead of showing an error. Loading stays
                    // until that query answers.
                    if ("支付成功".equals(e)) {
                        queryPayResult(orderId, false);
                    } else {
                        if (CodeUtils.isType401(e)) {
                            logout();
                        } else {
                            view.showMessage(e);
                        }
                        view.hideLoading();
                        view.dismissLoading();
                    }
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void requestDailyOrderDetail(final boolean loading, String orderNo, boolean useBalance) {
        if (loading) {
            view.showLoading();
        }
        model.requestDailyOrderDetail(orderNo, useBalance, new RequestCallback<DailyOrderPayDetail>() {

            @Override
            public void onSuccess(DailyOrderPayDetail entity) {
                if (view == null) {
                    return;
                }
                if (loading) {
                    view.dismissLoading();
                }
                view.showDailyOrderDetail(entity);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code, msg);
            }

            @Override
            public void onError(String e) {
                if (view == null) {
                    return;
                }
                if (loading) {
                    view.dismissLoading();
                }
                if (CodeUtils.isType401(e)) {
                    logout();
                } else {
                    view.showMessage(e);
                }
            }
        });
    }

    @Override
    public void destroy() {
        try {
            getActivity().unregisterReceiver(payResultReceiver);
        } catch (Exception e) {

        }
        super.destroy();
    }

    @Override
    protected void initModel() {
        // The presenter's requests go through this model, except checkPayStatus, which creates its
        // own PayModelImpl.
        model = new PayPresenter();
    }

    @Override
    public void requestHsbPay(String orderNo, int channel, boolean isCarPackage) {
        UserInfo userInfo = AppControl.getUserInfo();
        if (ObjectUtils.isEmpty(userInfo)) {
            view.showMessage("请重新登录");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>(1);
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("payChannel", String.valueOf(channel));
        paramsMap.put("userId", userInfo.getId());
        // The car-package flag is sent under the key isModou, the same key requestPayByParams
        // uses.
        paramsMap.put("isModou", isCarPackage);
        view.showLoading();
        model.requestHsbPay(paramsMap, new RequestCallback<HsbPayBean>() {
            @Override
            public void onSuccess(HsbPayBean entity) {
                if (!ObjectUtils.isEmpty(entity) && ObjectUtils.equals("2", entity.payChannel)) {
                    view.dismissLoading();
                    view.showPaySuccess("支付成功");
                    return;
                }
                view.dismissLoading();
                view.showHsbPayWithType(entity, channel);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onError(String e) {
                view.dismissLoading();
                view.showMessage(e);
            }
        });

    }

    @Override
    public void requestOrderAction(String orderId, String payTip, boolean isHsb, int isDailyOrCarPackage) {
        if (ObjectUtils.isEmpty(orderId)) {
            view.showMessage("订单id为空！");
            return;
        }
        view.showLoading();
        model.requestOrderAction(orderId, payTip, String.valueOf(couponId), isHsb, isDailyOrCarPackage, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object entity) {
                if (ObjectUtils.isEmpty(view)) {
                    return;
                }
                view.dismissLoading();
                payResult.setValue(true);
            }

            @Override
            public void onError(String e) {
                if (CodeUtils.isType401(e)) {
                    logout();
                } else {
                    payResult.setValue(false);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code, msg);
            }
        });
    }

    @Override
    public void requestReservationOrder(String reservationNo) {
        if (ObjectUtils.isEmpty(reservationNo)) {
            view.showMessage("订单编号为空！");
            return;
        }
        model.requestReservationOrder(reservationNo, new RequestCallback<ReservationOrder>() {

            @Override
            public void onSuccess(ReservationOrder orderDetail) {
                if (view == null) {
                    return;
                }
                view.showReservationOrder(orderDetail);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code, msg);
            }

            @Override
            public void onError(String e) {
                if (CodeUtils.isType401(e)) {
                    logout();
                } else {
                    view.showMessage(e);
                }
            }
        });

    }

    @Override
    public void requestPaymentDetail(String reservationNo) {
        if (!StringUtils.isBlank(reservationNo)) {
            model.requestPaymentDetail(reservationNo, new RequestCallback<PaymentDetail>() {
                @Override
                public void onSuccess(PaymentDetail entity) {
                    if (view == null) {
                        return;
                    }
                    if (entity != null) {
                        view.showPaymentDetail(entity);
                    }
                    view.dismissLoading();
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this,code, msg);
                }

                @Override
                public void onError(String e) {
                    if (view == null) {
                        return;
                    }
                    if (CodeUtils.isType401(e)) {
                        logout();
                    } else {
                        view.showMessage(e);
                    }
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void openCouponSelection(String amountPay, String modelName, String vehicleSystemName, String cityCode, int useScene) {

        Intent intent = new Intent(getActivity(), UseCouponActivity.class);
        intent.putExtra("canDeductibleAmount", amountPay);
        intent.putExtra("modelName", modelName);
        intent.putExtra("vehicleSystemName", vehicleSystemName);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("userScene", useScene);
        getActivity().startActivityForResult(intent, REQUEST_COUPON);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_COUPON) {
            if (resultCode == Activity.RESULT_OK) {
                CoupnoListBean.DateBean dateBean = null;
                try {
                    dateBean = data.getParcelableExtra("coupon_bean");
                    if (dateBean != null) {
                        this.couponId = dateBean.getId();
                        view.onDateSelected(dateBean);
                    } else {
                        this.couponId = 0;
                        couponCancelled = true;
                        view.onDateSelected(null);
                    }
                } catch (Exception e) {
                    this.couponId = 0;
                    couponCancelled = true;
                    view.onDateSelected(null);
                    e.printStackTrace();
                }
            } else {
                couponId = 0;
                couponCancelled = true;
                view.onDateSelected(null);
            }
        } else if (requestCode == REQUEST_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                if (view != null) {
                    view.showPaySuccess("支付成功");
                }
            }
        }
    }

    @Override
    public void start() {
        super.start();
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED");
        // The permission argument limits delivery to senders that hold that permission.
        getActivity().registerReceiver(payResultReceiver, intentFilter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
    }

    @Override
    public void loadCoupons(String amount, String modelName, String vehicleSystemName, String cityCode, int useScene) {
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo != null) {
            CouponRequestBody couponBody = new CouponRequestBody();
            couponBody.setUserId(userInfo.getId());
            couponBody.setPage(0);
            couponBody.setSize(10);
            couponBody.setPreferentialPrice(amount);
            couponBody.setModelName(modelName);
            couponBody.setVehicleSystemName(vehicleSystemName);
            couponBody.setCityCode(cityCode);
            couponBody.setUseScene(useScene);
            requestCoupons(couponBody);
        } else {
            view.setPayType(-1);
        }
    }



    private void requestCoupons(final CouponRequestBody couponBody) {

        model.requestCouponList(couponBody, new RequestCallback<CoupnoListBean>() {
            @Override
            public void onSuccess(CoupnoListBean entity) {
                if (view == null) {
                    return;
                }
                if (!couponCancelled) {
                    List<CoupnoListBean.DateBean> dateList = entity.getDate();
                    if (dateList != null) {

                        for (CoupnoListBean.DateBean dateBean : dateList) {
                            if (dateBean.isDefaultValue()) {
                                couponId = dateBean.getId();
                                view.onDateSelected(dateBean);
                                return;
                            }
                        }
                    }
                }
                CoupnoListBean.PageBean pageBean = entity.getPage();
                if (pageBean != null) {
                    couponCancelled = false;
                    view.setPayType(pageBean.getTotalElements());
                } else {
                    // Both a missing page and a request error report -1 to the view.
                    view.setPayType(-1);
                }
            }

            @Override
            public void onError(String e) {
                if (view == null) {
                    return;
                }
                view.setPayType(-1);
                view.showMessage(e);

            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code, msg);
            }
        });
    }
    /**
     * Set by requestPayNo and replaced by the server's value when that request succeeds.
     */
    private String orderNo = "";
    /**
     * Set by submitPay; queryPayResult fills it only when it is still empty.
     */
    private String orderId = "";
    /**
     * 查询支付状态
     * @param gacUsOrderId
     */
    private void checkPayStatus(String gacUsOrderId) {

        // Uses its own PayModelImpl instance, not the presenter's model. payStatus "1" shows
        // success, any other value shows failure, and a null entity does nothing.
        new PayModelImpl().queryHsbPayState(gacUsOrderId, new RequestCallback<HsbPayStateBean>() {
            @Override
            public void onSuccess(HsbPayStateBean entity) {
                if (entity != null) {
                    if ("1".equals(entity.payStatus)) {
                        if (view != null) {
                            view.showPaySuccess("支付成功");
                        }
                    } else if (view != null) {
                        view.showMessage("支付失败");
                    }
                }
            }

            @Override
            public void onError(String e) {
                // Errors are shown as a toast, without the view, and only when the message is not
                // empty.
                if (!TextUtils.isEmpty(e)) {
                    ToastUtils.showShort(e);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code, msg);
            }
        });

    }

    /**
     * Uses the app id left in WX_APP_ID_CURRENT, possibly set by an earlier requestPayByParams.
     * getWxPayInfo() must not be null.
     */
    private void payByWechat(TsOrderPayBean orderPay) {
        // Unlike requestPayByParams, this path never refreshes the app id; it reads getWxPayInfo()
        // several times for the task's parameters.
        WXPayEntryActivity.payType = "WXPAYORDER";
        PayHelper.createWxPayTask(AppConstants.WX_APP_ID_CURRENT, orderPay.getWxPayInfo().getMchId(), orderPay.getWxPayInfo().getPrePayId(), orderPay.getWxPayInfo().getNonceStr(), orderPay.getWxPayInfo().getTimestamp(), "Sign=WXPay", orderPay.getWxPayInfo().getSign(), "app data").execute(getActivity());


    }

    /**
     * Error handler of startAlipayPay; it also dismisses the loading that the success handler
     * would otherwise close.
     */
    private void onAlipayError(Throwable error) throws Exception {
        view.dismissLoading();
        view.showMessage("支付失败");
    }

    private void onAlipayComplete() throws Exception {
        view.dismissLoading();
    }

    /**
     * Asks the server whether the order is paid and shows success or failure. startAlipayPay calls
     * it after status 9000, and payResultReceiver calls it for rule "1".
     */
    public void checkPaymentStatus(String orderId) {
        model.checkPaymentStatus(orderId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                if (view == null) {
                    return;
                }
                if (s) {
                    view.showPaySuccess("支付成功!");
                } else {
                    view.showMessage("支付失败!");
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code, msg);
            }

            @Override
            public void onError(String e) {
                if (view == null) {
                    return;
                }
                view.showMessage(e);
            }
        });
    }

    @Override
    public void logout() {
        Intent intent = new Intent("logingchang");
        getActivity().sendBroadcast(intent, "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    }
}
