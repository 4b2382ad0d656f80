/*
 * Shows one web page given by the launch intent's url and title extras, in a WebView built in code
 * and added to mLayout. loadState is shared by the two WebView clients. onPageStarted sets it to
 * 1, and a main-frame error sets it to -1. onPageFinished, or progress reaching 100, then reads it
 * to pick the content or error layout through showState. Tapping the error layout reloads the
 * current URL. The back key walks the WebView history before closing the activity, and onDestroy
 * empties and detaches the WebView before destroying it.
 */
package com.quarero.gac.passengercar.ui.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;

import app.prefs.PrefStore;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * desc ：商品订阅详情跳转的webview
 */
public class SimpleWebViewActivity extends BaseActivity {

    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_left_icon)
    ImageView     ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView     ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView      tvRightTitle;
    @BindView(R.id.m_layout)
    FrameLayout   mLayout;

    private String url;
    private String title;
    private String orderId;
    private long   lastTime;

    /**
     * Only 1 and -1 are ever assigned, and readers test only for 1, so any other value leads to
     * the error layout.
     */
    private int     loadState     = 1;//-1error,1:加载中,2:加载成功
    private int     timeoutMillis = 10 * 1000;
    private String  devNoticeText = "web工单详情开发中：";
    private WebView webView;

    /**
     * When an intent is present, a missing or blank url or title becomes an empty string, so
     * loadUrl and setText get a non-null value.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            orderId = intent.getStringExtra("orderId");
            if (StringUtils.isBlank(url)) {
                url = "";
            }
            if (StringUtils.isBlank(title)) {
                title = "";
            }
        }
        rlRoot.setVisibility(View.VISIBLE);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so dark icons on a white bar are set only
        // from Marshmallow up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 白色状态栏，深色图标
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Called from onCreate after both clients are set and before loadUrl, so the first load
     * already uses these settings.
     */
    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持JavaScript脚本
        // With LOAD_NO_CACHE, every load, reloads included, fetches from the network rather than
        // the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存
        webSettings.setAllowFileAccess(false);// 禁止访问文件
        webSettings.setSavePassword(false);// 关闭密码保存提醒功能
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);// 关闭内置的缩放控件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //启用Dom Storage
        webSettings.setDomStorageEnabled(true);
        //缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadsImagesAutomatically(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码
        webSettings.setDefaultFontSize(12);
        webSettings.setMinimumFontSize(8);
    }

    /**
     * Resets loadState before reloading, so an earlier -1 cannot turn the next finished load into
     * the error layout; onPageStarted sets 1 again as well.
     */
    private void onReloadClick(View v) {
        loadState = 1;
        webView.loadUrl(webView.getUrl());
    }

    /**
     * 根据加载状态来显示加载中的Layout、加载完成的Layout或者加载失败的Layout
     */
    private void showState(int progress) {
        // After each call exactly one of the three layouts is visible; any value other than 1 or 2
        // selects the error layout, and the callers pass 3 for it.
        if (progress == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (progress == 2) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    private final int requestCode = 1011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 1011 reloads the page only if PrefStore holds a non-empty auth token
        // at that point.
        if (this.requestCode == requestCode && !TextUtils.isEmpty(PrefStore.getAuthToken(this))) {
            webView.reload();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_subscript_web_view);
        ButterKnife.bind(this);
        initData();
        // LinearLayout params filling the parent in both directions; they are attached to the
        // WebView before it is added to mLayout.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context, so the WebView's context is the application rather
        // than this activity.
        webView = new WebView(getApplicationContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress 100 and onPageFinished can both arrive for one load; both read the same
                // loadState, so either order shows the same layout.
                if (progress == 100 && loadState == 1) {
                    //全部加载完毕，显示正取内容
                    runOnUiThread(this::showContentState);
                } else if (progress == 100 && loadState != 1) {
                    runOnUiThread(this::showErrorState);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
                StringUtils.isBlank(titles);
            }

            private void showContentState() {
                showState(2);
            }

            private void showErrorState() {
                showState(3);
            }
        });//设置WebChromeClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadState == 1) {
                    runOnUiThread(this::showContentState);
                } else if (loadState != 1) {
                    runOnUiThread(this::showErrorState);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new navigation starts as loading, which clears a -1 left by an earlier
                // page.
                loadState = 1;
                runOnUiThread(this::showLoadingState);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // onPageStarted and onReloadClick set this back to 1.
                if (request.isForMainFrame()) {
                    loadState = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            private void showContentState() {
                showState(2);
            }

            private void showErrorState() {
                showState(3);
            }

            private void showLoadingState() {
                showState(1);
            }
        });//设置WebViewClient类
        // Settings and layout params are applied before the view is attached and loading starts;
        // the retry click is wired last.
        configWebSettings();
        webView.setLayoutParams(params);
        mLayout.addView(webView);
        webView.loadUrl(url);
        setupErrorRetry();
    }

    @Override
    protected void onDestroy() {
        //销毁webview资源，以免泄露
        if (webView != null) {
            // Blanks the page and its history first, then detaches the view from its parent before
            // destroy. Nulling the field afterwards makes the null check skip a second cleanup.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After stepping back, if no history remains, the header returns to the title from the
            // intent; both branches consume the key by returning true.
            if (webView.canGoBack()) {
                webView.goBack();
                if (!webView.canGoBack()) {
                    tvTitle.setText(title);
                }
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setupErrorRetry() {
        // Retry is the whole error layout's click, handled by onReloadClick.
        llError.setOnClickListener(this::onReloadClick);
    }


    @Override
    public void initPresenter() {

    }
}
