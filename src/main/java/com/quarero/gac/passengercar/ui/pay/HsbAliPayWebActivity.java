/*
 * Runs a payment web page inside a WebView and hands the payment result back to the activity that
 * started it. The page URL, title and pay parameters come from Intent extras in initPresenter.
 * onCreate registers a pay-status receiver, builds the WebView and loads the page. The loading,
 * content and error panels follow a shared loadState. Page script calls the "Tnative" bridge to
 * fetch the pay parameters, launch an external app or leave. When the activity restarts, onRestart
 * starts a status check chosen by payType, and a broadcast reply is pushed into the page through
 * reportPayResult.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.request.HsbAliPayData;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.ui.main.pay.PayContract;

import app.prefs.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class HsbAliPayWebActivity extends BaseActivity {

    /**
     * Sent by onRestart, with the order number, only for PAYTYPE_PAY_STORE orders.
     */
    private static final String ACTION_HSBWEB_TO_MJSTORE_CHECK = "ACTION_HSBWEB_TO_MJSTORE_CHECK";
    /**
     * The only action payReceiver is registered for and acts on.
     */
    private static final String ACTION_MJSTORE_TO_HSBWEB_CHECK = "ACTION_MJSTORE_TO_HSBWEB_CHECK";
    /**
     * The PAYTYPE_* values are compared against payParams.payType to decide which status check
     * onRestart runs.
     */
    private static final String PAYTYPE_DZ_START = "PAYTYPE_DZ_START";
    private static final String PAYTYPE_PAY_STORE = "PAYTYPE_PAY_STORE";
    private static final String PAYTYPE_PLATFORM = "PAYTYPE_PLATFORM";
    private static final String PAYTYPE_DZ_ROAD = "PAYTYPE_DZ_ROAD";
    private static final String PAYTYPE_DZ_BACK_CAR = "PAYTYPE_DZ_BACK_CAR";
    private static final String PAYTYPE_FS_ING = "PAYTYPE_FS_ING";
    private static final String PAYTYPE_FS_BACK = "PAYTYPE_FS_BACK";
    private static final String PAYTYPE_SC_START = "PAYTYPE_SC_START";
    private static final String PAYTYPE_SC_ADD = "PAYTYPE_SC_ADD";
    private static final String PAYTYPE_LEASE = "PAYTYPE_LEASE";

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.web_layout)
    FrameLayout mLayout;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private WebView webView;

    /**
     * 1 means the current load is healthy and -1 means a main-frame error was seen. Only
     * reloadPage sets it back to 1, so a later page start does not clear an earlier error.
     */
    private int loadState = 1;
    private HsbAliPayData payParams;
    private String title, url, orderNo, orderId, payType;
    /**
     * Returned in the "data" extra on exit. It stays "fail" unless reportPayResult records another
     * value.
     */
    private String payResult = "fail";
    private long timestamp;

    /**
     * Bridge methods are invoked by page JavaScript on a WebView background thread, not the UI
     * thread, which is why every UI or WebView touch below is posted with runOnUiThread.
     */
    public class HsbJsBridge {

        /**
         * The cmd argument is ignored; leaving through the page gives the same result code and
         * data as the hardware back key.
         */
        @JavascriptInterface
        public void goBack(String cmd) {
            Intent intent = new Intent();
            intent.putExtra("data", payResult);
            setResult(AppConstants.ERROR_CODE_11001, intent);
            finish();
        }

        /**
         * Expects JSON such as {"aliPay":"intent:..."}. A parse failure or a missing key is only
         * logged, and nothing opens.
         */
        @JavascriptInterface
        public void hsbTNative(String messages) {
            try {
                JSONObject jsonObject = new JSONObject(messages);
                String cmd = jsonObject.getString("aliPay");
                HsbAliPayWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // URI_INTENT_SCHEME parses "intent:" URIs. Clearing the component and
                            // selector and adding BROWSABLE makes the launch resolve by action and
                            // data only. If no installed app matches, the exception is caught and
                            // a toast says the payment app cannot be opened.
                            Intent intent = Intent.parseUri(cmd, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(HsbAliPayWebActivity.this, "无法打开支付应用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Answers the page by calling J2N.getHSBAliPayCallBack with a literal built by
         * concatenation. For example, appId A1 and cshdkUrl u give
         * J2N.getHSBAliPayCallBack({"appId":"A1","cshdkUrl":"u"}). When payParams is null, the
         * page gets no callback.
         */
        @JavascriptInterface
        public void getHSBAliPay(String cmd) {
            HsbAliPayWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (payParams != null) {
                        String cshdkUrl = payParams.cshdkUrl;
                        String result = "{\"appId\":\"" + payParams.appId + "\",\"cshdkUrl\":\"" + cshdkUrl + "\"}";
                        webView.loadUrl("javascript:J2N.getHSBAliPayCallBack(" + result + ")");
                    }
                }
            });
        }
    }

    /**
     * 1 shows the loading panel, 2 shows the web content, and any other value shows the error
     * panel. Exactly one of the three is visible afterwards.
     */
    private void setViewState(int state) {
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
     * The WebView is blanked and its history cleared, then detached from its parent before
     * destroy(), and the field is nulled. The receiver registered in onCreate is unregistered
     * before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
        super.onDestroy();
    }

    /**
     * Back always finishes with payResult instead of stepping back through the WebView's history.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent();
            intent.putExtra("data", payResult);
            setResult(AppConstants.ERROR_CODE_11001, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JavaScript and DOM storage are enabled because the page and the Tnative bridge depend on
     * script. LOAD_NO_CACHE makes every load fetch from the network. All file-URL access is
     * switched off.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(12);
        settings.setMinimumFontSize(8);
    }

    /**
     * Resets loadState first so the next progress or finish callback can show content again. The
     * view argument is unused.
     */
    private void reloadPage(View view) {
        loadState = 1;
        webView.loadUrl(webView.getUrl());
    }

    /**
     * Records the result that will be returned on exit, then runs the given javascript: URL on the
     * UI thread, so it can be called from any thread.
     */
    public void reportPayResult(String result, final String js) {
        payResult = result;
        HsbAliPayWebActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    /**
     * Acts only on ACTION_MJSTORE_TO_HSBWEB_CHECK with a non-null "hsbPayState" extra. A payStatus
     * of "1" reports SUCCESS to the page; any other value, including null, reports FAIL and stores
     * "fail".
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObjectUtils.equals(intent.getAction(), ACTION_MJSTORE_TO_HSBWEB_CHECK)) {
                HsbPayStateBean hsbPayStateBean = (HsbPayStateBean) intent.getSerializableExtra("hsbPayState");
                if (hsbPayStateBean != null) {
                    if ("1".equals(hsbPayStateBean.payStatus)) {
                        reportPayResult("success", "javascript:J2N.bSBAliPayRetCallBack(\"SUCCESS\")");
                    } else {
                        reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
                    }
                }
            }
        }
    };

    /**
     * Reads the launch extras. For DZ_ROAD and DZ_BACK_CAR orders, the "orderNo" extra overrides
     * the order number from payParams. A null url or title becomes "" so later loadUrl and title
     * code never see null.
     */
    @Override
    public void initPresenter() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        Activity from = getIntent().getParcelableExtra("activity");
        payParams = (HsbAliPayData) getIntent().getSerializableExtra("params");
        if (payParams != null) {
            orderNo = payParams.orderNo;
            orderId = payParams.orderId;
            payType = payParams.payType;
        }
        if (PAYTYPE_DZ_ROAD.equals(payType) || PAYTYPE_DZ_BACK_CAR.equals(payType)) {
            orderNo = getIntent().getStringExtra("orderNo");
        }

        if (StringUtils.isEmpty(url)) {
            url = "";
        }
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copartnerplan_web_view);
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this);
        //白色状态栏，深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        IntentFilter payIntentFilter = new IntentFilter(ACTION_MJSTORE_TO_HSBWEB_CHECK);
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside this app.
        this.registerReceiver(payReceiver, payIntentFilter, Context.RECEIVER_NOT_EXPORTED);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built on the application context, so the WebView holds no reference to this activity.
        webView = new WebView(getApplicationContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Both clients switch panels on completion using loadState; whichever of progress
                // 100 and onPageFinished arrives later decides the final panel.
                if (progress == 100 && loadState == 1) {
                    runOnUiThread(() -> showWebContent());
                } else if (progress == 100 && loadState != 1) {
                    runOnUiThread(() -> showErrorState());
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!StringUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }

            private void showWebContent() {
                setViewState(2);
            }

            private void showErrorState() {
                setViewState(3);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                if (loadState == 1) {
                    runOnUiThread(() -> showWebContent());
                } else if (loadState != 1) {
                    runOnUiThread(() -> showErrorState());
                }
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                // Every new page load, including redirects, shows the loading panel again.
                runOnUiThread(() -> showLoadingState());
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures with a known error code mark the load as failed; failed
                // images or scripts leave the page shown.
                if (request.isForMainFrame() && error.getErrorCode() != ERROR_UNKNOWN) {
                    loadState = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
            }

            private void showWebContent() {
                setViewState(2);
            }

            private void showErrorState() {
                setViewState(3);
            }

            private void showLoadingState() {
                setViewState(1);
            }
        });
        initWebView();
        webView.setLayoutParams(layoutParams);
        mLayout.addView(webView);
        // Page load, bridge registration and the error-panel tap handler all follow initWebView,
        // so the settings are in place before the first request.
        webView.loadUrl(url);
        webView.addJavascriptInterface(new HsbJsBridge(), "Tnative");
        setupErrorClickListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 返回页面后按支付方式查询支付结果
        HsbAliPayStateChecker checker = new HsbAliPayStateChecker();
        if (!TextUtils.isEmpty(orderNo)) {
            if (PAYTYPE_DZ_START.equals(payType) || PAYTYPE_DZ_ROAD.equals(payType) || PAYTYPE_DZ_BACK_CAR.equals(payType)) {
                checker.checkPayGateway(orderNo, this);
            } else if (PAYTYPE_PLATFORM.equals(payType)) {
                checker.checkHsbPayState(orderNo, this);
            }
        }
        if (PAYTYPE_PAY_STORE.equals(payType)) {
            Intent intent = new Intent(ACTION_HSBWEB_TO_MJSTORE_CHECK);
            intent.putExtra("orderNo", orderNo);
            sendBroadcast(intent);
        }
        if (PAYTYPE_FS_ING.equals(payType)) {
            checker.checkWechatPayResult(PayContract.PayPresenterContract.stringEvent.getValue(), this);
        } else if (PAYTYPE_FS_BACK.equals(payType)) {
            checker.checkWechatPayResult(PaymentContract.PaymentPresenter.payMessageEvent.getValue(), this);
        }
        if (PAYTYPE_SC_START.equals(payType) || PAYTYPE_SC_ADD.equals(payType) || PAYTYPE_LEASE.equals(payType)) {
            if (!TextUtils.isEmpty(orderId)) {
                checker.checkAliPayOrder(orderId, this);
            }
        }
    }

    /**
     * A tap on the error panel retries the page through reloadPage.
     */
    private void setupErrorClickListener() {
        llError.setOnClickListener(view -> reloadPage(view));
    }

}
