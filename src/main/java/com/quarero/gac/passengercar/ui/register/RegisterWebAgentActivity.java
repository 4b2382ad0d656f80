/*
 * Shows the user agreement in a RegisterWebView and gates the registration flow on it. onCreate
 * always loads the local asset user.html, whatever url the intent carried. The agree and decline
 * buttons are switched to enabled when the scroll callback reports the bottom of the page.
 * Agreeing forwards the registration extras to RegisterWebActivity for the privacy agreement, and
 * an OK result from there is passed back to this activity's caller before it finishes. A first-run
 * guide overlay, controlled by two PrefStore flags, may cover the page, and loadState, shared by
 * the back handlers and WebView callbacks, tracks whether the main frame failed.
 */
package com.quarero.gac.passengercar.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.utils.ScreenUtils;
import com.quarero.gac.passengercar.view.RegisterWebView;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

import timber.log.Timber;

public class RegisterWebAgentActivity extends TLDBaseActivity {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.web_view)
    RegisterWebView mWebView;

    @BindView(R.id.agree_register)
    Button mAgreeReister;
    @BindView(R.id.no_agree_register)
    Button mAgreeReisterNo;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.llyAgreement)
    LinearLayout llyAgreement;

    /**
     * Request code for the privacy screen; onActivityResult matches it to pass an OK result on to
     * this activity's caller.
     */
    public static final int REQUEST_PRIVACY = 1016;

    /**
     * Set back to 1 by the toolbar back icon and the error view before they navigate, and to -1
     * only by a main-frame load error; read when progress reaches 100 and when a page finishes.
     */
    private int loadState = 1; //1:正常加载, -1:加载出错

    /**
     * Reload target for a quick double back press; onCreate overwrites it with the asset URL after
     * readIntentExtras has set it.
     */
    private String webUrl;
    private boolean isInitialized = true;
    @BindView(R.id.imageView_openFirst)
    ImageView imageView_openFirst;
    @BindView(R.id.button_jump)
    Button button_jump;

    private String pageTitle;

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press never counts
     * as a double press.
     */
    private long lastBackClickTime;

    /**
     * Gates the agree button: until it is true, tapping agree only shows a reminder to read to the
     * end.
     */
    private boolean isBottomReached = false; // 本地 H5 底部是否触底

    /**
     * Holds the isFirst extra, which may be null; the value "1" keeps the bottom-of-page callback
     * from enabling the buttons, and an empty or missing value shows the guide in onCreate.
     */
    private String firstFlag = "";//是否是首次

    /**
     * 读取assets目录下的文件到字符串
     */
    private String readAssetFile(String filePath) {
        // Copies the asset in 1024-byte chunks until read reports end of stream, then decodes the
        // bytes with the platform default charset; an IOException is printed and yields an empty
        // string.
        try {
            InputStream is = this.getAssets().open(filePath);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            int len;
            while ((len = is.read(buffer)) > 0) {
                byteStream.write(buffer, 0, len);
            }
            String result = byteStream.toString();
            is.close();
            byteStream.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        ivLeftIcon.setOnClickListener(this::onBackClick);
        llError.setOnClickListener(this::onErrorClick);
        // 监听滚动到顶部和底部
        mWebView.setmCallBack(new RegisterWebView.ScrollCallBack() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollTop(int l, int t, int oldl, int oldt) {
                Timber.d("顶部");
            }

            @Override
            public void onScrollBottom(int l, int t, int oldl, int oldt) {
                Timber.d("底部");
                // 滑到底部了，激活按钮
                if (!"1".equals(firstFlag)) {
                    // The guide overlay appears only while neither the skip flag nor the agreement
                    // flag is stored, the same check as showGuideIfNeeded, but here it also sets
                    // image_guide5.
                    if (!PrefStore.isSkipBoot(RegisterWebAgentActivity.this) &&
                            !PrefStore.isUserAgreementOne(RegisterWebAgentActivity.this)) {
                        // 首次引导图
                        ScreenUtils.setFullscreen(RegisterWebAgentActivity.this);
                        imageView_openFirst.setImageResource(R.mipmap.image_guide5);
                        button_jump.setVisibility(View.VISIBLE);
                        imageView_openFirst.setVisibility(View.VISIBLE);
                        // 引导图逻辑处理在 onClick 中
                    }
                    mAgreeReister.setBackgroundResource(R.drawable.login_btn_yq_confirm_bg_enabled);
                    mAgreeReister.setTextColor(ContextCompat.getColor(RegisterWebAgentActivity.this, R.color.white));
                    mAgreeReister.setEnabled(true);
                    mAgreeReisterNo.setEnabled(true);
                    // From now on a tap on agree opens the privacy screen instead of the reminder;
                    // nothing resets this flag while the activity lives.
                    isBottomReached = true;
                }
            }
        });
    }


    private void initToolbar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(pageTitle);
        ivRightIcon.setVisibility(View.GONE);
        // TextUtils.isEmpty treats a missing extra as empty, so the agreement bar is hidden
        // whenever no mobile number was passed.
        if (TextUtils.isEmpty(getIntent().getStringExtra("mobile"))){
            llyAgreement.setVisibility(View.GONE);
        }
    }


    /**
     * 配置 WebView 设置
     */
    private void configWebSettings() {
        // Later calls override earlier ones: file access and file-URL access end up enabled, while
        // universal access from file URLs stays disabled.
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true); // 启用 JavaScript
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(false);
        ws.setSavePassword(false);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        ws.setLoadsImagesAutomatically(true); // 自动加载图片
        ws.setJavaScriptCanOpenWindowsAutomatically(true); // 允许 JS 打开新窗口
        ws.setDomStorageEnabled(true); // 启用 DOM 存储
        ws.setAllowFileAccess(true); // 启用文件访问
        ws.setAllowFileAccessFromFileURLs(true); // 启用从 URL 访问文件
        ws.setDefaultTextEncodingName("utf-8");
        ws.setDefaultFontSize(12);
        ws.setMinimumFontSize(8);
    }

    private void onBackClick(View view) {
        // 双击 0.6 秒内则返回到首页
        if (System.currentTimeMillis() - lastBackClickTime < 600) {
            // loadState is reset before navigating so an earlier error does not mark the new page
            // as failed.
            loadState = 1;
            mWebView.clearHistory();
            mWebView.loadUrl(webUrl);
        } else if (mWebView.canGoBack()) {
            loadState = 1;
            mWebView.goBack();
        } else {
            finish();
        }
        // Recorded after every press, whichever branch ran, so the timing is always measured from
        // the previous press.
        lastBackClickTime = System.currentTimeMillis();
    }

    private void onErrorClick(View view) {
        // Retries the current URL with loadState reset, so only a new main-frame error can mark it
        // failed again.
        loadState = 1;
        mWebView.loadUrl(mWebView.getUrl());
    }

    /**
     * 显示 WebView，隐藏加载中与错误视图
     *
     * @param state 1:开始加载, 2:加载完成, 3:加载出错（当前未区分处理）
     */
    private void showLoadState(int state) {
        if (mWebView == null) return; // onDestroy 之后 mWebView 为 null
        mWebView.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
    }

    void showGuideIfNeeded() {
        // The guide keeps appearing until the user skips it or taps through it, because
        // button_jump and the second guide tap store these flags.
        if (!PrefStore.isSkipBoot(this) && !PrefStore.isUserAgreementOne(this)) {
            ScreenUtils.setFullscreen(this);
            button_jump.setVisibility(View.VISIBLE);
            imageView_openFirst.setVisibility(View.VISIBLE);
            // 引导图逻辑处理在 onClick 中
        }
    }

    public void readIntentExtras() {
        webUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        // Blank values fall back to an empty URL and a default agreement title, so initToolbar
        // never shows a null title.
        if (StringUtils.isBlank(webUrl)) {
            webUrl = "";
        }
        if (StringUtils.isBlank(pageTitle)) {
            pageTitle = "示例用户协议";
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected String getTitleText() {
        return "示例用户协议";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled privacy screen, leaves this page open so the
        // user can agree again.
        if (requestCode == REQUEST_PRIVACY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web);
        ButterKnife.bind(this);
        // ButterKnife.bind fills the view fields used below; readIntentExtras must run before
        // initToolbar, which shows pageTitle.
        readIntentExtras();
        initToolbar();
        firstFlag = getIntent().getStringExtra("isFirst");
        if (TextUtils.isEmpty(firstFlag)) {
            showGuideIfNeeded();
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Completion is judged only at 100 percent; loadState then picks loaded or failed,
                // just as the page-finished callback does.
                if (newProgress == 100 && loadState == 1) {
                    runOnUiThread(this::showLoaded);
                } else if (newProgress == 100 && loadState != 1) {
                    runOnUiThread(this::showFailed);
                }
            }

            private void showLoaded() {
                showLoadState(2);
            }

            private void showFailed() {
                showLoadState(3);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (loadState == 1) {
                    runOnUiThread(this::showLoaded);
                } else if (loadState != 1) {
                    runOnUiThread(this::showFailed);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading state; the outcome is decided later by the
                // progress or page-finished callback.
                runOnUiThread(this::showLoading);
            }

            // This overload is only called on API 23 and later, so older devices never set -1. It
            // also fires for failed subresources, which leave the page as it is.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    loadState = -1;
                }
            }

            private void showLoaded() {
                showLoadState(2);
            }

            private void showFailed() {
                showLoadState(3);
            }

            private void showLoading() {
                showLoadState(1);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses leave loadState untouched, so such a page counts as loaded.
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        configWebSettings();
        // 强制加载本地 assets/user.html，忽略传入的 webUrl
        String localAssetUrl = "file:///android_asset/user.html";
        webUrl = localAssetUrl; // 覆盖，双击返回时重新加载该地址
        Timber.d("web url:%s", localAssetUrl);
        mWebView.loadUrl(webUrl);
        // The scroll callback is attached after loading starts; the agree buttons depend on its
        // bottom event.
        setListeners();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is emptied, detached from its parent and destroyed, then the field is
            // nulled so WebView callbacks that arrive later return early in showLoadState.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same 600 ms double-press rule as onBackClick and returns true, so the system
        // never handles the back key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackClickTime < 600) {
                mWebView.clearHistory();
                mWebView.loadUrl(webUrl);
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            lastBackClickTime = System.currentTimeMillis();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.imageView_openFirst, R.id.button_jump, R.id.agree_register, R.id.no_agree_register})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imageView_openFirst) {
            // The tag is read as a String: "1" hides the guide and moves the tag to "2", "2"
            // stores the agreement flag and hides the guide, and any other value does nothing.
            switch ((String) imageView_openFirst.getTag()) {
                case "1":
                    imageView_openFirst.setVisibility(View.GONE);
                    button_jump.setVisibility(View.GONE);
                    ScreenUtils.clearFullscreen(this);
                    imageView_openFirst.setTag("2");
                    break;
                case "2":
                    PrefStore.setUserAgreementOne(this, true);
                    imageView_openFirst.setVisibility(View.GONE);
                    button_jump.setVisibility(View.GONE);
                    ScreenUtils.clearFullscreen(this);
                    break;
            }
        } else if (view.getId() == R.id.button_jump) {
            imageView_openFirst.setVisibility(View.GONE);
            button_jump.setVisibility(View.GONE);
            // Storing the skip flag keeps both guide checks from showing the overlay again.
            PrefStore.setSkipBoot(this, true);
            ScreenUtils.clearFullscreen(this);
        } else if (view.getId() == R.id.agree_register) {
            if (!isBottomReached) {
                showMessage("请阅读全部协议内容并滑至最下方");
            } else {
                //前往隐私协议页面
                String pwd = getIntent().getStringExtra("pwd");
                String yesPwd = getIntent().getStringExtra("yesPwd");
                String mobile = getIntent().getStringExtra("mobile");
                String code = getIntent().getStringExtra("code");
                String yqm = getIntent().getStringExtra("yqm");
                // Rapid repeat taps return here before a second privacy screen can be started.
                if (ClickUtils.isFastClick()) return;

                Intent intent = new Intent(this, RegisterWebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", AppConstants.getSecretUrl());
                intent.putExtra("mobile", mobile);
                intent.putExtra("code", code);
                intent.putExtra("pwd", pwd);
                intent.putExtra("yesPwd", yesPwd);
                intent.putExtra("yqm", yqm);
                // REQUEST_PRIVACY ties the privacy screen's result to onActivityResult.
                startActivityForResult(intent, REQUEST_PRIVACY);
            }
        } else if (view.getId() == R.id.no_agree_register) {
            // Finishes without setResult, so the caller receives the default cancelled result.
            finish();
        }
    }
}
