/*
 * Shows an order's details as a web page in a WebView and lets the page's JavaScript start native
 * order flows. onCreate reads the intent extras and starts a polling timer; the status checks it
 * triggers reload the page once the order reaches FINISH or RETURN. The WebView's callbacks switch
 * a loading, content and error panel according to pageState. NativeJsBridge, registered as
 * "Tnative", handles page requests for token, login, payment, cancellation, refund, lease renewal,
 * vehicle operation, calls and maps. Presenter callbacks (the BookView methods) and
 * onActivityResult finish those flows, mostly by reloading the page and setting the "isReturn" and
 * egg-dialog storage flags.
 */
package com.quarero.gac.passengercar.ui.book;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.H5XuZuBean;
import com.quarero.gac.passengercar.bean.HasPayBean;
import com.quarero.gac.passengercar.bean.LeaseFeeServerBean;
import com.quarero.gac.passengercar.bean.OrderPaymentCalculateFeesBean;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.bean.ReserveRentOrderDetailsOperateBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.WebVo;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.rent_xuzu.RentXuZuPayActivity;
import com.quarero.gac.passengercar.rent_xuzu.RentRepository;
import com.quarero.gac.passengercar.rent_xuzu.XuZuView;
import com.quarero.gac.passengercar.ui.about.SimpleWebViewActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.home.RentTipDialogs;
import com.quarero.gac.passengercar.ui.main.reserve.operate.CarOperateActivity;
import com.quarero.gac.passengercar.ui.main.reserve.operate.ReserveOperatePresenter;
import com.quarero.gac.passengercar.ui.main.reserve.report.RSLCarReportActivity;
import com.quarero.gac.passengercar.ui.main.short_pay_back.ShortPayBackActivity;
import com.quarero.gac.passengercar.ui.pay.CashierActivity;
import com.quarero.gac.passengercar.ui.pay.PayPresenter;
import com.quarero.gac.passengercar.ui.pay.PaymentContract;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.NavigationUtils;
import com.quarero.gac.passengercar.utils.NetLogReporter;
import com.quarero.gac.passengercar.utils.TimerHelper;
import app.prefs.PrefStore;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.dialog.DialogManager;
import dalvenix.zensator.cc.core.dialog.GravityDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 订单详情相关界面(h5页面)
 */
public class OrderDetailsWebViewActivity extends BaseActivity<BookContract.BookPresenter> implements BookContract.BookView {


    /**
     * Holds the WebView added in onCreate; it is visible only in page state 2 (content).
     */
    @BindView(R.id.layout)
    FrameLayout mLayout;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Error panel shown for any page state other than 1 or 2; tapping it retries the load.
     */
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * Created in onCreate with the application context, and destroyed and set to null in
     * onDestroy, so the later callbacks null-check it.
     */
    private WebView webView;
    /**
     * Start URL from the intent; isStartPageHost compares link hosts against it.
     */
    private String url;
    private String title;
    /**
     * Set from the intent, then overwritten by the bridge's pay() with the id from the page's
     * order JSON.
     */
    private String orderId;
    private String orderNo;
    /**
     * Only pay() sets this; showOrderDetail needs it non-empty before it opens the cashier.
     */
    private String createdDate;
    private String cityCode;
    private long pendingTime;
    /**
     * 预约取车时间
     */
    private long bookPickUpTime;

    /**
     * 1 means the current load has had no main-frame error so far; onReceivedError sets -1. When a
     * load finishes, 1 maps to the content panel and any other value maps to the error panel.
     * Retry and onResume reset it to 1 before they reload.
     */
    private int pageState = 1;
    /**
     * Static and shared by every instance; onCreate observes it, and any emitted value stops
     * polling. refreshOrderStatus also reads it to decide whether to reload.
     */
    public static SingleLiveEvent<Boolean> loadingDismissEvent = new SingleLiveEvent<>();
    /**
     * Posted true just before each reload that a status check triggers.
     */
    public static SingleLiveEvent<Boolean> reloadEvent = new SingleLiveEvent<>();
    /**
     * Polling interval passed to TimerHelper.startInterval: 10 * 1000 = 10,000 ms.
     */
    private int timeoutMillis = 10 * 1000;
    private String emptyText = "";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private final int REQUEST_LOGIN = 1011;
    private final int REQUEST_PAY = 1012;
    private final int REQUEST_RETURN = 1013;
    private final String emptyTag = "";
    /**
     * Created lazily by startCountdown; disposed when the order becomes terminal, when
     * loadingDismissEvent fires, or in onDestroy.
     */
    TimerHelper countdownHelper = null;

    /**
     * When addTimestamp is true, formats the input and the current epoch milliseconds through the
     * emptyTag pattern, then encrypts the result with StringCipherUtils. Its only caller, the
     * bridge's token(), passes the auth token rather than a URL.
     */
    private String buildUrl(String url, boolean addTimestamp) {

        String finalUrl = addTimestamp
                ? String.format(Locale.CHINA, emptyTag, url,System.currentTimeMillis())
                : url;
        
        return StringCipherUtils.encrypt(finalUrl);
    }

