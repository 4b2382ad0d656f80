/*
 * Shows the page named by the "url" intent extra in a WebView built in code, under a simple title
 * bar, switching between loading, content and error panels. The WebView clients and the back
 * handlers share loadState. A main-frame error sets it to -1, while reloads and back navigation
 * reset it to 1. When a load completes, the content panel appears only if no main-frame error has
 * arrived since the last reset. Back, from the icon or the key, goes back in history or closes the
 * screen. Two presses within 600 ms instead clear history and reload the start URL.
 */
package com.quarero.gac.passengercar.ui.about;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class WebViewActivity extends BaseActivity {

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

    private String url;
    private String title;

    private WebView webView;

    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press can never
     * count as a double press.
     */
    private long lastBackTime;
    /**
     * 1 means no main-frame error since the last reset, -1 means one arrived; it starts at 1 so
     * the first load can show its content.
     */
    private int loadState = 1;
    /**
     * 1 shows loading, 2 shows the web content, and any other value (3 in practice) shows the
     * error panel; each branch leaves exactly one of the three visible.
     */
    private void showState(int state){
        if(state == 1){
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);

            mLayout.setVisibility(View.GONE);
        }else if(state == 2){
            mLayout.setVisibility(View.VISIBLE);

            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        }else{
            llError.setVisibility(View.VISIBLE);

            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        ivLeftIcon.setOnClickListener(this::onBackClick);
        // Tapping the error panel retries the page the WebView is currently on.
        llError.setOnClickListener(this::onRetryClick);
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 removes whatever background the title view had.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);

        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Must run after webView is created; onCreate calls it before the first loadUrl so the
     * settings apply to that load.
     */
    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE every load, including back and retry, is fetched again from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);

        // 缩放
        webSettings.setSupportZoom(false);                  // 支持缩放
        webSettings.setBuiltInZoomControls(false);          // 显示缩放按钮

        webSettings.setSavePassword(false);                 //是否记住密码
        webSettings.setAllowFileAccessFromFileURLs(false);  //允许从文件中读取数据
        webSettings.setAllowUniversalAccessFromFileURLs(false);//允许通用访问

        //允许加载图片资源
        webSettings.setLoadsImagesAutomatically(true);      //自动加载图片

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //支持https资源和http资源的共存
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //允许javascript使用windows.open()打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");        // 设置字符编码
        webSettings.setDefaultFontSize(12);                   // 设置默认字体大小
        webSettings.setMinimumFontSize(8);                   // 设置最小字体大小

        webSettings.setDomStorageEnabled(true);                     // 开启 DOM storage API 功能
    }

    private void onBackClick(View v) {
        // Example: a previous press at 1000 ms and this one at 1450 ms gives 450 < 600, so the
        // start URL is reloaded; at 1700 ms the gap is 700, so it goes back a page or finishes.
        boolean doubleClick = (System.currentTimeMillis() - lastBackTime) < 600;
        if(doubleClick){
            // Reset so an error from the page being left does not make the next load end on the
            // error panel.
            loadState = 1;
            webView.clearHistory();
            webView.loadUrl(url);
        }else{
            if(webView.canGoBack()) {
                loadState = 1;
                webView.goBack();
            }else{
                finish();
            }
        }
        // Updated after every press, including one that just reloaded, so a third quick press
        // counts as another double press.
        lastBackTime = System.currentTimeMillis();
    }

    private void onRetryClick(View view) {
        // Clear the error flag before retrying, otherwise the retried load would end on the error
        // panel even if it succeeds.
        loadState = 1;
        webView.loadUrl(webView.getUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound ids up in
        // it.
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        readIntentData();
        initTitleBar();

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context and added to web_layout by hand instead of being
        // declared in the layout.
        webView = new WebView(getApplicationContext());

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the panel is chosen from loadState; onPageFinished applies the
                // same rule, so whichever fires first the same panel wins.
                if (newProgress == 100 && loadState == 1) {
                    runOnUiThread(this::showContent);
                }else if(newProgress == 100 && loadState != 1){
                    runOnUiThread(this::showError);
                }
            }
            private void showContent() {
                showState(2);
            }
            private void showError() {
                showState(3);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only the loading panel is shown here; loadState is not reset, so an error flag
                // from an earlier load still applies to this one.
                runOnUiThread(this::showLoading);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(loadState == 1) {
                    runOnUiThread(this::showContent);
                }else if(loadState != 1){
                    runOnUiThread(this::showError);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failed image or script leaves loadState at 1
                // and the page is still shown.
                if (request.isForMainFrame()) {
                    loadState = -1;
                }
            }
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error responses do not touch loadState, so a page returned with an error
                // status is shown as content.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            private void showLoading() {
                showState(1);
            }
            private void showContent() {
                showState(2);
            }
            private void showError() {
                showState(3);
            }
        });
        configWebSettings();
        webView.setLayoutParams(layoutParam);
        // The WebView goes into mLayout, the container that showState hides and shows.
        mLayout.addView(webView);
        // url can be "" when the intent carried no usable address, as readIntentData replaces
        // blanks.
        webView.loadUrl(url);

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads an empty page before teardown so the old page stops running.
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same double-press rule as onBackClick, and loadState is reset the same way.
            boolean doubleClick = (System.currentTimeMillis() - lastBackTime) < 600;
            if(doubleClick){
                loadState = 1;
                webView.clearHistory();
                webView.loadUrl(url);
            }else{
                if (webView.canGoBack()) {
                    loadState = 1;
                    webView.goBack();
                } else {
                    finish();
                }
            }
            lastBackTime = System.currentTimeMillis();
            // Returning true consumes the key, so the framework's default back handling never runs
            // and the screen closes only through finish above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void readIntentData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // Blank or missing extras become "", so loadUrl and setText always receive a non-null
        // string.
        if (StringUtils.isBlank(url)) {
            url = "";
        }
        if (StringUtils.isBlank(title)) {
            title = "";
        }
    }
}
