/*
 * Runs the cashier page for an unpaid order: it reads the order's ids, price and source (from) out
 * of the launching intent, shows the price, runs the payment countdown and keeps the chosen
 * payment method in payType. A tap on confirm calls the presenter's loadPayData. The presenter
 * then calls onPayCheckResult, which either sends a pay request back through the presenter or
 * launches the mini program with a query string built here. Outcomes come back as presenter
 * callbacks, broadcasts to payResultReceiver, or an activity result. Most of them leave the page
 * the same way: result code 2000 and finish when from is "FROM_ORDER_DETAILS", otherwise
 * returnToOrderDetails. onStop stops the countdown, and onRestart checks the order status again.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.OrderPaymentCalculateFeesBean;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.request.ShortRentPayParamsBean;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.reserve.operate.ReserveOperatePresenter;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.TickHandler;
import com.quarero.gac.passengercar.utils.NetLogReporter;
import com.quarero.gac.passengercar.view.CommonHeadView;

import app.prefs.AppConstants;

import java.util.List;

/**
 * 订单收银台页面
 */
public class CashierActivity extends TLDBaseActivity<PaymentContract.PaymentPresenter> implements
        PayCompletionView {

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.headview)
    CommonHeadView headView;
    @BindView(R.id.tv_take_time)
    protected TextView tvTakeTime;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Starts as "1" to match rbAli, which initViews checks. The RadioGroup listener switches it to
     * "0" for rbWx and back to "1" for rbAli, and onPayCheckResult branches on it.
     */
    String payType = "1";
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.tv_count_down_notice)
    TextView tvCountDownNotice;

    /**
     * 预约订单id
     */
    private String orderId;
    /**
     * 订单详情页链接
     */
    private final String orderUrl = AppConstants.getPaymentOrderH5Url();
    /**
     * 来源
     */
    private String from;
    /**
     * The price string as the caller passed it. It is shown unchanged and is scaled to hundredths
     * for the mini program amount.
     */
    private String price;
    /**
     * At most one timer is kept: startCountDown cancels any earlier one, and onStop and onDestroy
     * cancel it and set this to null.
     */
    private CountDownTimer countDownTimer;
    private TickHandler orderPayHelper;
    /**
     * orderNo goes to both the order details page and the mini program launch.
     */
    private String orderNo, createdDate;
    /**
     * Like wallet, this is copied from the intent in initViews and is only sent when from is
     * "FROM_ORDER_ADD_FEE". wallet defaults to false when the extra is absent.
     */
    private String couponId;//补缴费用加订单时,专用
    private boolean wallet;//补缴费用加订单时,专用

    @Override
    protected String getTitleText() {
        return getString(R.string.str_cashier);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, which is how the PayCompletionView
        // callbacks below get called.
        mPresenter = new PayPresenter(this, mContext);
    }


    /**
     * Listens for the pay-result broadcasts registered in onCreate. A success with an order id
     * calls checkPayResult, and the answer arrives in showPayResult, which leaves the page.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A success broadcast that arrives while orderId is empty does nothing, and the page
            // stays open.
            if (intent.getAction().equals("WX_BOOK_ORDER_PAY_SUCCESS")) {
                if (!TextUtils.isEmpty(orderId)) {
                    mPresenter.checkPayResult(orderId);
                }
            } else if (intent.getAction().equals("WX_BOOK_ORDER_PAY_FAILED")) {
                // A failure leaves the page by the same route as the back key, after the toast.
                ToastUtils.showShort("支付失败");
                if ("FROM_ORDER_DETAILS".equals(from)) {
                    CashierActivity.this.setResult(2000);
                    finish();
                } else {
                    //跳转到订单详情
                    returnToOrderDetails();
                }
                dismissLoading();
            } else if (intent.getAction().equals("WX_BOOK_ORDER_PAY_SUCCESS")) {
                openMainPage();
                finish();
            } else if (intent.getAction().equals("WX_BOOK_ORDER_PAY_FAILED")) {
                ToastUtils.showShort("支付失败");
                dismissLoading();
            } else if (intent.getAction().equals("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS")) {
                // The mini program success broadcast is only acted on when businessRules is "4".
                // That is the value both query strings in onPayCheckResult send.
                String businessRules = intent.getStringExtra("businessRules");
                intent.getStringExtra("businessScene");
                //支付成功且业务规则为4时，才做之后的逻辑
                if (!TextUtils.isEmpty(orderId)
                        && "4".equals(businessRules)){
                    mPresenter.checkPayResult(orderId);
                }
            }

        }
    };

    /**
     * Called from onRestart. It uses its own ReserveOperatePresenter to fetch the order's payment
     * status. Only "BOOK_UNPAID" changes anything: a normal order makes the same requestAliPay
     * call that initViews makes, and an add-fee order hides the countdown views. Any other status
     * leaves the page as it is.
     */
    private void queryOrderStatus(final String orderId) {
        ReserveOperatePresenter reserveOperatePresenter = new ReserveOperatePresenter();
        reserveOperatePresenter.getShortLeaseCarOperate(orderId, new RequestCallback<ShortLeaseCarOperateBean>() {
            @Override
            public void onSuccess(ShortLeaseCarOperateBean bean) {
                if ("BOOK_UNPAID".equals(bean.getPaymentStatus())) {
                    if (!"FROM_ORDER_ADD_FEE".equals(from)) {
                        //待支付
                        if (!TextUtils.isEmpty(orderId)) {
                            mPresenter.requestAliPay(orderId);
                        }
                    } else {
                        llCountDown.setVisibility(View.GONE);
                        tvCountDownNotice.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }


        });
    }

    /**
     * Opens the order details web page with the H5 url, orderId and orderNo, then finishes, so the
     * cashier does not stay on the back stack under it.
     */
    private void returnToOrderDetails() {
        Intent intent = new Intent(this, OrderDetailsWebViewActivity.class);
        intent.putExtra("url", orderUrl);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind, and onCreate calls it last.
     * rbAli is checked before the RadioGroup listener is attached, so that listener does not fire
     * for it, and payType already holds the matching "1".
     */
    private void initViews() {
        rbAli.setChecked(true);
        headView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("FROM_ORDER_DETAILS".equals(from)) {
                    setResult(2000);
                    finish();
                } else {
                    //跳转到订单详情
                    returnToOrderDetails();
                }
            }
        });

        // Missing extras leave the fields null. An empty or missing price keeps the layout's own
        // text in tvPrice.
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            orderNo = intent.getStringExtra("orderNo");
            price = intent.getStringExtra("price");
            createdDate = intent.getStringExtra("createdDate");
            from = intent.getStringExtra("from");
            wallet = intent.getBooleanExtra("wallet",false);
            couponId = intent.getStringExtra("couponId");
            if (!TextUtils.isEmpty(price)) {
                tvPrice.setText(price);
            }
            // A normal order asks for payment data right away. An add-fee order has no countdown,
            // so both countdown views are hidden.
            if (!"FROM_ORDER_ADD_FEE".equals(from)) {
                //待支付
                if (!TextUtils.isEmpty(orderId)) {
                    mPresenter.requestAliPay(orderId);
                }
            } else {
                //补缴单
                llCountDown.setVisibility(View.GONE);
                tvCountDownNotice.setVisibility(View.GONE);
            }
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves payType unchanged.
                if (R.id.rb_wx==checkedId){
                    payType="0";
                }else if (R.id.rb_ali==checkedId){
                    payType="1";
                }
            }
        });
    }


    /**
     * Takes milliseconds. For example, 90000 ticks once a second, showing the clock for 90 seconds
     * counting down. A value of zero or less starts no timer and just shows "00:00". Any running
     * timer is cancelled first, so two timers never write the clock or cancel the order at the
     * same time.
     */
    private void startCountDown(Long countDownValue) {
        if (countDownValue > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            countDownTimer = new CountDownTimer(countDownValue, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the part second: 59500 ms shows as 59 seconds.
                    tvTakeTime.setText(CalendarUtils.formatClock(millisUntilFinished / 1000));
                }

                // When time runs out, a fresh PayPresenter is built and cancelOrder is sent
                // for the order. The scene log records this as the automatic cancel.
                @Override
                public void onFinish() {
                    tvTakeTime.setText("00:00");
                    mPresenter = null;
                    mPresenter = new PayPresenter(CashierActivity.this, mContext);
                    if (!TextUtils.isEmpty(orderId)) {
                        NetLogReporter.saveSceneLog("收银台倒计时结束自动取消订单，time = " + System.currentTimeMillis());
                        mPresenter.cancelOrder(orderId, true, false);
                    }
                }
            };
            countDownTimer.start();
        } else {
            tvTakeTime.setText("00:00");
        }
    }

    /**
     * Opens MainActivity with showSr set to true, through ActivityUtils.startActivitySafely.
     */
    private void openMainPage() {
        Intent mainI = new Intent(mContext, MainActivity.class);
        mainI.putExtra("showSr", true);
        ActivityUtils.startActivitySafely(mContext, mainI);
    }


    /**
     * 根据支付检查结果发起支付
     *
     * @param isCanPay 支付检查结果
     */

    @Override
    public void onPayCheckResult(Boolean isCanPay) {
        // With isCanPay true, payType "1" sends a presenter request with pay type "3", channel "1"
        // and flag true. Add-fee orders use ShortRentPayParamsBean, which also carries wallet and
        // couponId, and other orders use TsOrderPayParams. payType "0" launches the mini program
        // instead. With isCanPay false, the same two request types go out with the selected
        // payType, no channel, and flag false.
        if (isCanPay){

            if ("1".equals(payType)) {
                if ("FROM_ORDER_ADD_FEE".equals(from)){
                    ShortRentPayParamsBean shortRentPayParamsBean = new ShortRentPayParamsBean();
                    shortRentPayParamsBean.setOrderId(orderId);
                    shortRentPayParamsBean.setPayType("3");
                    shortRentPayParamsBean.setPayChannel("1");
                    shortRentPayParamsBean.setWallet(wallet);
                    // couponId is only set when it is non-empty, so no empty coupon is sent.
                    if (!TextUtils.isEmpty(couponId)) {
                        shortRentPayParamsBean.setCouponId(couponId);
                    }
                    mPresenter.requestShortRentPay(shortRentPayParamsBean,true);
                }else{
                    TsOrderPayParams tsOrderPayParams = new TsOrderPayParams();
                    tsOrderPayParams.setOrderId(orderId);
                    tsOrderPayParams.setPayType("3");
                    tsOrderPayParams.setPayChannel("1");
                    mPresenter.requestTsOrderPayWithFlag(tsOrderPayParams,true);
                }
            }else if ("0".equals(payType)){
                //微信支付
                if ("FROM_ORDER_ADD_FEE".equals(from)){
                    //微信小程序支付补缴费用
                    String wxPrice = price;
                    String param;
                    // Both strings carry businessRules=4, which the mini program success broadcast
                    // is checked against. businessScene is 3 for add-fee orders and 1 for normal
                    // orders (see the else branch below).
                    if (!TextUtils.isEmpty(couponId)){
                        param = "&orderId=" + orderId +"&payChannel=0&payType=2"
                                + "&userId=" + AppControl.getUserInfo().getId()
                                + "&wallet=" + wallet
                                + "&couponId=" + couponId
                                + "&businessRules=4"
                                + "&businessScene=3";
                    }else {
                        param = "&orderId=" + orderId +"&payChannel=0&payType=2"
                                + "&userId=" + AppControl.getUserInfo().getId()
                                + "&wallet=" + wallet
                                + "&businessRules=4"
                                + "&businessScene=3";
                    }
                    //小程序：实付金额需要乘以100
                    String wxTotalFee;
                    if (!TextUtils.isEmpty(wxPrice)) {
                        // Converts yuan to hundredths and keeps a decimal suffix. For example,
                        // "12.34" gives 1234.0, Math.round gives 1234, the cast back to double
                        // turns that into the string "1234.0". An empty price sends "0". A price
                        // that is not a number throws NumberFormatException from parseDouble.
                        wxTotalFee = "" + ((double) Math.round(Double.parseDouble(wxPrice) * 100));
                    } else {
                        wxTotalFee = "0";
                    }
                    MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(orderNo, wxTotalFee, param);
                }else{
                    //微信小程序支付
                    String wxPrice = price;
                    String param = "&orderId=" + orderId + "&payChannel=0&payType=2" +
                            "&userId=" + AppControl.getUserInfo().getId()+"&businessRules=4&businessScene=1";
                    //小程序：实付金额需要乘以100
                    String wxTotalFee;
                    if (!TextUtils.isEmpty(wxPrice)) {
                        wxTotalFee = "" + ((double) Math.round(Double.parseDouble(wxPrice) * 100));
                    } else {
                        wxTotalFee = "0";
                    }
                    MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(orderNo, wxTotalFee, param);
                }

            }
            // This return keeps the pay-allowed path from also sending the requests below, which
            // are meant for isCanPay being false.
            return;
        }
        if ("FROM_ORDER_ADD_FEE".equals(from)){
            ShortRentPayParamsBean shortRentPayParamsBean = new ShortRentPayParamsBean();
            shortRentPayParamsBean.setOrderId(orderId);
            shortRentPayParamsBean.setPayType(payType);
            shortRentPayParamsBean.setWallet(wallet);
            if (!TextUtils.isEmpty(couponId)){
                shortRentPayParamsBean.setCouponId(couponId);
            }
            mPresenter.requestShortRentPay(shortRentPayParamsBean,false);
        }else{
            TsOrderPayParams tsOrderPayParams = new TsOrderPayParams();
            tsOrderPayParams.setOrderId(orderId);
            tsOrderPayParams.setPayType(payType);
            mPresenter.requestTsOrderPayWithFlag(tsOrderPayParams,false);
        }
    }

    @Override
    public void showPayResult(Boolean orderFinished) {
        // A toast is shown for either outcome, and then the page is left the same way.
        if (orderFinished) {
            ToastUtils.showShort("支付成功");
        } else {
            ToastUtils.showShort("支付失败");
        }

        if ("FROM_ORDER_DETAILS".equals(from)) {
            setResult(2000);
            finish();
        } else {
            //跳转到订单详情
            returnToOrderDetails();
        }
    }

    /**
     * This callback and the other empty PayCompletionView callbacks below do nothing on this page.
     */
    @Override
    public void onPayStarted() {

    }

    @Override
    public void showPayMessage(boolean result, String orderState) {

    }

    @Override
    public void onPaidCheck(Boolean aBoolean) {

    }

    @Override
    public void showHsbPayResult(Object data) {

    }

    @Override
    public void dismissPayDialog() {

    }

    @Override
    public void showFeeDetails(OrderPaymentFeeDetailsBean feeDetailsBean) {

    }

    @Override
    public void showCancelOrder(CancelOrderBean cancelOrderBean) {
        // Reached after a cancel, for example the one from the countdown's onFinish, and it leaves
        // the page.
        if ("FROM_ORDER_DETAILS".equals(from)) {
            setResult(2000);
            finish();
        } else {
            //跳转到订单详情
            returnToOrderDetails();
        }
    }

    @Override
    public void showPayUrl(String endTimer) {
        // endTimer is a count of seconds as a decimal string. For example, "900" gives 900 × 1000
        // = 900000 ms for startCountDown. An empty value, zero or a negative value starts no
        // timer. The multiplication is done in int before it is widened to long.
        if (!TextUtils.isEmpty(endTimer) && Integer.parseInt(endTimer) > 0) {
            startCountDown(Long.parseLong("" + (Integer.parseInt(endTimer) * 1000)));
        }
    }


    @Override
    public void onPayTimeout() {
        // A payment timeout leaves the page the same way as the back key.
        if ("FROM_ORDER_DETAILS".equals(from)) {
            setResult(2000);
            finish();
        } else {
            //跳转到订单详情
            returnToOrderDetails();
        }
    }

    @Override
    public void showCancelOrderError(String error) {
        // The page is left even when the cancel fails.
        if ("FROM_ORDER_DETAILS".equals(from)) {
            setResult(2000);
            finish();
        } else {
            returnToOrderDetails();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PAY_RESULT_CODE with a non-null data intent leaves the page. Any other result is
        // ignored.
        if (AppConstants.PAY_RESULT_CODE == resultCode) {
            if (data != null) {
                data.getStringExtra("data");
                if ("FROM_ORDER_DETAILS".equals(from)) {
                    setResult(2000);
                    finish();
                } else {
                    returnToOrderDetails();
                }
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        // The receiver listens for the two book-order result actions, and at the mini program line
        // below for the mini program success action. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        IntentFilter filter_success = new IntentFilter("WX_BOOK_ORDER_PAY_SUCCESS");
        IntentFilter filter_failed = new IntentFilter("WX_BOOK_ORDER_PAY_FAILED");
        this.registerReceiver(payResultReceiver, filter_success, Context.RECEIVER_NOT_EXPORTED);
        this.registerReceiver(payResultReceiver, filter_failed, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter filterSuccess = new IntentFilter("WX_BOOK_ORDER_PAY_SUCCESS");
        IntentFilter filterFail = new IntentFilter("WX_BOOK_ORDER_PAY_FAILED");
        this.registerReceiver(payResultReceiver, filterSuccess, Context.RECEIVER_NOT_EXPORTED);
        this.registerReceiver(payResultReceiver, filterFail, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter filterOrderPayMiniSuccess=new IntentFilter("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        this.registerReceiver(payResultReceiver, filterOrderPayMiniSuccess, Context.RECEIVER_NOT_EXPORTED);
        // This runs after setContentView and bind, because initViews reads the bound views.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from cancelling the order after the page is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the default finish does not run. The page is left the same
        // way as through the header's left arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("FROM_ORDER_DETAILS".equals(from)) {
                setResult(2000);
                finish();
            } else {
                //跳转到订单详情
                returnToOrderDetails();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新回到页面时查询订单状态，未支付时重新获取支付信息
        if (!TextUtils.isEmpty(orderId)) {
            queryOrderStatus(orderId);
        }
    }

    @Override
    protected void onStop() {
        // Stopping the timer here means onFinish only cancels the order while the page is in the
        // foreground. For example, if the user switches to a payment app, the order is not
        // cancelled in the meantime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onStop();
    }

    @Override
    public void showCouponDate(CoupnoListBean.DateBean couponList) {

    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public void showPayFailure() {

    }

    @Override
    public void showTsOrderPay(TsOrderPayBean orderPayBean) {

    }

    @Override
    public void showHsbPay(HsbPayBean orderPayBean) {

    }

    @Override
    public void showRecommendSubscribes(List<OrderPaymentRecommendSubscribeBean> recommendSubscribeBeans) {

    }

    @Override
    public void showUseableSubscribes(List<OrderPaymentUseableSubscribeBean> useableSubscribeBeans, boolean hasUsableSubscribe) {

    }

    @Override
    public void showCalculatedFees(OrderPaymentCalculateFeesBean calculateFeesBean) {

    }

    @OnClick(R.id.tv_confirm_pay)
    public void onViewClicked(View view) {
        // With no orderId, a toast is shown and nothing is requested. Otherwise the presenter's
        // loadPayData starts the payment.
        if (view.getId() == R.id.tv_confirm_pay) {
            if (TextUtils.isEmpty(orderId)){
                ToastUtils.showShort("订单信息异常");
                return;
            }
            mPresenter.loadPayData();
        }
    }
}