    /**
     * Compares hosts case-insensitively; for example, a start URL on host a.com and a target on
     * host A.COM match. An empty argument, an empty start URL or a start host that cannot be
     * parsed gives false, so the link opens externally.
     */
    private boolean isStartPageHost(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        String startHost = Uri.parse(url).getHost();
        return startHost != null && startHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Called on each timer tick; it queries the short-lease operate status for orderId and acts
     * only on a successful response.
     */
    private void refreshOrderStatus() {

        new ReserveOperatePresenter().getShortLeaseCarOperate(orderId, new RequestCallback<ShortLeaseCarOperateBean>() {
            @Override
            public void onSuccess(ShortLeaseCarOperateBean bean) {

                // Only the terminal statuses FINISH and RETURN stop polling and refresh the page;
                // any other status keeps the timer running.
                if ("FINISH".equals(bean.getStatus()) || "RETURN".equals(bean.getStatus())) {

                    if (countdownHelper != null) {
                        countdownHelper.dispose();
                    }

                    // Reloads when loadingDismissEvent has never had a value or holds false; a
                    // stored true means no reload.
                    if (loadingDismissEvent.getValue() != null) {
                        if (!loadingDismissEvent.getValue()) {
                            reloadEvent.postValue(true);
                            webView.reload();
                        }
                    } else {
                        reloadEvent.postValue(true);
                        webView.reload();
                    }
                }
            }

            @Override
            public void onError(String result) {

            }

            @Override
            public void onStatusError(String statusCode, String msg) {
                CallbackHelper.notifyStatusError(this, statusCode, msg);
            }
        });

    }

    /**
     * Also styles the status bar, then copies the launch extras into fields before onCreate uses
     * url and title.
     */
    private void initIntentData() {

        // Light status bar icons and setStatusBarColor with this flag need API 23 (M), so older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // Draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Set status bar color
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            // Set the status bar font color dark
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Intent intent = getIntent();
        if (intent != null) {

            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            orderId = intent.getStringExtra("orderId");
            orderNo = intent.getStringExtra("orderNo");
            cityCode = intent.getStringExtra("cityCode");
            // A blank url or title is replaced by emptyText so later code never sees null from a
            // missing extra.
            if (StringUtils.isBlank(url)) {
                url = emptyText;
            }
            if (StringUtils.isBlank(this.title)) {
                this.title = emptyText;
            }
        }

        // Polling starts here, before the WebView exists; the timer's first callback comes from
        // startInterval.
        startCountdown();
    }

    /**
     * Configures the WebView before the first loadUrl; JavaScript must stay enabled for the
     * Tnative bridge and the J2N callbacks to work.
     */
    private void configureWebSettings() {

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 禁用文件访问
        settings.setAllowFileAccess(false);

        // 禁用保存密码（deprecated）
        settings.setSavePassword(false);

        // 禁用缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // 禁用文件访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // DOM storage, wide viewport and overview mode let the page's layout and scripts run as in
        // a mobile browser.
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets a secure page load some insecure subresources, according to
        // WebView's own rules.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLoadsImagesAutomatically(true);
        // Lets page script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(12);
        settings.setMinimumFontSize(8);
    }

    private void setupListeners() {

        // The error panel is the only retry control; tapping it reruns the current load.
        llError.setOnClickListener(this::onRetryClick);
    }

    /**
     * Resets pageState to 1 first; otherwise the stale -1 from the failed load would send the next
     * finished load to the error panel again.
     */
    private void onRetryClick(View view) {

        pageState = 1;
        runOnUiThread(this::reloadCurrentUrl);
    }

    /**
     * Loads the current URL again; if the main frame failed, getUrl may return the failing page's
     * URL.
     */
    private void reloadCurrentUrl() {

        webView.loadUrl(webView.getUrl());
    }

    /**
     * The Boolean value is ignored; any emission stops polling.
     */
    private void onLoadingEvent(Boolean aBoolean) {

        if (countdownHelper != null) {
            countdownHelper.dispose();
        }
    }

    /**
     * The tick value is ignored; every tick triggers one status request.
     */
    private void onCountdownFinished(long aLong) {

        refreshOrderStatus();
    }

    private void reloadWebView() {

        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Public entry point for callbacks that may run off the main thread; it moves the reload onto
     * the UI thread.
     */
    public void reloadWebViewOnUi() {

        runOnUiThread(this::reloadWebView);
    }

    /**
     * Used by onResume so that returning from cashier, login or report screens shows current order
     * data.
     */
    private void reloadOnResume() {

        webView.loadUrl(webView.getUrl());
    }

    /**
     * 1 shows the loading panel, 2 shows the WebView container, and any other value shows the
     * error panel. Each branch leaves exactly one of the three visible.
     */
    private void showPageState(int state) {

        if (state == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses an existing helper, so calling this again hands the same TimerHelper a new interval.
     */
    private void startCountdown() {
        if (countdownHelper == null) {
            countdownHelper = new TimerHelper();
        }
        countdownHelper.startInterval(timeoutMillis, this::onCountdownFinished);
    }

    /**
     * Presenter callback for a paid order: shows an action dialog whose left button does nothing,
     * then sets the storage flags and reloads on the UI thread.
     */
    @Override
    public void onPaymentPaid() {

        new DialogFactory().showActionDialog(this, new DialogFactory.DialogCallback() {
            @Override
            public void left() {

            }
        });

        OrderDetailsWebViewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The same "isReturn" flag and egg-dialog permission for orderNo are also set
                // after payment, return and refund flows.
                MobjeStorage.putString(OrderDetailsWebViewActivity.this, "isReturn", "true");
                MobjeStorage.putAllowEggDialog(OrderDetailsWebViewActivity.this, orderNo);

                if (OrderDetailsWebViewActivity.this.webView != null) {

                    OrderDetailsWebViewActivity.this.webView.reload();
                }
            }
        });
    }

    /**
     * A null bean is ignored. BOOK_NEED_REFUND asks the presenter to refresh the payment status
     * with the flag true; any other payment status shows a dialog and reloads the page.
     */
    @Override
    public void showCancelCost(CancelOrderBean cancelOrderBean) {

        if (cancelOrderBean != null) {

            if ("BOOK_NEED_REFUND".equals(cancelOrderBean.paymentStatus)) {

                mPresenter.refreshPaymentStatus(orderId, true);
            } else {
                new DialogFactory().showActionDialog(this, new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {

                    }
                });
                if (this.webView != null) {

                    this.webView.reload();
                }
            }
        }
    }

