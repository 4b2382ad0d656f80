/*
 * Shows a web page in a WebView created in code, with a native title bar, a loading panel and an
 * error panel whose visibility showLoadState switches. The target url and title come from intent
 * extras in initPresenter, and onCreate appends user name, phone, city code and coordinates as
 * query parameters before loading. The WebViewClient shows the loading panel when a page starts
 * and records main-frame failures in loadStatus. On page finish or 100% progress it shows either
 * the content or the error panel according to that flag. Back taps walk the web history, a retry
 * tap reloads the current page, and pages can close the screen through the "android" script
 * bridge.
 */
package com.quarero.gac.passengercar.ui.main;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.UserInfo;

import app.prefs.PrefStore;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class BuyCarIntentActivity extends BaseActivity {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * Created in onCreate with the application context instead of being bound from the layout,
     * then added to mLayout. onDestroy detaches it, destroys it and sets it to null.
     */
    private WebView webView;

    @BindView(R.id.web_layout)
    FrameLayout mLayout;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Time of the previous back-icon tap in milliseconds, which onBackClick uses to detect two
     * taps within 600 ms.
     */
    private long lastBackTime;

    /**
     * Stays 1 while no main-frame error has been seen for the current load, and becomes -1 after
     * onReceivedError or onReceivedHttpError reports one. The finish and progress callbacks read
     * it to choose between content and error, and the back and retry paths set it back to 1 before
     * loading.
     */
    private int loadStatus = 1;

    private String url;

    /**
     * Default title; initPresenter overwrites it with the "title" extra, or with an empty string
     * when that extra is blank.
     */
    private String pageTitle = "购车意向";

    /**
     * Wires up the back icon and the error panel. This is called last in onCreate, after webView
     * exists, because both handlers use it.
     */
    private void bindClickListeners() {
        ivLeftIcon.setOnClickListener(v -> onBackClick(v));
        llError.setOnClickListener(v -> onErrorRetryClick(v));
    }

    private void setupStatusBarAndTitle() {
        // On API 23 and later the status bar is drawn white with dark icons through
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Removes any background the layout gives the title view.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(pageTitle);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * Changes webView's settings, so it must run after webView is created. It turns on JavaScript
     * and DOM storage, skips the HTTP cache, turns off file and file-URL access and zoom, fits a
     * wide viewport to the screen and sets mixed content to compatibility mode.
     */
    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDefaultFontSize(12);
        webSettings.setMinimumFontSize(8);//设置 WebView 支持的最小字体大小
    }

    /**
     * Two taps less than 600 ms apart take the first branch; taps at 1000 and 1400 ms, for
     * example, differ by 400. In that branch, with no web history the start url is reloaded,
     * history cleared, the title restored and a busy message shown; with history the screen
     * closes. A single tap goes back one page and restores the title when canGoBack then reports
     * no more history, or closes the screen when there is no history at all.
     */
    private void onBackClick(View view) {
        if (System.currentTimeMillis() - lastBackTime < 600) {
            //双击
            loadStatus = 1;
            if (!webView.canGoBack()) {
                webView.clearHistory();
                webView.loadUrl(url);
                tvTitle.setText(pageTitle);
                showMessage("当前操作过于频繁，请稍后重试");
            } else {
                finish();
            }
        } else {
            if (webView.canGoBack()) {
                loadStatus = 1;
                webView.goBack();
                if (!webView.canGoBack()) {
                    tvTitle.setText(pageTitle);
                }
            } else {
                finish();
            }

        }
        // Recorded after every tap, so each tap is timed against the one before it.
        lastBackTime = System.currentTimeMillis();
    }

    /**
     * Resets the error flag before reloading; without this the finish callbacks would show the
     * error panel again even after a successful reload.
     */
    private void onErrorRetryClick(View view) {
        loadStatus = 1;
        webView.loadUrl(webView.getUrl());
    }

    /**
     * A value of 1 shows the loading panel, 2 shows the web container, and any other value shows
     * the error panel; exactly one of the three is visible afterwards.
     */
    private void showLoadState(int showStatus) {

        if (showStatus == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (showStatus == 2) {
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
        // Blank or missing extras become empty strings, so url and pageTitle are not null after
        // this runs.
        url = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        if (StringUtils.isBlank(url)) {
            url = "";
        }

        if (StringUtils.isBlank(pageTitle)) {
            pageTitle = "";
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_intent);
        // Binding must come before setupStatusBarAndTitle, which uses the bound title views.
        ButterKnife.bind(this);
        setupStatusBarAndTitle();

        // 创建WebView实例
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(getApplicationContext());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 is handled like page finish. Both this callback and onPageFinished
                // choose content or error from loadStatus, so one load may set the panel twice.
                if (newProgress == 100 && loadStatus == 1) {
                    runOnUiThread(() -> showContent());
                } else if (newProgress == 100 && loadStatus != 1) {
                    runOnUiThread(() -> showError());
                }
            }

            private void showContent() {
                showLoadState(2);
            }

            private void showError() {
                showLoadState(3);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadStatus == 1) {
                    runOnUiThread(() -> showContent());
                } else if (loadStatus != 1) {
                    runOnUiThread(() -> showError());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new navigation, including back steps and retries, shows the loading panel
                // until finish or full progress.
                runOnUiThread(() -> showLoading());
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the load as failed; failures of images, scripts
                // and other subresources are ignored.
                if (request.isForMainFrame()) {
                    loadStatus = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                String s = "onReceivedErroR: " + statusCode;
                // An HTTP error status such as 404 on the main document also marks the load as
                // failed.
                if (request.isForMainFrame()) {
                    loadStatus = -1;
                }
            }


            private void showContent() {
                showLoadState(2);
            }

            private void showError() {
                showLoadState(3);
            }

            private void showLoading() {
                showLoadState(1);
            }
        });

        configureWebSettings();
        webView.setLayoutParams(layoutParams);
        // The WebView fills the web_layout container, whose visibility showLoadState toggles.
        mLayout.addView(webView);


        UserInfo userInfo = AppControl.getUserInfo();
        // With name A, phone B, a stored city code C and coordinates 113.2 and 23.1, a base url P
        // becomes P?appName=A&appPhone=B&cityName=C&longitude=113.2&latitude=23.1. A null name or
        // phone is appended as an empty value.
        StringBuilder stringBuilder = new StringBuilder(url);
        if (userInfo != null) {
            stringBuilder.append("?appName=");
            stringBuilder.append(userInfo.getName() == null ? "" : userInfo.getName());
            stringBuilder.append("&appPhone=");
            stringBuilder.append(userInfo.getPhone() != null ? userInfo.getPhone() : "");
        }

        // Location parameters are added only when both coordinates are non-zero, and the city name
        // only when a city code is stored.
        if (PrefStore.longitude != 0 && PrefStore.latitude != 0) {
            if (!TextUtils.isEmpty(PrefStore.getSelectedCityCode())) {
                if (userInfo != null) {
                    // Without user info no query has started yet, so the city parameter opens it
                    // with ?.
                    stringBuilder.append("&");
                } else {
                    stringBuilder.append("?");
                }
                stringBuilder.append("cityName=");
                stringBuilder.append(PrefStore.getSelectedCityCode());
            }
            // Searches the whole builder, base url included, for an existing ? to pick the
            // separator.
            stringBuilder.append(stringBuilder.indexOf("?") >= 0 ? "&longitude=" : "?longitude=");
            stringBuilder.append(PrefStore.longitude);
            stringBuilder.append("&latitude=");
            stringBuilder.append(PrefStore.latitude);
        }
        url = stringBuilder.toString();

        // Registered before the first loadUrl so the loaded page can already reach JsBridge as
        // window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // 加载需要显示的网页
        webView.loadUrl(url);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Loads empty content and clears history, then removes the view from its parent before
        // destroying it. The cast expects the view to still be attached to mLayout from onCreate,
        // and the field is nulled afterwards.
        if (webView != null) {
            // 加载空内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Exposed to page scripts under the name "android"; back() lets the page close this screen.
     */
    public class JsBridge {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }


}
