/*
 * Shows a titled page in a WebView built in code, using the "url" extra either as raw HTML (when
 * isUrl is 0) or as an address, and switches among the loading, content and error panels as the
 * page loads. loadState links the client callbacks: a main-frame error sets it to -1,
 * onPageFinished reads it to choose the error or content panel, and a retry resets it to 1. Page
 * script can call paySuccess and showMsg through the "android" interface. The result is RESULT_OK
 * after paySuccess and RESULT_BACK_CODE after a back press. onDestroy detaches and destroys the
 * WebView.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.BaseWebChromeClient;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class YlWebViewActivity extends BaseActivity
{
    /**
     * Lets the caller tell a user who left with the back icon or back key apart from a completed
     * payment, which paySuccess reports as RESULT_OK.
     */
    public static final int RESULT_BACK_CODE = 334;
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
    private String title;
    private String url;
    private WebView webView;
    String errorTag = "WebViewClienterror";
    /**
     * Read from the "isUrl" extra, defaulting to 0. A value of 0 means the url string holds HTML
     * content, and any other value means it is an address.
     */
    private int urlMode;
    /**
     * A value of 1 means no main-frame error has been recorded, and -1 means one has.
     * onPageStarted does not reset it, so after an error only onRetryClicked sets it back to 1.
     */
    private int loadState = 1;


    private void onRetryClicked(View v) {
        // The reset has to come before the reload. Otherwise a retry that succeeds would still
        // finish with loadState at -1 and show the error panel again.
        loadState = 1;
        webView.loadUrl(webView.getUrl());
    }

    /**
     * 1 shows the loading panel, 2 shows the web content, and any other value shows the error
     * panel. Exactly one of the three is visible after each call.
     */
    private void showPageState(int pageState) {
        if (pageState == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (pageState == 2) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }
    @Override
    public void initPresenter() {

    }

    private void bindListeners() {
        ivLeftIcon.setOnClickListener(this::onBackClicked);
        llError.setOnClickListener(this::onRetryClicked);
    }

    private void initToolbar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // A resource id of 0 removes any background the title view had.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView(final WebView v) {
        WebSettings settings = v.getSettings();
        // The cache mode is chosen once, when the view is set up. When connected, nothing is read
        // from cache. When offline, a cached copy is used if one exists, even a stale one, and the
        // network is tried otherwise.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //android 支持https和http混合显示
        //WebSettings.MIXED_CONTENT_ALWAYS_ALLOW  允许从任何来源加载内容，即使起源是不安全的；
        //WebSettings.MIXED_CONTENT_NEVER_ALLOW   不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
        //WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE Webview会尝试去兼容最新Web浏览器的风格。

        settings.setLoadsImagesAutomatically(true);

        //加载JS中的window.open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置编码
        settings.setDefaultTextEncodingName("utf-8");

        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        v.setOverScrollMode(View.OVER_SCROLL_NEVER);

        v.setWebChromeClient(new BaseWebChromeClient(this) {});

        v.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The else branch covers loadState -1, so a main-frame error reported during the
                // load shows the error panel instead of the page.
                if (loadState == 1) {
                    //加载成功
                    runOnUiThread(this::showContentState);
                } else if (loadState != 1) {
                    //加载失败
                    runOnUiThread(this::showErrorState);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the loading panel again, including starts caused by
                // redirects and by links followed in shouldOverrideUrlLoading.
                runOnUiThread(this::showLoadingState);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself switches to the error state. A failed image or
                // script in a page that otherwise loads leaves loadState at 1, and the page is
                // shown.
                if (request.isForMainFrame()) {
                    loadState = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error responses such as 404 do not touch loadState, so an error page served
                // by the server is shown as normal content.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
                // For a string without a scheme, such as a relative path, getScheme returns null,
                // and neither comparison below matches.
                Uri uri = Uri.parse(urlStr);
                String scheme = uri.getScheme();
                if (null != scheme) {
                    scheme = scheme.toLowerCase();
                }
                // only http(s) links are loaded; every other scheme is swallowed
                if ("http".equalsIgnoreCase(scheme)
                        || "https".equalsIgnoreCase(scheme)) {
                    webView.loadUrl(urlStr);
                }

                // Returning true in every case means the WebView never navigates by itself. A
                // non-http link such as "tel:123" is dropped without any action.
                return true;
            }

            // These helpers are declared inside the anonymous client so that the this:: method
            // references above resolve to them. Each helper maps a state name onto the number that
            // showPageState expects.
            private void showLoadingState() {
                showPageState(1);
            }

            private void showErrorState() {
                showPageState(3);
            }

            private void showContentState() {
                showPageState(2);
            }
        });

        // webview与js交互
        v.addJavascriptInterface(this, "android");
    }

    private void onBackClicked(View v) {
        // Gives the same result as the hardware back key in onKeyDown.
        setResult(RESULT_BACK_CODE);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        readIntentExtras();

        initToolbar();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is created with the application context and added to mLayout in code, and
        // onDestroy relies on that parent to detach it.
        webView = new WebView(getApplicationContext());
        setupWebView(webView);
        webView.setLayoutParams(params);
        mLayout.addView(webView);

        // With no isUrl extra, urlMode is 0, so the url string is rendered as an HTML document
        // rather than fetched as an address.
        if (urlMode == 0) {
            webView.loadData(url, "text/html", "utf-8");
        } else {
            webView.loadUrl(url);
        }

        // Listeners are attached after webView exists, because onRetryClicked calls methods on it.
        bindListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // First blanks the content and clears the history, then removes the view from its
            // parent before destroy, since a WebView should be detached from the view hierarchy
            // before it is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 控制返回键行为
        // Back never steps through the web history. It always closes the screen with
        // RESULT_BACK_CODE, and it consumes the event so the default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_BACK_CODE);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void paySuccess() {
        // Called from page script through the "android" interface. RESULT_OK tells the caller that
        // payment succeeded, and the screen then closes.
        setResult(RESULT_OK);
        finish();
    }

    @JavascriptInterface
    public void showMsg(String message) {
        // Passes text from the page to the activity's showMessage.
        showMessage(message);
    }

    public void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // url格式控制 ,0 = ?content&style ,"text/html", 1 = 网址
        urlMode = getIntent().getIntExtra("isUrl", 0);

        // 处理空值
        if (StringUtils.isEmpty(url)) {
            url = "";
        }
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
    }
}
