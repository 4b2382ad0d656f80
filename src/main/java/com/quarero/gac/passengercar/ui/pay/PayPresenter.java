/*
 * Runs the order payment screen. It loads fees, subscription offers and coupons through the model,
 * submits payments, and hands each payment to PayHelper for Alipay or WeChat. The Alipay SDK call
 * returns its result map directly, so it runs on an io thread and its outcome is handled on the
 * main thread. WeChat and mini-program outcomes arrive later as broadcasts to payResultReceiver,
 * which start() registers and destroy() unregisters. Most request methods show loading, then
 * dismiss it and pass the data or the error message to the view. refreshPayState stores a wallet
 * check that requestTsOrderPay later reads to force pay type "13".
 */
package com.quarero.gac.passengercar.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.prefs.AppConstants;

import cc.zensator.pay.PayHelper;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.OrderPaymentCalculateFeesBean;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.request.CalculateTsOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.HsbAliPayParamsBean;
import com.quarero.gac.passengercar.bean.request.OrderPaymentRecommendSubscribeParams;
import com.quarero.gac.passengercar.bean.request.OrderPaymentUseableSubscribeParams;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.bean.request.ShortRentPayParamsBean;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;
import com.quarero.gac.passengercar.ui.main.confirmusecar.PayModelImpl;
import com.quarero.gac.passengercar.ui.wallet.newcoupon.UseCouponActivity;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.NetLogReporter;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.ShareDialogs;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * Every call to model or useCarCheck needs initModel to have run first, because initModel is the
 * only place in this class that assigns them.
 */
