/*
 * Hosts a payment-enabled web page in a WebView and bridges it to native payment. onCreate reads
 * the start URL, title and optional activity code, builds a JSON token, configures the WebView and
 * registers JsBridge, so page scripts can close the screen, start a payment or open redemption.
 * Page loads drive a three-state display (loading, content, error) through loadState, and each
 * successful finish on the start host pushes the token into the page through the handler. Payment
 * actions go to the presenter, which receives this activity at construction. The callback methods
 * report outcomes to the page by calling named JavaScript functions.
 */
package com.quarero.gac.passengercar.ui.about.payweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.userinfo.RedemptionCodeActivity;
import com.quarero.gac.passengercar.utils.GsonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.StringUtils;

import timber.log.Timber;

/**
 * 支付的混合开发
 */
public class PayWebViewActivity extends TLDBaseActivity<PayContract.PayView> implements PayContract.PayViewCallback {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.toolbar_id)
    View toolbarId;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.web_layout)
    FrameLayout mLayout;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Time of the last toolbar back tap, used to detect a second tap within 600 ms.
     */
    private long lastBackTime;
    private String title;
    private String url;


    /**
     * JSON object holding the stored auth token, for example {"token":"abc"}, built once in
     * onCreate and inlined into the getToken call.
     */
    private String token;
    private WebView webView;
    /**
     * Reset to 1 before every back, retry or reload navigation and set to -1 only by a main-frame
     * load error; both load listeners read it when a page completes, to choose content or error.
     */
    private int loadState = 1;//1.加载中 -1.加载失败
    /**
     * Optional intent extra; when non-empty it overrides the start URL and can change the success
     * toast text.
     */
    private String activityCode;

    /**
     * At most one dialog is kept: showPayDialog dismisses the old one first, and onDestroy
     * dismisses whatever is left.
     */
    private BottomSheetDialog payDialog;

    /**
     * Views of the current dialog, replaced each time the dialog is rebuilt, so the select methods
     * act on the latest one.
     */
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private LinearLayout unionLayout;

    private CheckBox alipayCheck;
    private CheckBox wechatCheck;
    private CheckBox unionCheck;

    private Button submitButton;
    private TextView amountText;

    /**
     * Created on the thread that constructs the activity, so messages run on the main thread. Each
     * message re-checks that the WebView still shows the start host before calling, for example,
     * getToken({"token":"abc"}); onDestroy removes pending messages.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (webView != null && isStartPageHost(webView.getUrl())) {
                evaluateJs("getToken(" + token + ")");
            }
            return true;
        }
    });

    /**
     * Compares hosts case-insensitively, ignoring scheme, path and port, so a same-host page in
     * upper case still matches; an empty page URL, an empty start URL or a start URL without a
     * host gives false.
     */
    private boolean isStartPageHost(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        String startHost = Uri.parse(url).getHost();
        return startHost != null && startHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private boolean loadInPage(WebView view, String target) {
        // Same-host links stay in the WebView; any other URL, including custom schemes, goes to
        // the system as ACTION_VIEW, and a missing handler is only logged.
        if (isStartPageHost(target)) {
            view.loadUrl(target);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            } catch (Exception e) {
                Timber.w(e);
            }
        }
        // Always true, so the WebView never follows a link on its own and every navigation passes
        // through here.
        return true;
    }

    /**
     * Expects JSON with a string "code" field, for example {"code":"X1"}, forwarded as the
     * redeem_code_key extra before this screen finishes. A missing field sends null, while a parse
     * failure or non-string code is caught and printed, leaving the page open.
     */
    private void openRedeemCode(String json) {
        try {
            Map map = GsonUtils.fromJsonMap(json);
            Intent intent = new Intent(this, RedemptionCodeActivity.class);
            intent.putExtra("redeem_code_key", (String) map.get("code"));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        ivLeftIcon.setOnClickListener(this::onBackClick);
        llError.setOnClickListener(this::onErrorRetryClick);
    }

    /**
     * Must run after ButterKnife.bind and loadArguments, since it uses the bound views and the
     * title; an empty title hides the whole toolbar.
     */
    private void initToolbar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);

        if (TextUtils.isEmpty(title)) {
            toolbarId.setVisibility(View.GONE);
        } else {
            toolbarId.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 是否支持JS，默认关闭
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);// 不支持缩放
        settings.setBuiltInZoomControls(false);// 不显示缩放工具
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);// 设置和DOM存储建立API
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置是否支持网页内资源加载，http->https，https->http
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLoadsImagesAutomatically(true);// 加载图片资源
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
        settings.setDefaultTextEncodingName("utf-8");// 设置默认字符编码
        settings.setDefaultFontSize(12);
        settings.setMinimumFontSize(8);// 设置WebView最小化文本缩放尺寸，范围 1到72，默认为8。
    }

    /**
     * Two taps within 600 ms clear history and reload the start URL; a single tap goes back, or
     * finishes when there is no history. Example: taps at 1000 ms and 1400 ms reload, and because
     * the time is stored after every tap, a third at 1900 ms reloads again.
     */
    private void onBackClick(View view) {
        if (System.currentTimeMillis() - lastBackTime < 600) {
            loadState = 1;
            webView.clearHistory();
            webView.loadUrl(url);
        } else if (webView.canGoBack()) {
            loadState = 1;
            webView.goBack();
        } else {
            finish();
        }
        lastBackTime = System.currentTimeMillis();
    }

    /**
     * Retries whatever URL the WebView last held, after marking the load as in progress.
     */
    private void onErrorRetryClick(View view) {
        loadState = 1;
        webView.loadUrl(webView.getUrl());
    }

    /**
     * 1 shows the loading view, 2 the web content and any other value the error view; exactly one
     * of the three stays visible.
     */
    private void showState(int sign) {
        if (sign == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (sign == 2) {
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
     * payType is captured by the submit listener and passed on unchanged, while amount only labels
     * the dialog, followed by the yuan sign.
     */
    private void showPayDialog(int payType, String amount) {
        if (null != payDialog) {
            payDialog.dismiss();
            payDialog = null;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_deposit_pay_mode_choose, null);
        amountText = dialogView.findViewById(R.id.tv_pay_mode_choose_num);
        alipayLayout = dialogView.findViewById(R.id.ll_pay_mode_choose_alipay);
        wechatLayout = dialogView.findViewById(R.id.ll_pay_mode_choose_wechat);
        unionLayout = dialogView.findViewById(R.id.ll_pay_mode_choose_yl);

        alipayCheck = dialogView.findViewById(R.id.cb_pay_mode_choose_alipay);
        wechatCheck = dialogView.findViewById(R.id.cb_pay_mode_choose_wechat);
        unionCheck = dialogView.findViewById(R.id.cb_pay_mode_choose_yl);
        submitButton = dialogView.findViewById(R.id.btn_pay_mode_choose_submit);

        amountText.setText(String.format("%s元", amount));

        // Alipay is the default choice each time the dialog opens, before any tap.
        mPresenter.chooseAlipay();

        // Both each row and its check box route to the presenter rather than updating the other
        // boxes here, so the select methods settle which box is checked.
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.chooseAlipay();
            }
        });
        alipayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.chooseAlipay();
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.chooseWechat();
            }
        });
        wechatCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.chooseWechat();
            }
        });

        unionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.chooseUnion();
            }
        });
        unionCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.chooseUnion();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before submitting, so it is gone before any payment flow
                // the presenter starts.
                payDialog.dismiss();
                mPresenter.submitPay(payType);
            }
        });
        // Views and listeners are prepared first, but no dialog is created or shown once isDestroy
        // reports true.
        if (isDestroy()) return;
        payDialog = new BottomSheetDialog(this, 0);
        payDialog.setCancelable(true);
        payDialog.setContentView(dialogView);
        payDialog.show();
    }

    @Override
    public void onPayResult(Object object) {
    }

    @Override
    public void onPaySuccess() {
        // Outcomes reach the page only by calling the matching global function, here paySuccess(),
        // with no arguments; the modal and failure methods below work the same way.
        evaluateJs("paySuccess()");
    }

    @Override
    public void onModalShow() {
        evaluateJs("modalShow()");
    }

    @Override
    public void onModalHide() {
        evaluateJs("modalHide()");
    }

    @Override
    public void onPayFailure() {
        evaluateJs("payFailure()");
    }

    /**
     * 选中微信
     */
    @Override
    public void selectWechat() {
        // The dialog must already be built, since these boxes are null until showPayDialog runs;
        // exactly one box ends up checked.
        unionCheck.setChecked(false);
        alipayCheck.setChecked(false);
        wechatCheck.setChecked(true);
    }

    /**
     * 选中支付宝
     */
    @Override
    public void selectAlipay() {
        unionCheck.setChecked(false);
        wechatCheck.setChecked(false);
        alipayCheck.setChecked(true);
    }

    public void loadArguments() {
        // Intent extras come first; a blank url falls back to getAnniversaryCelebrationUrl, and a
        // blank title becomes empty so the toolbar hides.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        activityCode = getIntent().getStringExtra("ActivityCode");
        if (StringUtils.isBlank(url)) {
            url = AppConstants.getAnniversaryCelebrationUrl();
        }
        if (StringUtils.isBlank(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(activityCode)) {
            return;
        }
        // A non-empty code replaces the URL even when one was passed in: one code selects
        // getSendMdV2Url, and every other code, including the first case, selects
        // getAnniversaryCelebrationUrl.
        switch (activityCode) {
            case "AC20190702":
                url = AppConstants.getAnniversaryCelebrationUrl();
                break;
            case "AC20190828":
                url = AppConstants.getSendMdV2Url();
                break;
            default:
                url = AppConstants.getAnniversaryCelebrationUrl();
        }
    }

    @Override
    protected String getTitleText() {
        return "活动中心";
    }

    @Override
    public void showToast(String toastMessage) {
        if (TextUtils.isEmpty(toastMessage)) return;
        // A null code is switched on as empty so the switch does not throw; only the
        // getSendMdV2Url code rewrites the payment-success text.
        switch (activityCode != null ? activityCode : "") {
            case "AC20190828":
                if ("支付成功".equals(toastMessage)) {
                    toastMessage = "摩豆已进入钱包";
                }
                break;
        }
        // The text is wrapped as {"msg": text} and serialized to JSON before being inlined into
        // the setToastApp call.
        Map m = new HashMap<>(1);
        m.put("msg", toastMessage);
        evaluateJs("setToastApp(" + GsonUtils.toJsonWithDate(m) + ")");
    }

    public void evaluateJs(String js) {
        // Must run on the main thread while webView is set; the javascript: prefix is added here,
        // and the script's return value is only logged.
        webView.evaluateJavascript("javascript:" + js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Timber.i(value);
            }
        });
    }

    @Override
    public void initPresenter() {
        // This activity is passed as both constructor arguments, and start() is called right after
        // construction.
        mPresenter = new DepositPayPresenter(this, this);
        mPresenter.start();
    }

    private void startPayFactory(String callbackName) {
        mPresenter.startPayFactory(callbackName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class handles it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("AddJavascriptInterface")
    @SuppressWarnings("WeakerAccess")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web_view);
        ButterKnife.bind(this);
        String token1 = PrefStore.getAuthToken(this);

        // Wrapped as {"token": value} so getToken in the page receives an object rather than a
        // bare string.
        Map tokenMap = new HashMap<>(1);
        tokenMap.put("token", token1);
        token = GsonUtils.toJsonWithDate(tokenMap);

        // Arguments must load before the toolbar reads the title and before the URL is loaded
        // below.
        loadArguments();
        initToolbar();


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context and added to mLayout in code rather than declared in
        // the layout.
        webView = new WebView(getApplicationContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress loadState decides: 1 shows the content and -1 the error view;
                // onPageFinished makes the same choice, and only that path also sends the token.
                if (newProgress == 100 && loadState == 1) {
                    runOnUiThread(this::showContent);
                } else if (newProgress == 100 && loadState != 1) {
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
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the page as failed, so a broken image or script
                // leaves loadState at 1.
                if (request.isForMainFrame()) {
                    loadState = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including link navigations and redirects, switches back to the
                // loading view.
                runOnUiThread(this::showLoading);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadState == 1) {
                    // On success the token push is queued through the handler rather than run
                    // inline.
                    runOnUiThread(this::showContentAndGetToken);
                } else if (loadState != 1) {
                    runOnUiThread(this::showError);
                }
            }

            // The request-based overload serves newer platforms and the string overload older
            // ones; both defer to loadInPage.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return loadInPage(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadInPage(view, url);
            }

            private void showLoading() {
                showState(1);
            }

            private void showContentAndGetToken() {
                showState(2);
                handler.sendEmptyMessage(0);
            }

            private void showError() {
                showState(3);
            }
        });
        configWebSettings();
        webView.setLayoutParams(params);
        // Registered under mobje_android before loadUrl, so the first page can already reach it.
        JsBridge jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, "mobje_android");
        mLayout.addView(webView);
        webView.loadUrl(url);

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        if (null != payDialog) {
            payDialog.dismiss();
            payDialog = null;
        }
        // The page is blanked and detached from mLayout before destroy, then the field is cleared,
        // in that order.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Drops any queued token push so it never reaches a destroyed WebView.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back only goes back or finishes, without the toolbar's double-tap reload, and
        // always consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                loadState = 1;
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void selectUnion() {
        alipayCheck.setChecked(false);
        wechatCheck.setChecked(false);
        unionCheck.setChecked(true);
    }

    /**
     * Page scripts call these methods as mobje_android.back() and so on; such calls arrive off the
     * main thread, so each one posts its work with runOnUiThread.
     */
    private class JsBridge {
        WeakReference<Context> contextRef;

        JsBridge(Context context) {
            this.contextRef = new WeakReference<Context>(context);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface//没有这个注解JS无法找到
        public void back() {
            //回到原生页面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * callbackName is the page's chosen callback name and is forwarded unchanged to the
         * presenter.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void goPayFactory(String callbackName) {
            //跳转支付
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startPayFactory(callbackName);
                }
            });
        }

        /**
         * code is the JSON text that openRedeemCode parses, not the bare code.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void gotoRedeem(String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openRedeemCode(code);
                }
            });
        }

    }


}