    /**
     * Builds a non-cancellable confirmation dialog from a custom layout; confirming asks the
     * presenter for the cancel cost of order number `no`.
     */
    @Override
    public void showCancelSuccess(CancelOrderBean bean, String no) {

        if (bean != null) {

            View dialogView = LayoutInflater.from(this).inflate(R.layout.mobje_short_cancle, null);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();
            // The background is set before show() and the gravity and width after it, because the
            // dialog window's attributes are changed once it is displayed.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_car_shape);
            dialog.show();
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is the screen width minus 60 dp; for example, 1080 px at density 3 gives 1080
            // − 180 = 900 px.
            params.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(60.0F);
            dialog.getWindow().setAttributes(params);
            TextView tvNumerator = dialogView.findViewById(R.id.dialog_text_already_canceled_num);
            TextView tvDenominator = dialogView.findViewById(R.id.dialog_text_remainder_num);
            TextView infoText = dialogView.findViewById(R.id.dialog_desc_text_info);
            TextView cancelText = dialogView.findViewById(R.id.dialog_desc_text_cancel);
            TextView determinText = dialogView.findViewById(R.id.dialog_desc_text_determine);
            // A cancel cost above 0 produces a message with the deduction highlighted; a null or
            // zero cost falls back to the plain confirmation text.
            if (bean.cancelCost != null && bean.cancelCost > 0) {

                double time = bean.cancelCostDuration;
                String price = MoneyUtils.formatMoney(bean.cancelCost);
                String msg = "距离取车时间已不足" + time + "小时，需要扣除" + "¥" + price + "";
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(msg);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(""));
                // 高亮从“¥”开始的扣除金额
                int start = "距离取车时间已不足".length() + ("" + time).length() + "小时，需要扣除".length();
                style.setSpan(foregroundColorSpan, start, start + ("" + price).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoText.setText(style);
            } else {
                infoText.setText("取消订单将不能使用车辆，您确认取消吗?");
            }
            // Counts are written only when both are non-negative; otherwise the layout's default
            // texts stay.
            if (bean.usedCount >= 0 && bean.remainingCount >= 0) {

                tvNumerator.setText("" + bean.usedCount);
                tvDenominator.setText("" + bean.remainingCount);

            }

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            // Confirming logs a scene entry, requests the cancel cost only for a non-empty order
            // number, and dismisses the dialog in both cases.
            determinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NetLogReporter.saveSceneLog("");

                    OrderDetailsWebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (!TextUtils.isEmpty(no)) {
                                mPresenter.loadCancelCost(no, false, false);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Parses orderJson, which is the page data forwarded by refund() or pay(), for status, pickup
     * city and series code. A missing pickup location or vehicle leaves those values as empty
     * strings.
     */
    @Override
    public void showVehicleReport(OrderVehicleReportBean bean, String orderJson) {

        ReserveRentOrderDetailsOperateBean success = GsonUtils.fromJson(orderJson, ReserveRentOrderDetailsOperateBean.class);
        String status = success.getStatus();
        String cityName = "";
        if (success.getOrderLocationPickUp() != null) {
            cityName = success.getOrderLocationPickUp().getCityName();
        }
        String seriesCode = "";
        if (success.getOrderVehicle() != null) {
            seriesCode = success.getOrderVehicle().getSeriesCode();
        }
        String paymentStatus = success.getPaymentStatus();
        // A return report goes to the return-payment screen for result REQUEST_RETURN; otherwise
        // the car report screen opens without a result, with check type 112 and the whiteUserFlag
        // extra set.
        if (bean.isReturnReport()) {
            Intent intent = new Intent(this, ShortPayBackActivity.class);
            intent.putExtra("status", status);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("carSeriesCode", seriesCode);
            startActivityForResult(intent, REQUEST_RETURN);
        } else {
            Intent intent = new Intent(mContext, RSLCarReportActivity.class);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("seriesCode", seriesCode);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderId", orderId);
            intent.putExtra("checkCarType", 112);
            intent.putExtra("whiteUserFlag", true);
            startActivity(intent);
        }
    }

    /**
     * Decides between the cashier and a direct order-pay request. The cashier opens only when
     * orderId, unpaidAmount and createdDate are all non-empty and unpaidAmount is above 0. For
     * example, "1500" opens the cashier, while "0" takes the direct path.
     */
    @Override
    public void showOrderDetail(OrderBean bean) {

        if (bean != null) {
            String unpaidAmount = bean.unpaidAmount;
            if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(unpaidAmount) || !(Double.parseDouble(unpaidAmount) > 0) || TextUtils.isEmpty(createdDate)) {
                // The direct path needs an order id; without one it shows a toast and stops.
                if (TextUtils.isEmpty(orderId)) {
                    ToastUtils.showShort("");
                    return;
                }
                TsOrderPayParams params = new TsOrderPayParams();
                params.setOrderId(orderId);
                // An anonymous payment view in which only showPayResult, which reloads on true,
                // and showMessage do anything; every other callback is ignored.
                new PayPresenter(new PaymentContract.PaymentView() {
                    @Override
                    public void showPayResult(Boolean tsOrderPayAvailableBean) {
                        if (tsOrderPayAvailableBean) {
                            if (OrderDetailsWebViewActivity.this.webView != null) {
                                OrderDetailsWebViewActivity.this.webView.reload();
                            }
                        }
                    }
                    @Override
                    public void showCouponDate(CoupnoListBean.DateBean dateBean) {

                    }

                    @Override
                    public void showUseableSubscribes(List<OrderPaymentUseableSubscribeBean> tsOrderUseableSubscribeBeans, boolean isNew) {

                    }

                    @Override
                    public void showRecommendSubscribes(List<OrderPaymentRecommendSubscribeBean> list) {

                    }

                    @Override
                    public void showHsbPayResult(Object successs) {

                    }

                    @Override
                    public void showTsOrderPay(TsOrderPayBean o) {

                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void dismissPayDialog() {

                    }

                    @Override
                    public void dismissLoading() {

                    }

                    @Override
                    public void showCalculatedFees(OrderPaymentCalculateFeesBean o) {

                    }

                    @Override
                    public void showFeeDetails(OrderPaymentFeeDetailsBean orderPaymentFeeDetails) {

                    }

                    @Override
                    public void showHsbPay(HsbPayBean o) {

                    }

                    @Override
                    public void onPayStarted() {

                    }

                    @Override
                    public void onPaidCheck(Boolean check) {

                    }

                    @Override
                    public void onPayTimeout() {

                    }

                    @Override
                    public void onPayCheckResult(Boolean result) {

                    }

                    @Override
                    public void showCancelOrder(CancelOrderBean cancelOrderBean) {

                    }

                    @Override
                    public void showMessage(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }

                    @Override
                    public void showPayUrl(String url) {

                    }

                    @Override
                    public void showPayMessage(boolean result, String des) {

                    }

                    @Override
                    public void showCancelOrderError(String qrCodeUrl) {

                    }
                }, this).requestTsOrderPayWithFlag(params, false);
            } else {
                Intent intent = new Intent(this, CashierActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("createdDate", createdDate);
                intent.putExtra("from", "FROM_ORDER_DETAILS");
                try {
                    // Long.parseLong rejects decimal amounts such as "12.5"; the exception is
                    // swallowed and the cashier opens without the price extra.
                    intent.putExtra("price", NavigationUtils.formatLongAmount(Long.parseLong("" + unpaidAmount)));
                } catch (Exception e) {
                }
                startActivityForResult(intent, REQUEST_PAY);
            }
        }
    }

    /**
     * The login result depends on whether a token is now stored, not on resultCode; with no token
     * the activity finishes. A payment counts only with resultCode 2000. A return result counts
     * with any resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_LOGIN == requestCode) {
            String authToken = PrefStore.getAuthToken(this);
            if (TextUtils.isEmpty(authToken)) {
                finish();
            } else {
                if (webView != null) {
                    webView.reload();
                }
            }
        } else if (REQUEST_PAY == requestCode && 2000 == resultCode) {
            if (webView != null) {
                webView.reload();
            }

            MobjeStorage.putString(this, "isReturn", "true");
            MobjeStorage.putAllowEggDialog(this, orderNo);
        } else if (requestCode == REQUEST_RETURN) {
            if (webView != null) {
                webView.reload();
            }
            MobjeStorage.putString(this, "isReturn", "true");
            MobjeStorage.putAllowEggDialog(this, orderNo);
        }
    }

    /**
     * Setup order: bind views, read extras and start polling, observe the dismiss event, then
     * build, configure and attach the WebView before the first load.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_subscript_web_view);
        ButterKnife.bind(this);
        initIntentData();

        // Stop the polling timer when the event fires
        loadingDismissEvent.observe(this, this::onLoadingEvent);

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The application context keeps the WebView independent of this activity instance;
        // onDestroy still detaches and destroys it.
        webView = new WebView(getApplicationContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
                // At 100% progress the panel follows pageState, just as in onPageFinished; either
                // callback may arrive first, and both apply the same mapping.
                if (newProgress == 100 && pageState == 1) {
                    OrderDetailsWebViewActivity.this.runOnUiThread(this::showContentState);
                } else if (newProgress == 100 && pageState != 1) {
                    OrderDetailsWebViewActivity.this.runOnUiThread(this::showErrorState);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
                // The page title replaces the header text only when it is not blank; a blank title
                // keeps the previous one.
                if (!StringUtils.isBlank(title)) {
                    tvTitle.setText(title);
                }
            }

            private void showContentState() {
                showPageState(2);
            }

            private void showErrorState() {
                showPageState(3);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载结束
             */
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Any pageState other than 1 (set to -1 by a main-frame error) shows the error
                // panel even though the page finished.
                if (pageState == 1) {
                    OrderDetailsWebViewActivity.this.runOnUiThread(this::showContentState);
                } else if (pageState != 1) {
                    OrderDetailsWebViewActivity.this.runOnUiThread(this::showErrorState);
                }
            }

            /**
             * 只有起始页同一主机的链接在本页打开（它们才能用 Tnative），其他链接交给外部浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                // Same-host links stay in this WebView, where the Tnative bridge remains
                // available; any other link goes to an external ACTION_VIEW handler.
                if (isStartPageHost(target)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            /**
             * 页面开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // Each new navigation shows the loading panel; pageState is not reset here, so an
                // earlier error still maps to the error panel.
                OrderDetailsWebViewActivity.this.runOnUiThread(this::showLoadingState);
            }

            /**
             * 加载错误
             */
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                // Only main-frame failures count, and error code -1 (WebViewClient.ERROR_UNKNOWN)
                // is excluded, so failing images or scripts do not produce the error panel.
                if (request.isForMainFrame() && error.getErrorCode() != -1) {
                    pageState = -1;
                }
            }

            /**
             * HTTP 加载错误
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                // HTTP error statuses leave pageState alone, so an HTTP error page still shows as
                // content.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            private void showContentState() {
                showPageState(2);
            }

            private void showErrorState() {
                showPageState(3);
            }

            private void showLoadingState() {
                showPageState(1);
            }
        });

        configureWebSettings();
        webView.setLayoutParams(mParams);
        mLayout.addView(webView);
        webView.loadUrl(url);
        webView.addJavascriptInterface(new NativeJsBridge(), "Tnative");
        setupListeners();
    }

    @Override
    protected void onDestroy() {

        // Blanks the page, clears history and cache, detaches the WebView from its parent, and
        // destroys it before releasing the reference.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, emptyText, "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearCache(true);
            ViewGroup parent = ((ViewGroup) webView.getParent());
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }

        // Stops polling so no status request can reach a destroyed activity.
        if (countdownHelper != null) {
            countdownHelper.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initPresenter() {

        // Creates the presenter whose results come back through the BookView methods.
        mPresenter = new BookPresenterImpl(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
    }

    /**
     * The back key first walks the WebView history. On a URL containing "/pay-order" the activity
     * finishes instead of going back; once the history is empty, the header title returns to the
     * launch title.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history left, back closes the screen; either way the key is consumed.
            if (webView.canGoBack()) {
                if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("/pay-order")) {
                    finish();
                    return true;
                }
                webView.goBack();
                if (!webView.canGoBack()) {
                    tvTitle.setText(this.title);
                }

            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        // Runs after onCreate and after every return from another screen, so each resume reloads
        // the current URL with pageState reset to 1.
        super.onResume();
        if(webView!=null) {
        	pageState = 1;
        	OrderDetailsWebViewActivity.this.runOnUiThread(this::reloadOnResume);
        }
    }

    @Override
    public void showMessage(String msg) {

        // Empty messages are dropped rather than shown as blank toasts.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showCancelError(String msg) {

        // Shows the cancellation error text in a confirm dialog.
        new DialogFactory().showConfirmMessage(this, msg);
    }

    @Override
    public void onPaymentUnpaid() {

        // An unpaid result is reported with the network-error prompt.
        new DialogFactory().showNetworkErrorPrompt(this);
    }

    /**
     * Methods exposed to page script as "Tnative". Bridge calls arrive on a WebView background
     * thread, so the methods that touch the WebView or views post to the UI thread.
     */
    public class NativeJsBridge {

        /**
         * Replies through the page's J2N.tokenCallBack: with the encrypted token from buildUrl
         * when a token is stored, otherwise with a JavaScript null.
         */
        @JavascriptInterface
        public void token(String data) {
            OrderDetailsWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String token = PrefStore.getAuthToken(OrderDetailsWebViewActivity.this);
                    if (!TextUtils.isEmpty(token)) {
                        String encryptedToken = buildUrl(token, true);
                        String script = "javascript:" + "J2N" + ".tokenCallBack(\"" + encryptedToken + "\")";
                        webView.loadUrl(script);
                    } else {
                        String script = "javascript:" + "J2N" + ".tokenCallBack(null)";
                        webView.loadUrl(script);
                    }
                }
            });
        }