public class PayPresenter
        extends BasePresenter<PaymentContract.PaymentView, PaymentContract.PaymentApi>
        implements PaymentContract.PaymentPresenter {

    /**
     * 打开优惠券选择页面的请求码
     */
    private static final int COUPON_REQUEST_CODE = 1007;

    /**
     * Static, so its value is shared by every instance. requestTsOrderPay unboxes its value in its
     * fallback branches, so it must hold true or false before a payment reaches them. When it is
     * true the view gets onPayStarted instead of a success message.
     */
    public static SingleLiveEvent<Boolean> payFlagEvent = new SingleLiveEvent<>();

    private int pendingPayType;

    private String pendingOrderNo;

    /**
     * Used only by refreshPayState, for the wallet check.
     */
    private PayModelImpl useCarCheck;

    private boolean isSubmit = false;
    /**
     * onActivityResult sets this to true when the coupon page returns OK without a coupon_bean,
     * and to false when a coupon was picked. isPaying returns it.
     */
    private boolean isUseCoupon = false;
    /**
     * Set by requestTsOrderPay before the pay request. The receiver reads it on WXRECHARGEOK to
     * confirm the payment. It stays empty until a payment is submitted.
     */
    private String currentOrderId = "";

    public PayPresenter(PaymentContract.PaymentView view, Activity activity) {
        super(view, activity);

    }

    /**
     * Receives the four actions that start() adds to its filter. Every branch except the two
     * WeChat recharge actions reports the result straight to the view. WXRECHARGEOK goes back to
     * the server to confirm.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For a mini-program success, businessRules "1" means the server must confirm the
            // payment by order id before success is shown. Any other value, including a missing
            // extra, is taken as final success.
            if (ObjectUtils.equals(intent.getAction(), "WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS")) {
                String businessRules = intent.getStringExtra("businessRules");
                if ("1".equals(businessRules)) {
                    // payMessageEvent holds the order id that requestTsOrderPay stored. If it is
                    // empty, no order can be confirmed, so an order-information error is shown.
                    LiveData<String> liveData = payMessageEvent;
                    String value = liveData.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        requestPayState(liveData.getValue());
                    } else {
                        if (PayPresenter.this.view != null) {
                            PayPresenter.this.view.showMessage("订单信息错误！");
                        }
                    }
                } else {
                    if (view != null) {
                        view.showMessage("支付成功");
                        view.showPayMessage(true, "");
                    }
                }
            } else if (ObjectUtils.equals(intent.getAction(), "WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED")) {
                view.showMessage("支付失败");
            } else {
                // Because the filter holds only four actions, the else branch below is reached
                // only by WXRECHARGECANCLE.
                if (intent.getAction().equals("WXRECHARGEOK")) {
                    requestPayState(currentOrderId);
                } else {
                    // 微信取消支付提示信息
                    if (view != null) {
                        view.dismissLoading();
                        view.showMessage("支付失败");
                    }
                }
            }
        }
    };

    /**
     * Runs the Alipay SDK call on Schedulers.io() and delivers the status code to onAlipayResult
     * on the main thread. Errors go to onPayError and completion goes to onPayComplete.
     */
    @SuppressLint("CheckResult")
    private void payByAlipay(TsOrderPayParams params, TsOrderPayBean bean) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> queryAlipayResult(bean, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAlipayResult(params, result)
                        , throwable -> onPayError(throwable)
                        , () -> onPayComplete());
    }

    /**
     * Passes the server-built Alipay parameter string to the SDK, reads "resultStatus" from the
     * returned map, and emits it as an int.
     */
    private void queryAlipayResult(TsOrderPayBean bean, ObservableEmitter<Integer> emitter)
            throws Exception {
        //拿到结果
        Map<String, String> result = PayHelper
                .aliPay(bean.getAliPayInfo().getAliPayParaStr())
                .pay(getActivity());
        String resultStatus = result.get("resultStatus");
        // The emitter never completes, so a pay ends through onNext or onError only. A missing or
        // non-numeric resultStatus makes parseInt throw, and Rx turns that into onPayError, which
        // dismisses the loading state and reports the failure.
        emitter.onNext(Integer.parseInt(resultStatus));
    }

    //支付完成--检测支付结果
    private void onAlipayResult(TsOrderPayParams params, Integer code)
            throws Exception {
        if (view != null) {
            view.dismissLoading();
        }
        if (code == 9000) {//支付成功
            if (view != null) {
                requestPayState(params.getOrderId());
            }
        } else {
            if (view != null) {
                view.showMessage("支付失败");
            }
        }
    }

    /**
     * Sets the static WXPayEntryActivity.payType to "WXPAYORDER" before launching, so the WeChat
     * callback can tell this flow apart. The other flows set "WXPAY_BOOK_ORDER" and
     * "WXPAY_BOOK_ORDER_ADDFEE". The pay result is not handled here; it arrives later.
     */
    private void payByWechat(TsOrderPayBean bean) {
        WXPayEntryActivity.payType = "WXPAYORDER";
        //获取微信支付实例并启动支付
        PayHelper
                .wxPay(AppConstants.WX_APP_ID_CURRENT,
                        bean.getWxPayInfo().getMchId(),
                        bean.getWxPayInfo().getPrePayId(),
                        bean.getWxPayInfo().getNonceStr(),
                        bean.getWxPayInfo().getTimestamp(),
                        "Sign=WXPay",
                        bean.getWxPayInfo().getSign(),
                        "app data")
                .launch(getActivity());
    }

    /**
     * Called after Alipay status 9000 in the create-order and short-rent flows. Those handlers
     * dismiss loading, and this method then shows it again for the status query.
     */
    @Override
    public void checkPayResult(String orderNo) {
        if (view != null) {
            view.showLoading();
        }
        // The status check runs through queryAliPayResult, and the result goes to
        // showPayResult (paid or not).
        model.queryAliPayResult(orderNo, new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String code, String msg) {
                // Status errors are handed to CallbackHelper with this callback, the same pattern
                // used by every RequestCallback in this class.
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(Boolean success) {
                if (view != null) {
                    view.dismissLoading();
                    view.showPayResult(success);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.dismissLoading();
                    view.showMessage(error);
                }
            }
        });
    }

    @Override
    protected void initModel() {
        // The model is bound here, so every model call in this class goes to OrderPayRepository.
        model = new OrderPayRepository();
        useCarCheck = new PayModelImpl();
    }

    /**
     * Confirms a payment with the server for orderId. It is used after Alipay status 9000 and
     * after the WXRECHARGEOK or mini-program success broadcasts. A true result shows success and
     * calls showPayMessage(true, ""); false shows a failure. Errors show the server's message.
     */
    @Override
    public void requestPayState(String orderId) {
        view.showLoading();
        model.queryWechatPayResult(orderId, new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(Boolean success) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                if (success) {
                    view.showMessage("支付成功");
                    view.showPayMessage(true, "");
                } else {
                    view.showMessage("支付失败");
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(error);
            }
        });
    }


    /**
     * Loads recommended subscriptions for the order. On error the view gets null so it can clear
     * the list, and the request params are logged as JSON through NetLogReporter.
     */
    @Override
    public void requestRecommendSubscribe(final OrderPaymentRecommendSubscribeParams params) {
        view.showLoading();
        model.getRecommendSubscribes(params, new RequestCallback<List<OrderPaymentRecommendSubscribeBean>>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(List<OrderPaymentRecommendSubscribeBean> bean) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showRecommendSubscribes(bean);
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showRecommendSubscribes(null);
                view.showMessage(error);
                NetLogReporter.saveSceneLog("subscribe/order-recommend 接口请求失败，订单参数是：" + GsonUtils.toJsonWithDate(params));
            }
        });
    }

    /**
     * Loads the fee breakdown for the payment page. An error passes null to showFeeDetails and
     * logs the params as JSON for tracing.
     */
    @Override
    public void requestFeeDetails(final PaymentDetailsFeeParams params) {
        view.showLoading();
        model.getPaymentFeeDetails(params, new RequestCallback<OrderPaymentFeeDetailsBean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(OrderPaymentFeeDetailsBean bean) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showFeeDetails(bean);
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showFeeDetails(null);
                view.showMessage(error);
                NetLogReporter.saveSceneLog("core/payment-detail 接口请求失败，订单id是：" + GsonUtils.toJsonWithDate(params));
            }
        });
    }

    /**
     * Fetches a payment string for orderId and passes it to showPayUrl. An empty result only
     * dismisses loading. If model is null, the method returns before making any request.
     */
    @Override
    public void requestAliPay(String orderId) {
        if (view != null) {
            view.showLoading();
        }
        if (model == null) {
            return;
        }
        model.getPaymentString(orderId, new RequestCallback<String>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(String success) {
                if (view != null) {
                    view.dismissLoading();
                    if (!TextUtils.isEmpty(success)) {
                        view.showPayUrl(success);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.dismissLoading();
                    view.showMessage(error);
                }
            }
        });
    }

    /**
     * Asks the server to calculate the order fee, for example after a coupon or subscription
     * changes. On error the view gets null fees and the params are logged.
     */
    @Override
    public void requestCalculateFee(final CalculateTsOrderFeeParams params) {
        view.showLoading();
        model.calculateTsOrderFee(params, new RequestCallback<OrderPaymentCalculateFeesBean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(OrderPaymentCalculateFeesBean bean) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showCalculatedFees(bean);
            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showCalculatedFees(null);
                view.showMessage(msg);
                NetLogReporter.saveSceneLog("core/payment-calculate 接口请求失败，订单id是：" + GsonUtils.toJsonWithDate(params));
            }

        });
    }

    /**
     * Asks whether payment is available and passes the boolean to onPayCheckResult. Errors show
     * the server message.
     */
    @Override
    public void loadPayData() {
        view.showLoading();
        model.queryPayAvailable(new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(Boolean success) {
                view.dismissLoading();
                view.onPayCheckResult(success);
            }

            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }
        });
    }

    /**
     * Submits payment for an existing order and then picks a channel from the pay type that was
     * actually sent. The order id is saved in currentOrderId and payMessageEvent before the
     * request, so the broadcast receiver can confirm it later.
     */
    @Override
    public void requestTsOrderPay(final TsOrderPayParams params) {
        Boolean payResult = payResultEvent.getValue();
        String payType = params.getPayType();
        currentOrderId = params.getOrderId();
        payMessageEvent.setValue(params.getOrderId());
        // A non-empty pay type is replaced by "13" when payResultEvent holds true from
        // refreshPayState. Example: payType "0" with a true wallet check is sent as "13", and
        // onSuccess then shows HSB pay instead of WeChat. An empty pay type is left unchanged.
        if (!TextUtils.isEmpty(payType)) {
            if (payResult != null && payResult) {
                params.setPayType("13");
            } else {
                params.setPayType(payType);
            }
        }
        view.showLoading();
        model.submitTsOrderPay(params, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(TsOrderPayBean bean) {
                view.dismissLoading();
                try {
                    if (Boolean.valueOf(params.getWallet())) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Branches on params.getPayType(), which may now be "13". Each channel then
                // reports its result asynchronously.
                if ("1".equals(params.getPayType())) { //支付宝
                    payByAlipay(params, bean);
                } else if ("0".equals(params.getPayType())) { //微信
                    payByWechat(bean);
                } else if ("13".equals(params.getPayType())) {
                    // For "13" the view opens HSB pay only when the response contains hsbPayInfo.
                    // Without it, the only visible change is that loading is dismissed.
                    if (bean.getHsbPayInfo() != null) {
                        if (view != null) {
                            view.showHsbPay(bean.getHsbPayInfo());
                        }
                    }
                } else {
                    // Any other pay type completes without an external payment app. payFlagEvent
                    // decides whether the view starts its own pay step or shows success at once.
                    if (payFlagEvent.getValue()) {
                        view.onPayStarted();
                    } else {
                        view.showMessage("支付成功");
                        view.showPayMessage(true, "");
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                // A 401-type error logs the user out. Other errors follow the same payFlagEvent
                // rule as success. Loading is dismissed in both cases.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    if (payFlagEvent.getValue()) {
                        view.onPayStarted();
                    } else {
                        view.showMessage(error);
                    }
                }
                view.dismissLoading();
            }
        });
    }

    /**
     * Unregistering throws if the receiver was never registered, for example when start() did not
     * run. The exception is swallowed so that super.destroy() still runs.
     */
    @Override
    public void destroy() {
        try {
            getActivity().unregisterReceiver(payResultReceiver);
        } catch (Exception e) {
        }
        super.destroy();
    }

    /**
     * Creates the order and starts payment. isCanbao skips every channel: it tags hsbPayInfo with
     * "PAYTYPE_SC_ADD" and the order id and opens the Alipay web flow. This path reads hsbPayInfo
     * without a null check, so such responses must include it.
     */
    @Override
    public void requestTsOrderPayWithFlag(final TsOrderPayParams params, final boolean isCanbao) {
        if (view != null) {
            view.showLoading();
        }
        model.createTsOrder(params, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(final TsOrderPayBean bean) {
                final String payType = params.getPayType();
                try {
                    if (Boolean.valueOf(params.getWallet())) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isCanbao) {
                    HsbPayBean hsbPayInfo = bean.getHsbPayInfo();
                    hsbPayInfo.payType = "PAYTYPE_SC_ADD";
                    hsbPayInfo.orderId = params.getOrderId();
                    MiniProgramPayUtils.startAliPayWeb(getActivity(), hsbPayInfo);
                    return;
                }
                // Alipay follows the same Rx pattern as payByAlipay, but status 9000 is confirmed
                // through checkPayResult rather than requestPayState.
                if ("1".equals(payType)) { //支付宝
                    Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                            parseResultStatus(bean, emitter))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result ->
                                    handleAliPayResult(params, result),
                                    error -> handleAliPayError(error),
                                    () -> handleAliPayComplete());
                } else if ("0".equals(payType)) { //微信
                    // Checks that the WeChat package "com.tencent.mm" is installed before
                    // launching. If it is not, a toast asks the user to install it and loading is
                    // dismissed.
                    boolean weChatAvailable =
                            ShareDialogs.isAppInstalled(getActivity(), "com.tencent.mm");
                    if (weChatAvailable) {
                        WXPayEntryActivity.payType = "WXPAY_BOOK_ORDER";
                        //获取微信支付实例并启动支付
                        PayHelper
                                .wxPay(AppConstants.WX_APP_ID_CURRENT,
                                        bean.getWxPayInfo().getMchId(),
                                        bean.getWxPayInfo().getPrePayId(),
                                        bean.getWxPayInfo().getNonceStr(),
                                        bean.getWxPayInfo().getTimestamp(),
                                        "Sign=WXPay",
                                        bean.getWxPayInfo().getSign(),
                                        "app data")
                                .launch(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "请先下载并安装", Toast.LENGTH_SHORT).show();
                        view.dismissLoading();
                    }
                } else {
                    view.showMessage("支付成功");
                    view.showPayMessage(true, "");
                }
            }

            private void handleAliPayResult(TsOrderPayParams params, Integer result)
                    throws Exception {
                if (view != null) {
                    view.dismissLoading();
                }
                // An Alipay success is checked with checkPayResult. Any other status is
                // reported as a timeout, not a failure.
                if (result == 9000) {
                    if (view != null) {
                        checkPayResult(params.getOrderId());
                    }
                } else {
                    if (view != null) {
                        view.onPayTimeout();
                    }
                }
            }

            // Reached when the SDK call or parseInt throws, for example on a missing resultStatus.
            // It reports a payment failure.
            private void handleAliPayError(Throwable error) throws Exception {
                view.dismissLoading();
                view.showMessage("支付失败");
            }

            private void handleAliPayComplete() throws Exception {
                view.dismissLoading();
            }

            // Same SDK call as queryAlipayResult, kept inside this callback so it can use the bean
            // from this response.
            private void parseResultStatus(TsOrderPayBean bean,
                                           ObservableEmitter<Integer> emitter) throws Exception {
                Map<String, String> result = PayHelper
                        .aliPay(bean.getAliPayInfo().getAliPayParaStr())
                        .pay(getActivity());
                String resultStatus = result.get("resultStatus");
                emitter.onNext(Integer.parseInt(resultStatus));
            }

            // Same error rule as requestTsOrderPay: a 401-type error logs out, and anything else
            // shows the message.
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showMessage(error);
                }
                view.dismissLoading();
            }
        });
    }

    /**
     * Opens the coupon picker with the deductible amount and vehicle context, and sends payWay as
     * "userScene". Its result comes back under COUPON_REQUEST_CODE and reaches onActivityResult
     * here only if the hosting activity passes it on.
     */
    @Override
    public void openCouponSelection(String canDeductibleAmount, String model, String systemName, String cityCode, int payWay) {
        Intent i = new Intent(getActivity(), UseCouponActivity.class);
        i.putExtra("canDeductibleAmount", canDeductibleAmount);
        i.putExtra("modelName", model);
        i.putExtra("vehicleSystemName", systemName);
        i.putExtra("cityCode", cityCode);
        i.putExtra("userScene", payWay);
        getActivity().startActivityForResult(i, COUPON_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == COUPON_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getParcelableExtra("coupon_bean") != null) {
                    CoupnoListBean.DateBean dateBean = data.getParcelableExtra("coupon_bean");
                    // A picked coupon is shown and clears isUseCoupon. An OK result without a
                    // coupon shows null and sets the flag.
                    isUseCoupon = false;
                    view.showCouponDate(dateBean);
                } else {
                    isUseCoupon = true;
                    view.showCouponDate(null);
                }
            }
        } else if (AppConstants.ERROR_CODE_11001 == (resultCode)) {
            if (data != null) {
                String payResult = data.getStringExtra("data");
                // Only the exact string "success" counts as paid. Any other value, or a missing
                // extra, shows a failure.
                if ("success".equals(payResult)) {
                    if (view != null) {
                        view.showMessage("支付成功");
                        view.showPayMessage(true, "");
                    }
                } else {
                    if (view != null) {
                        view.showMessage("支付失败");
                    }
                }
            }
        }
    }


    /**
     * Loads the subscriptions usable for this order. hasCoupon is passed to the view unchanged in
     * both outcomes. Errors also log the message itself.
     */
    @Override
    public void requestUseableSubscribe(final OrderPaymentUseableSubscribeParams params,
                                        final boolean hasCoupon) {
        view.showLoading();
        model.getUseableSubscribes(params,
                new RequestCallback<List<OrderPaymentUseableSubscribeBean>>() {
                    @Override
                    public void onStatusError(String code, String msg) {
                        CallbackHelper.notifyStatusError(this, code, msg);
                    }

                    @Override
                    public void onSuccess(List<OrderPaymentUseableSubscribeBean> bean) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoading();
                        view.showUseableSubscribes(bean, hasCoupon);
                    }

                    @Override
                    public void onError(String msg) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoading();
                        view.showUseableSubscribes(null, hasCoupon);
                        view.showMessage(msg);
                        NetLogReporter.saveSceneLog("subscribe/order-usable 接口请求失败，订单参数是：" + GsonUtils.toJsonWithDate(params)
                                + "，错误信息：" + msg);
                    }
                }
        );
    }

    /**
     * Registers the receiver with a broadcast permission, so only senders holding that permission
     * can deliver the four pay actions. Each start() needs a matching destroy() to unregister.
     */
    @Override
    public void start() {
        super.start();
        IntentFilter filter = new IntentFilter("WXRECHARGEOK");
        filter.addAction("WXRECHARGECANCLE");
        filter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        filter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED");
        getActivity().registerReceiver(payResultReceiver, filter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
    }

    /**
     * isSystem is passed straight to the model. A successful result goes to showCancelOrder.
     */
    @Override
    public void cancelOrder(String orderId, boolean isSystem, boolean withLoading) {
        // Loading is shown only when withLoading is set, but every callback dismisses it.
        if (withLoading) {
            view.showLoading();
        }
        model.cancelOrder(orderId, isSystem, new SimpleCallback<CancelOrderBean>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                // A failure message is passed to showCancelOrderError, not to showMessage.
                view.showCancelOrderError(msg);
            }

            @Override
            public void onSuccess(CancelOrderBean bean) {
                view.dismissLoading();
                view.showCancelOrder(bean);
            }

            @Override
            public void onComplete(CancelOrderBean bean) {
                view.dismissLoading();
            }

        });
    }

    /**
     * Serializes params to a JSON body with GsonUtils.toJsonWithDate and posts it through
     * payWithBody. The channel dispatch matches requestTsOrderPayWithFlag, but with
     * "PAYTYPE_SC_START" for the web flow and "WXPAY_BOOK_ORDER_ADDFEE" for WeChat.
     */
    @Override
    public void requestShortRentPay(final ShortRentPayParamsBean params, final boolean isCanbao) {
        view.showLoading();
        RequestBody body = RequestBodies.stringToJsonRequest(
                GsonUtils.toJsonWithDate(params));
        model.payWithBody(body, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(final TsOrderPayBean bean) {
                final String payType = params.getPayType();
                try {
                    if (Boolean.valueOf(params.getWallet())) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isCanbao) {
                    HsbPayBean hsbPayInfo = bean.getHsbPayInfo();
                    hsbPayInfo.payType = "PAYTYPE_SC_START";
                    hsbPayInfo.orderId = params.getOrderId();
                    MiniProgramPayUtils.startAliPayWeb(getActivity(), hsbPayInfo);
                    return;
                }
                if ("1".equals(payType)) { //支付宝
                    Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                            parseResultStatus(bean, emitter))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result ->
                                    handleShortRentResult(params, result),
                                    error -> handleShortRentError(error),
                                    () -> handleShortRentComplete());
                } else if ("0".equals(payType)) { //微信

                    boolean weChatAvailable =
                            ShareDialogs.isAppInstalled(getActivity(), "com.tencent.mm");
                    if (weChatAvailable) {
                        WXPayEntryActivity.payType = "WXPAY_BOOK_ORDER_ADDFEE";
                        //获取微信支付实例并启动支付
                        PayHelper
                                .wxPay(AppConstants.WX_APP_ID_CURRENT,
                                        bean.getWxPayInfo().getMchId(),
                                        bean.getWxPayInfo().getPrePayId(),
                                        bean.getWxPayInfo().getNonceStr(),
                                        bean.getWxPayInfo().getTimestamp(),
                                        "Sign=WXPay",
                                        bean.getWxPayInfo().getSign(),
                                        "app data")
                                .launch(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "请先下载并安装", Toast.LENGTH_SHORT).show();
                        view.dismissLoading();
                    }
                } else {
                    view.showMessage("支付成功");
                    view.showPayMessage(true, "");
                }
            }

            // Status 9000 is confirmed with checkPayResult for this order. Any other status goes
            // to onPayTimeout.
            private void handleShortRentResult(ShortRentPayParamsBean params, Integer result)
                    throws Exception {
                if (view != null) {
                    view.dismissLoading();
                }
                if (result == 9000) {
                    if (view != null) {
                        checkPayResult(params.getOrderId());
                    }
                } else {
                    if (view != null) {
                        view.onPayTimeout();
                    }
                }
            }

            // Only dismisses loading. No failure message is shown for an SDK or parse error in
            // this flow.
            private void handleShortRentError(Throwable error) throws Exception {
                view.dismissLoading();
            }

            private void handleShortRentComplete() throws Exception {
                view.dismissLoading();
            }

            private void parseResultStatus(TsOrderPayBean bean,
                                           ObservableEmitter<Integer> emitter) throws Exception {
                Map<String, String> result = PayHelper
                        .aliPay(bean.getAliPayInfo().getAliPayParaStr())
                        .pay(getActivity());
                String resultStatus = result.get("resultStatus");
                emitter.onNext(Integer.parseInt(resultStatus));
            }

            // Shows the server message directly. This callback has no 401 logout branch.
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showMessage(msg);
            }


        });
    }

    /**
     * Error handler of payByAlipay's Rx chain, reached if the SDK call or resultStatus parsing
     * throws.
     */
    private void onPayError(Throwable throwable) throws Exception {
        view.dismissLoading();
        view.showMessage("支付失败");
    }

    private void onPayComplete() throws Exception {
        view.dismissLoading();
    }

    /**
     * Returns isUseCoupon, which only onActivityResult changes.
     */
    @Override
    public boolean isPaying() {
        return isUseCoupon;
    }

    /**
     * Stores the wallet check in payResultEvent, which requestTsOrderPay reads to force pay type
     * "13". An onError stores false, so the requested pay type is kept.
     */
    @Override
    public void refreshPayState() {
        useCarCheck.checkWallet(new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(Boolean success) {
                payResultEvent.setValue(success);
            }

            @Override
            public void onError(String error) {
                payResultEvent.setValue(false);
            }
        });
    }

    /**
     * Asks whether the order is already paid and passes the result to onPaidCheck. Errors leave
     * the view unchanged.
     */
    @Override
    public void requestPayWithScheme(String orderId) {
        model.queryOrderPaid(orderId, new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (view == null) {
                    return;
                }
                view.onPaidCheck(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Submits the HSB Alipay parameters and passes the raw response object to showHsbPayResult.
     * Errors are not reported to the view.
     */
    @Override
    public void requestHsbAliPay(HsbAliPayParamsBean bean) {
        model.submitHsbAliPay(bean, new RequestCallback<Object>() {
            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(Object bean) {
                if (view == null) {
                    return;
                }
                view.showHsbPayResult(bean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
