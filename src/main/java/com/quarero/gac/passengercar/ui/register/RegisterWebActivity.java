/*
 * Shows an agreement page in a web view and, once the user has scrolled it to the bottom and
 * tapped agree, asks the presenter to update the user with the phone, code, passwords and
 * invitation code from the launching intent. onCreate reads the extras, sets up the title bar,
 * installs a chrome client and a web view client that pick the visible state through the shared
 * pageState flag, then loads a fixed asset page. The back key and the title-bar back icon share
 * one rule and one timestamp. Presenter callbacks send the loaded user to the main screen or to
 * identity certification.
 */
package com.quarero.gac.passengercar.ui.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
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

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationAutoIdActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.view.RegisterWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

import timber.log.Timber;

public class RegisterWebActivity extends TLDBaseActivity<RegisterContract.RegisterPresenter>
        implements RegisterContract.RegisterView {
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
    @BindView(R.id.llyAgreement)
    LinearLayout llyAgreement;

    /**
     * web-view 地址
     */
    private String url;
    /**
     * Title-bar text, replaced by a fixed default when the extra is blank.
     */
    private String title;

    /**
     * web-view 加载状态，默认标识在加载中
     */
    private int pageState = 1;
    //是否是第一次加载界面
    private boolean firstLoad = true;
    //是否阅读注册协议
    private boolean hasRead = false;
    //多次点击时间控制，用于处理页面刷新
    private long lastBackTime;
    /**
     * Created lazily by showLoading and reused afterwards; dismissLoading does nothing while it is
     * still null.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Fills url and title from the launching intent, replacing values that StringUtils.isBlank
     * reports as blank with an empty URL and a default title. onCreate overwrites url afterwards
     * with the asset page, so the url extra has no effect on what is loaded.
     */
    public void readIntentExtras() {
        //获取返回 目标地址
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (StringUtils.isBlank(url)) {
            url = "";
        }

        if (StringUtils.isBlank(title)) {
            title = "隐私协议";
        }
    }

    /**
     * Stores the user info globally, then opens the main screen only when both whitelist flags are
     * true and otherwise the certification screen. Both paths pass isRegisterLast, report
     * RESULT_OK to the caller and finish this screen.
     */
    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        AppControl.setCurrentUserInfo(userInfo);
        if (userInfo.isWhiteListState() && userInfo.isWhiteListVerificationState()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isRegisterLast", true);
            ActivityUtils.startActivitySafely(mContext, intent);
            setResult(RESULT_OK);
            finish();
        } else {
            // 否则要走白名单验证
            Intent intent = new Intent(this, CertificationAutoIdActivity.class);
            intent.putExtra("isRegisterLast", true);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void dismissLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web);
        // Binding must come before initTitleBar and initListeners, which use the bound views.
        ButterKnife.bind(this);

        readIntentExtras();
        initTitleBar();

        //加载中进度条
        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // At progress 100 the final view depends on pageState: 1 means no main-frame error
                // was recorded and shows the page, while any other value shows the error state, in
                // which both the page and the loading panel are hidden.
                if (progress == 100 && pageState == 1) {
                    runOnUiThread(this::showContentView);
                } else if (progress == 100 && pageState != 1) {
                    runOnUiThread(this::showErrorView);
                }
            }

            private void showContentView() {
                showViewState(2);
            }

            private void showErrorView() {
                showViewState(3);
            }
        };

        mWebView.setWebChromeClient(webChromeClient);
        // onPageFinished repeats the same pageState decision as progress 100, so whichever of the
        // two callbacks comes second applies the same view again.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageState == 1) {
                    runOnUiThread(this::showContentView);
                } else if (pageState != 1) {
                    runOnUiThread(this::showErrorView);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pageState is not reset here; only handleBackClick and onKeyDown set it back to 1.
                // After an error, later loads still end in the error view until then.
                runOnUiThread(this::showLoadingView);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A main-page error marks the whole load as failed.
                if (request.isForMainFrame()) {
                    pageState = -1;
                }
            }

            private void showContentView() {
                showViewState(2);
            }

            private void showErrorView() {
                showViewState(3);
            }

            private void showLoadingView() {
                showViewState(1);
            }

            // Only delegates to the default, so an HTTP error status does not change pageState and
            // such a page is still shown as loaded.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时停止加载
                handler.cancel();
            }
        };

        mWebView.setWebViewClient(webViewClient);
        configWebSettings();
        // Replaces the URL from the intent; both back handlers reload this value on a double
        // press.
        url = "file:///android_asset/secret.html";
        Timber.d("web url:%s", url);
        // onPageStarted switches to the loading panel until progress or page-finished callbacks
        // choose content or error.
        mWebView.loadUrl(url);
        initListeners();
    }

    /**
     * Copies the asset in 1024-byte chunks until read returns 0 or -1, then decodes it with the
     * platform default charset. On IOException it prints the trace and returns the empty string,
     * unless the failure happens only while closing, after result was already set.
     */
    private String readAssetText(String fileName) {
        String result = "";
        try {
            InputStream stream = getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            while (true) {
                int count = stream.read(buffer);
                if (count <= 0) break;
                byteStream.write(buffer, 0, count);
            }
            result = byteStream.toString();
            stream.close();
            byteStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Blanks the page, clears history, detaches the web view from its parent and destroys it
     * before super.onDestroy. Setting mWebView to null makes later showViewState calls return
     * early.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ViewGroup webViewParent = (ViewGroup) mWebView.getParent();
            webViewParent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * A back press within 600 ms of the previous one reloads url with cleared history; otherwise
     * it steps back in web history or finishes. Example: presses at 1000 and 1400 ms differ by
     * 400, below 600, so the second one reloads. lastBackTime starts at 0, so the first press
     * never reloads. Returning true consumes the key, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime < 600) {//重新加载当前页
                pageState = 1;
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else {
                if (mWebView.canGoBack()) {//是否可以后退
                    pageState = 1;
                    mWebView.goBack();
                } else {//结束当前页
                    finish();
                }
            }
            // Updated on every press, so a third quick press reloads again.
            lastBackTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化界面标题
     */
    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * 初始化Listener 处理返回按钮 {@link R.id#iv_left_icon} 点击事件，
     * 并设置网页滚动回调 {@link RegisterWebView.ScrollCallBack}.
     */
    private void initListeners() {
        ivLeftIcon.setOnClickListener(this::handleBackClick);

        // Reaching the bottom is the only place hasRead becomes true and the agree buttons get
        // their enabled look; scrolling back up does not undo it.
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
                mAgreeReister.setBackgroundResource(R.drawable.login_btn_yq_confirm_bg_enabled);
                mAgreeReister.setTextColor(ContextCompat.getColor(RegisterWebActivity.this, R.color.white));
                mAgreeReister.setEnabled(true);
                mAgreeReisterNo.setEnabled(true);
                hasRead = true;
            }
        });
    }

    /**
     * Configure the Webview attributes
     */
    private void configWebSettings() {
        // Several settings below are set twice; each setter keeps its last value.
        WebSettings webSettings = mWebView.getSettings();
        /*和javascript 交互*/
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /*不使用缓存*/
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        // webview 不保存密码数据
        webSettings.setSavePassword(false);

        /*设置支持缩放*/
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        /*自适应屏幕*/
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

        // From here the later calls decide the final state: JavaScript on, no cache, file access
        // and file-URL access off, built-in zoom controls off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDefaultFontSize(12);
        webSettings.setMinimumFontSize(8);
    }

    /**
     * 点击返回按钮，先判断是网页往上回退还是结束 Activity.
     *
     * @param view 被点击的返回按钮 {@link R.id#iv_left_icon}
     */
    private void handleBackClick(final View view) {
        // Same 600 ms double-tap rule as the back key; pageState is reset to 1 first, so a
        // reload or goBack after an error can show content again.
        if (System.currentTimeMillis() - lastBackTime < 600) {//重新加载当前页
            pageState = 1;
            mWebView.clearHistory();
            mWebView.loadUrl(url);
        } else {
            if (mWebView.canGoBack()) {//是否可以后退
                pageState = 1;
                mWebView.goBack();
            } else {//结束当前页
                finish();
            }
        }

        // lastBackTime is shared with onKeyDown, so a back key press followed quickly by an icon
        // tap also counts as a double press and reloads.
        lastBackTime = System.currentTimeMillis();
    }

    /**
     * 设置界面显示效果 {@link #pageState}
     *
     * @param type 控制flag {1: 加载中，2:加载完成，其他：加载错误} <br>
     */
    private void showViewState(int type) {
        // Web callbacks can arrive after onDestroy has set mWebView to null; returning here keeps
        // them from touching released views.
        if (mWebView == null) {
            return;
        }
        if (type == 1) {
            llLoading.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else if (type == 2) {
            mWebView.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the fixed default title, which can differ from the title extra shown in the title
     * bar.
     */
    @Override
    protected String getTitleText() {
        return "隐私协议";
    }

    @Override
    public void initPresenter() {
        mPresenter = new RegisterPresenter(this, mContext);
    }

    /**
     * Does nothing once the activity is destroyed; the first call builds the dialog and later
     * calls show the same instance.
     */
    @Override
    public void showLoading() {
        if (isDestroy()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.layout.dialog_loading);
        }
        loadingDialog.show(false);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Only stores the registered user globally; this screen stays open.
     */
    @Override
    public void onRegisterSuccess(User mUser) {
        AppControl.setCurrentUser(mUser);
    }

    @Override
    public void showLoadError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showNotice(String msg) {

    }

    /**
     * Agree only shows a hint until the page has been scrolled to the bottom; after that it
     * forwards the registration extras to the presenter, with an empty third argument and true as
     * the last one. Extras absent from the intent arrive as null. Disagree simply finishes.
     */
    @OnClick({R.id.agree_register, R.id.no_agree_register})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.agree_register) {
            if (hasRead) {
                String pwd = getIntent().getStringExtra("pwd");
                String yesPwd = getIntent().getStringExtra("yesPwd");
                String phone = getIntent().getStringExtra("mobile");
                String code = getIntent().getStringExtra("code");
                String yaoqingma = getIntent().getStringExtra("yqm");
                mPresenter.updateUser(phone, code, "", pwd, yesPwd, yaoqingma, true);
            } else {
                showMessage("请阅读全部协议内容并滑至最下方");
            }
        } else if (view.getId() == R.id.no_agree_register) {
            finish();
        }
    }
}