        /**
         * Opens login for result; onActivityResult then reloads the page or finishes the activity,
         * depending on whether a token was stored.
         */
        @JavascriptInterface
        public void login(String data) {
            Intent intent = new Intent(OrderDetailsWebViewActivity.this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN);
        }

        /**
         * Builds an object literal holding orderId, orderNo and target "renewLease" and passes it
         * to J2N.getIdCallBack.
         */
        @JavascriptInterface
        public void getId(String data) {
            OrderDetailsWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String originalText = new StringBuilder(emptyTag).append(orderId)
                            .append("\",\"orderNo\":\"").append(orderNo).append("\",\"target\":\"renewLease\"}").toString();
                    String script = "javascript:" + "J2N" + ".getIdCallBack(" + originalText + ")";
                    if (webView != null) {
                        webView.loadUrl(script);
                    }
                }
            });
        }

        @JavascriptInterface
        public void goBack(String data) {
            finish();
        }

        /**
         * Lets the page ask for its own reload on the UI thread.
         */
        @JavascriptInterface
        public void nativeReload(String data) {
            OrderDetailsWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.reload();
                    }
                }
            });
        }

        /**
         * Guarded against fast repeated taps. It reads the order number from the page JSON and
         * requests the lease fee with wallet "true", then shows the renewal view on success.
         */
        @JavascriptInterface
        public void renewLease(String data) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", jsonObject.getString(""));
                map.put("wallet", "true");
                RentRepository rentRepository = new RentRepository();
                rentRepository.getLeaseFee(map, new RequestCallback<LeaseFeeServerBean>() {
                    @Override
                    public void onSuccess(LeaseFeeServerBean success) {
                        XuZuView xuZuView = new XuZuView(OrderDetailsWebViewActivity.this, success, orderNo, orderId);
                        xuZuView.show();
                    }

                    @Override
                    public void onError(String result) {
                        CallbackHelper.notifyError(this, result);
                    }

                    @Override
                    public void onStatusError(String statusCode, String msg) {
                        // Status code 14134 shows the server message in a tip dialog; other status
                        // errors become a toast.
                        if ("14134".equals(statusCode)) {
                            new RentTipDialogs().showTip(OrderDetailsWebViewActivity.this, msg);
                        } else {
                            showMessage(msg);
                        }
                    }
                });
            } catch (JSONException e) {
                // Malformed page JSON is rethrown as an unchecked exception rather than handled.
                throw new RuntimeException(e);
            }
        }

        /**
         * Asks for confirmation and, on the right button, submits the rent agreement with the
         * current orderNo and the lease number from the page JSON. The page reloads only when the
         * server returns true.
         */
        @JavascriptInterface
        public void renewLeaseCancelPay(String data) {
            OrderDetailsWebViewActivity.this.runOnUiThread(() -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                HasPayBean payBean = GsonUtils.fromJson(data, HasPayBean.class);

                String leaseNo = payBean.getLeaseNo();
                new DialogFactory().showDialog(OrderDetailsWebViewActivity.this, "", "", "", "", "", new DialogFactory.DialogCallback() {

                    @Override
                    public void right() {
                        Map<String, String> map = new HashMap<>();
                        map.put("orderNo", orderNo);
                        map.put("", leaseNo);
                        RentRepository payRepository = new RentRepository();
                        payRepository.submitRentAgreement(map, new RequestCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean success) {
                                if (success) {
                                    showMessage("");
                                    OrderDetailsWebViewActivity.this.runOnUiThread(this::reloadPage);
                                } else {
                                    showMessage("");
                                }
                            }

                            private void reloadPage() {

                                if (webView != null) {
                                    webView.reload();
                                }
                            }

                            @Override
                            public void onError(String result) {

                                showMessage(result);
                            }

                            @Override
                            public void onStatusError(String statusCode, String msg) {
                                CallbackHelper.notifyStatusError(this, statusCode, msg);
                            }
                        });

                    }

                    @Override
                    public void left() {

                    }
                });

            });
        }

        /**
         * 续租订单支付
         */
        @JavascriptInterface
        public void renewLeaseToPay(String data) {
            // The fast-click guard and the empty-data check run before any parsing.
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (TextUtils.isEmpty(data)) {
                return;
            }
            H5XuZuBean h5XuZuBean = GsonUtils.fromJson(data, H5XuZuBean.class);
            // When both the MobjeBean and AllCost fields are "0", no payment screen opens. The
            // lease status is queried under a loading indicator, followed by a toast and a reload;
            // any other values open the renewal payment screen.
            if ("0".equals(h5XuZuBean.getMobjeBean()) && "0".equals(h5XuZuBean.getAllCost())) {
                OrderDetailsWebViewActivity.this.runOnUiThread(() -> showLoading());
                RentRepository rentRepository = new RentRepository();
                rentRepository.queryOrderStatus(h5XuZuBean.getLeaseNo(), new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        OrderDetailsWebViewActivity.this.runOnUiThread(this::showToast);
                        // Success dismisses the loading indicator and then reloads through
                        // reloadWebViewOnUi, because this callback's thread is not guaranteed to
                        // be the UI thread.
                        dismissLoading();
                        reloadWebViewOnUi();
                    }

                    private void showToast() {

                        Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            showMessage(result);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onStatusError(String statusCode, String msg) {
                        CallbackHelper.notifyStatusError(this, statusCode, msg);
                    }
                });
            } else {
                Intent intent = new Intent(OrderDetailsWebViewActivity.this, RentXuZuPayActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderLeaseNo", h5XuZuBean.getLeaseNo());
                intent.putExtra("orderId", orderId);
                intent.putExtra("wallet", h5XuZuBean.getWallet() + "");
                // The price extra is the page's AllCost converted by MoneyUtils.parseYuan and
                // turned into a string.
                intent.putExtra("price", MoneyUtils.parseYuan(h5XuZuBean.getAllCost()) + "");
                startActivity(intent);
            }
        }

        /**
         * Renewal payment timed out: the page is told nothing more; the activity shows a toast and
         * reloads to show the cancelled renewal.
         */
        @JavascriptInterface
        public void renewLeaseToPayTimeOut(String data) {
            OrderDetailsWebViewActivity.this.runOnUiThread(this::showRenewTimeoutToast);
            reloadWebViewOnUi();
        }

        private void showRenewTimeoutToast() {

            showMessage("支付倒计时结束,续租已自动取消");
        }

        @JavascriptInterface
        public void nativeNavi(String data) {
            // Needs non-empty "label" and "path" values to open the simple web screen. A missing
            // key throws JSONException, which is only printed.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String label = jsonObject.getString("label");
                    String path = jsonObject.getString("path");
                    if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(path)) {
                        Intent intent = new Intent(OrderDetailsWebViewActivity.this, SimpleWebViewActivity.class);
                        intent.putExtra("url", path);
                        intent.putExtra("title", label);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void goEvaluate(String data) {
            if (!TextUtils.isEmpty(data)) {
                OrderDetailsWebViewActivity.this.runOnUiThread(() -> {
                    openEvaluatePage(data);
                });
            }
        }

        /**
         * Sets AppControl.launchCount to 2 before opening the evaluation page; for example, data
         * "/rate?id=7" becomes "rate?id=7" appended to the fixed base URL.
         */
        private void openEvaluatePage(String data) {

            if (!TextUtils.isEmpty(data)) {
                AppControl.launchCount = 2;
                // 去掉开头的第一个字符
                String urlPath = data.substring(1);
                // 拼接完整URL
                String fullUrl = "https://h5.example/" + urlPath;
                Intent intent = new Intent(OrderDetailsWebViewActivity.this, WebViewActivity.class);
                intent.putExtra("url", fullUrl);
                OrderDetailsWebViewActivity.this.startActivity(intent);
            }
        }

        /**
         * Returns to the main screen with showSr set, through the safe-start helper.
         */
        @JavascriptInterface
        public void reOrder(String data) {
            Intent intent = new Intent(OrderDetailsWebViewActivity.this, MainActivity.class);
            intent.putExtra("showSr", true);
            ActivityUtils.startActivitySafely(OrderDetailsWebViewActivity.this.mContext, intent);
        }

        /**
         * Logs the raw data, reads order number, city, vehicle and payment status, and stores the
         * booked pickup time in bookPickUpTime. A missing key throws JSONException, which is only
         * printed, and no cancellation is submitted.
         */
        @JavascriptInterface
        public void nativeCancelPay(String data) {
            NetLogReporter.saveSceneLog("" + data);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String orderNo = jsonObject.getString("");
                    String cityCode = jsonObject.getString("cityCode");
                    JSONObject orderVehicleJsonObject = jsonObject.getJSONObject("orderVehicle");
                    String paymentStatus = jsonObject.getString("paymentStatus");

                    JSONObject orderLocationPickUpObject = jsonObject.getJSONObject("orderLocationPickUp");
                    if (orderLocationPickUpObject != null) {
                        bookPickUpTime = orderLocationPickUpObject.getLong("bookPickUpTime");
                    }

                    if (orderVehicleJsonObject != null) {
                        String seriesCode = orderVehicleJsonObject.getString("seriesCode");
                        if (!TextUtils.isEmpty(orderNo)) {
                            // An unpaid booking is cancelled with the pickup-time argument left
                            // empty; any other payment status sends bookPickUpTime as a decimal
                            // string.
                            if ("BOOK_UNPAID".equals(paymentStatus)) {
                                mPresenter.submitCancellation(orderNo, "", cityCode, seriesCode, "", true);
                            } else {
                                mPresenter.submitCancellation(orderNo, String.valueOf(bookPickUpTime), cityCode, seriesCode, "", true);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void nativeCall(String data) {
            // The call dialog appears only for non-empty data. If the JSON fails to parse, the
            // number stays as emptyText and the confirm button dials nothing.
            OrderDetailsWebViewActivity.this.runOnUiThread(() -> {
                String phenoNum = emptyText;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        phenoNum = jsonObject.getString("phone");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GravityDialog dialog = DialogManager.getInstance().createDialogWithGravity(OrderDetailsWebViewActivity.this, R.layout.mobje_android_dialog_call_phone, Gravity.CENTER);
                    dialog.setCancelable(false);
                    TextView cancel_phone = dialog.findViewById(R.id.dialog_desc_text_cancel);
                    TextView determine_phone = dialog.findViewById(R.id.dialog_desc_text_determine);
                    TextView tv_phone_num = dialog.findViewById(R.id.tv_phone_num);
                    tv_phone_num.setText(phenoNum);
                    cancel_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    String finalPhenoNum = phenoNum;
                    determine_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(finalPhenoNum)) {
                                PhoneUtils.callPhone(OrderDetailsWebViewActivity.this, finalPhenoNum);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void nativeMap(String data) {
            // Parses latitude and longitude strings from the page's WebVo with Double.parseDouble
            // before offering map apps for the address.
            OrderDetailsWebViewActivity.this.runOnUiThread(() -> {
                if (!TextUtils.isEmpty(data)) {
                    WebVo webVo = new Gson().fromJson(data, WebVo.class);
                    if (webVo != null) {
                        NavigationUtils.showMapAppDialog(OrderDetailsWebViewActivity.this, webVo.locationAddress, "",
                                Double.parseDouble(webVo.latitude), Double.parseDouble(webVo.longitude));
                    }
                }
            });
        }

        /**
         * The storage flags are set before the JSON is parsed, so they stay set even when parsing
         * fails.
         */
        @JavascriptInterface
        public void refund(String data) {
            NetLogReporter.saveSceneLog("" + data);
            if (!TextUtils.isEmpty(data)) {
                MobjeStorage.putString(OrderDetailsWebViewActivity.this, "isReturn", "true");
                MobjeStorage.putAllowEggDialog(OrderDetailsWebViewActivity.this, orderNo);
                try {
                    JSONObject refundJsonObject = new JSONObject(data);
                    String refundOrderId = refundJsonObject.getString("");
                    String status = refundJsonObject.getString("status");
                    // A RETURN status loads the vehicle report, which then reaches
                    // showVehicleReport with the same data. Any other status opens the
                    // return-payment screen for result REQUEST_RETURN.
                    if ("RETURN".equals(status)) {
                        mPresenter.loadVehicleReport(orderNo, data);
                    } else {
                        Intent intent = new Intent(OrderDetailsWebViewActivity.this, ShortPayBackActivity.class);
                        intent.putExtra("status", status);
                        intent.putExtra("orderId", refundOrderId);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("cityCode", cityCode);
                        startActivityForResult(intent, REQUEST_RETURN);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage("");
                }
            } else {
                ToastUtils.showShort("数据异常，暂时无法退款");
            }
        }

        /**
         * Needs non-empty orderId and vin from the page JSON before opening the car-operation
         * screen; orderNo comes from the activity field, not from the page.
         */
        @JavascriptInterface
        public void pickCar(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String orderId = jsonObject.getString("orderId");
                    String vin = jsonObject.getString("");
                    String status = jsonObject.getString("status");
                    String paymentStatus = jsonObject.getString("paymentStatus");
                    if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(vin)) {
                        Intent intent = new Intent(OrderDetailsWebViewActivity.this, CarOperateActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("", vin);
                        intent.putExtra("status", status);
                        intent.putExtra("paymentStatus", paymentStatus);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShort("数据异常，暂时无法控车");
            }
        }

        /**
         * Follows the same path as pickCar: same keys, same checks, same target screen.
         */
        @JavascriptInterface
        public void vehOpera(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String orderId = jsonObject.getString("orderId");
                    String vin = jsonObject.getString("");
                    String status = jsonObject.getString("status");
                    String paymentStatus = jsonObject.getString("paymentStatus");
                    if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(vin)) {
                        Intent intent = new Intent(OrderDetailsWebViewActivity.this, CarOperateActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("", vin);
                        intent.putExtra("status", status);
                        intent.putExtra("paymentStatus", paymentStatus);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShort("数据异常，暂时无法控车");
            }
        }

        /**
         * Stores the storage flags, then takes orderId, orderNo and createdDate from the page's
         * order JSON, overwriting the launch values used by later flows.
         */
        @JavascriptInterface
        public void pay(String data) {
            if (!TextUtils.isEmpty(data)) {

                MobjeStorage.putString(OrderDetailsWebViewActivity.this, "isReturn", "true");

                MobjeStorage.putAllowEggDialog(OrderDetailsWebViewActivity.this, orderNo);

                try {
                    ReserveRentOrderDetailsOperateBean success = GsonUtils.fromJson(data, ReserveRentOrderDetailsOperateBean.class);
                    if (success != null) {
                        orderId = success.getId();
                        orderNo = success.getNo();
                        createdDate = success.getCreatedDate();
                        if (!TextUtils.isEmpty(orderId)) {
                            // A RETURN status goes through the vehicle report. Any other status
                            // loads the order detail, and showOrderDetail then picks the cashier
                            // or the direct pay request.
                            if ("RETURN".equals(success.getStatus())) {
                                mPresenter.loadVehicleReport(orderNo, data);
                            } else {
                                mPresenter.loadOrderDetail(orderNo, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
