/*
 * Hosts an H5 subscription page in a WebView and connects it to the app through a JavaScript
 * bridge registered as "mjaction". The page calls the bridge to ask for login, tokens, sharing,
 * help routes, phone dialing and payment. The app answers by loading javascript: URLs that call
 * loginCallBack, tokenCallBack and payCallBack. The WebViewClient and WebChromeClient callbacks
 * share loadState: onPageStarted sets it to 1, a main-frame error sets it to -1, and at finish or
 * 100% progress its value decides whether the content panel or the error panel is shown. WeChat
 * pay results arrive through a broadcast receiver, and Alipay results arrive through an RxJava
 * chain.
 */
package com.quarero.gac.passengercar.ui.about;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import cc.zensator.pay.PayHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.InvitationShareBean;
import com.quarero.gac.passengercar.bean.PayBen;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.ui.about.feedback.FeedbackActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.fault.FaultActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.PicSaveUtil;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;
import com.quarero.gac.passengercar.utils.wxshare.bean.WechatShareMiniProgramBean;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class MJProductSubscriptionActivity extends BaseActivity {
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

    /**
     * Created in onCreate with the application context and placed inside mLayout; onDestroy
     * destroys it and sets it to null.
     */
    private WebView webView;
    /**
     * Read from the intent extras in initPresenter and turned into "" when blank, so it is never
     * null after that.
     */
    private String url;
    private String title;
    private long lastTimestamp;

    /**
     * The last request parsed by toPay; payResultReceiver reads its price later, when the WeChat
     * result arrives.
     */
    private PayBen payBean;
    public Activity hostActivity;
    //页面加载状态：1 加载中，-1 加载失败
    private int loadState = 1;
    /**
     * Used as the request code for LoginActivity; onActivityResult compares against it to resend
     * the session to the page.
     */
    private int requestCode = 10000;

    /**
     * With refresh, "&" and the current milliseconds are appended before encrypting, e.g. "abc"
     * becomes encrypt("abc&<millis>"), so each call gives a different result. Without refresh the
     * token is encrypted as it is.
     */
    private String buildSignedToken(String token, boolean refresh) {
            return refresh ? StringCipherUtils.encrypt(String.format(Locale.CHINA, "%s&%d", token, System.currentTimeMillis())) : StringCipherUtils.encrypt(token);
    }

    /**
     * These are constant-valued finals, so they can serve as switch case labels; they are also
     * passed back to the page as the second argument of payCallBack.
     */
    private final String payTypeWeChat = "weChat";
    private final String payTypeAliPay = "aliPay";

    /**
     * getType() must be non-null, because a switch on a null String throws NullPointerException.
     * Any other value matches no case, and the page gets no callback.
     */
    private void dispatchPay(PayBen payBean) {
        String payType = payBean.getType();
        switch (payType) {
            case payTypeWeChat:
                //微信支付
                payByWeChat(payBean);
                break;
            case payTypeAliPay:
                //支付宝支付
                payByAliPay(payBean);
                break;
        }
    }

    private void registerPayReceiver() {
        // On API 23 and above, also sets a white status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        IntentFilter intentFilter = new IntentFilter("WX_PRODUCT_SUBSCRIPTION_SUCCESS");
        intentFilter.addAction("WX_PRODUCT_SUBSCRIPTION_FAILED");
        // The permission argument means only senders holding that permission can deliver these two
        // actions; with a null handler, onReceive runs on the main thread.
        registerReceiver(payResultReceiver, intentFilter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
    }

    /**
     * Every action other than the success action is treated as failure. For a price of 9.9 the
     * page receives payCallBack('success','weChat',9.9), with the price inserted as a bare number.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObjectUtils.equals(intent.getAction(), "WX_PRODUCT_SUBSCRIPTION_SUCCESS")) {
                webView.loadUrl("javascript:payCallBack('success','" + payTypeWeChat + "'," + payBean.getPrice()+")");
                ToastUtil.show(MJProductSubscriptionActivity.this, "支付成功");
            } else {
                webView.loadUrl("javascript:payCallBack('failed','" + payTypeWeChat + "'," + payBean.getPrice()+")");
                ToastUtil.show(MJProductSubscriptionActivity.this, "支付失败");
            }
        }
    };

    /**
     * JavaScript and DOM storage are on for the H5 page, caching is off so each load goes to the
     * network, and file access from the page is disabled.
     */
    private void configureWebSettings() {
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
     * Sets loadState back to 1 before reloading, because otherwise an earlier failure would keep
     * the error panel showing after a successful retry.
     */
    private void onErrorRetryClick(View v) {
        loadState = 1;
        webView.loadUrl(webView.getUrl());
    }

    @Override
    public void initPresenter() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Blank extras become "", so later loadUrl and setText calls never receive null.
        if (StringUtils.isBlank(url)) {
            url = "";
        }
        if (StringUtils.isBlank(title)) {
            title = "";
        }
    }

    /**
     * Only the login request is handled. resultCode is ignored, so the session is resent whether
     * login succeeded or was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.requestCode == requestCode) {
            toWebParams();
        }
    }

    /**
     * The order matters: views are bound before anything uses mLayout or tvTitle, and both clients
     * are set before loadUrl so the first page fires their callbacks.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_subscript_web_view);
        ButterKnife.bind(this);
        registerPayReceiver();
        hostActivity = this;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(getApplicationContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100% progress the panel is chosen from loadState: 2 shows the content and 3
                // shows the error. onPageFinished can make the same choice again, which does no
                // harm.
                if (newProgress == 100 && loadState == 1) {
                    runOnUiThread(() -> showWebContent());
                } else if (newProgress == 100 && loadState != 1) {
                    runOnUiThread(() -> showWebError());
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A blank page title keeps the title that is already shown.
                if (!StringUtils.isBlank(title)) {
                    tvTitle.setText(title);
                }
            }

            private void showWebContent() {
                showLoadState(2);
            }

            private void showWebError() {
                showLoadState(3);
            }
        });
        // onPageStarted shows the loading panel. onPageFinished either shows the content and
        // pushes the session through toWebParams, or shows the error panel. Both are posted to the
        // UI thread.
        webView.setWebViewClient(new WebViewClient() {
            private void showPageLoaded() {
                showLoadState(2);
                toWebParams();
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadState == 1) {
                    runOnUiThread(() -> showPageLoaded());
                } else if (loadState != 1) {
                    runOnUiThread(() -> showPageError());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadState = 1;
                runOnUiThread(() -> showPageLoading());
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the page as failed; a failed image or script does
                // not bring up the error panel.
                if (request.isForMainFrame()) {
                    loadState = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses are passed to super only, so a main page returning 404 still
                // counts as loaded.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            private void showPageError() {
                showLoadState(3);
            }

            private void showPageLoading() {
                showLoadState(1);
            }
        });
        configureWebSettings();
        webView.setLayoutParams(params);
        mLayout.addView(webView);
        webView.loadUrl(url);
        webView.addJavascriptInterface(new MJProductSubscriptionActivity.JsBridge(), "mjaction");
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history before detaching and destroying the view, then
            // sets the field to null.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (payResultReceiver != null) {
            // Balances the registration made in onCreate.
            unregisterReceiver(payResultReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on every key press, not only back, before any navigation.
        toWebParams();
        // Back goes one step back in the page history. If that leaves no more history, the intent
        // title is restored, because page titles may have replaced it. With no history at all, the
        // activity finishes. Other keys are passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                if (!webView.canGoBack()) {
                    tvTitle.setText(title);
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 供 H5 页面调用的 jsbridge
     */
    public class JsBridge {
        /**
         * 统一发送登录信息
         */
        @JavascriptInterface
        public void callPageFinished() {
            // Bridge methods run on a WebView worker thread, so WebView calls are posted to the UI
            // thread.
            runOnUiThread(() -> toWebParams());
        }

        @JavascriptInterface
        public void goBack(String data) {
            finish();
        }

        @JavascriptInterface
        public void toLogin(String data) {
            Intent intent = new Intent(AppControl.getApplicationInstance(), LoginActivity.class);
            // The result comes back in onActivityResult with request code 10000, which resends the
            // session.
            startActivityForResult(intent, requestCode);
        }

        @JavascriptInterface
        public void anonymousToken(String data) {
            // Expects JSON holding a string "token". With a stored auth token, the page receives
            // the refreshed, timestamped form of that stored token. Without one, it receives the
            // page's own token encrypted with no timestamp, e.g. {"token":"x"} gives
            // tokenCallBack("<encrypt(x)>"). If parsing fails or the token is not a String, the
            // exception is swallowed and no callback is sent.
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Despite its name, this local holds the token that the page supplied.
                String url = (String) jsonObject.get("token");
                String t = PrefStore.getAuthToken(MJProductSubscriptionActivity.this);
                if (!TextUtils.isEmpty(t)) {
                    String PassengerToken = buildSignedToken(t, true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:tokenCallBack(\"" + PassengerToken + "\")");
                        }
                    });
                } else {
                    String PassengerToken = buildSignedToken(url, false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:tokenCallBack(\"" + PassengerToken + "\")");
                        }
                    });
                }
            } catch (Exception ignored) {

            }
        }

        @JavascriptInterface
        public void shareWechat(String data) {
            // Shows the loading view on the UI thread, starts the mini-program share, then hides
            // the loading view after 2000 ms.
            WechatShareMiniProgramBean miniProgramBean = GsonUtils.fromJson(data, WechatShareMiniProgramBean.class);
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            WeChatShareHelper helper = new WeChatShareHelper(hostActivity);
            helper.shareMiniProgram(miniProgramBean);
            dismissLoadingDelayed(2000);
        }

        @JavascriptInterface
        public void shareUrlToWechat(String data) {
            try {
                InvitationShareBean shareBean = GsonUtils.fromJson(data, InvitationShareBean.class);
                // "moments" gives scene 1; "chat", any other value and null all give 0.
                int scene;
                if ("chat".equals(shareBean.getType())) {
                    scene = 0;
                } else if ("moments".equals(shareBean.getType())) {
                    scene = 1;
                } else {
                    scene = 0;
                }
                String webpageUrl = "";
                if (shareBean.getLink() != null && !TextUtils.isEmpty(shareBean.getLink().get_value())) {
                    webpageUrl = shareBean.getLink().get_value();
                } else {
                    webpageUrl = "";
                }
                String title = "";
                if (!TextUtils.isEmpty(shareBean.getTitle())) {
                    title = shareBean.getTitle();
                } else {
                    title = "";
                }
                String content = "";
                if (!TextUtils.isEmpty(shareBean.getContent())) {
                    content = shareBean.getContent();
                } else {
                    content = "";
                }
                String thumpUrl = "";
                if (!TextUtils.isEmpty(shareBean.getImg())) {
                    // The thumbnail is downloaded on the bridge thread to the fixed name
                    // "1231.jpg", so each share overwrites the previous image.
                    thumpUrl = PicSaveUtil.downloadAndSaveImage(shareBean.getImg(), hostActivity, 1002, "1231.jpg");
                } else {
                    thumpUrl = "";
                }
                WeChatShareHelper helper = null;
                // An empty path gives a File that does not exist, so the share falls back to a web
                // page without an image.
                File file = new File(thumpUrl);
                if (file.exists()) {
                    helper = new WeChatShareHelper(hostActivity);
                    helper.shareWebPageWithImage(scene, webpageUrl, title, content, thumpUrl);
                } else {
                    helper = new WeChatShareHelper(hostActivity);
                    helper.shareWebPage(scene, webpageUrl, title, content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toAppHome(String data) {
            // Passes hostActivity and a null argument to ActivityUtils.startActivitySafely, then
            // closes this page.
            ActivityUtils.startActivitySafely(hostActivity, null);
            hostActivity.finish();
        }

        @JavascriptInterface
        public void helpCenterRoute(String type) {
            if (com.blankj.utilcode.util.StringUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "CARGUIDE":
                    Intent intent = new Intent(hostActivity, AgreeMentListWebActivity.class);
                    intent.putExtra("title", "用车指南");
                    intent.putExtra("url", AppConstants.getNewbieGuideUrl());
                    startActivity(intent);
                    break;
                case "FAULTREPORT":
                    if (isLoggedIn()) {
                        startActivity(new Intent(hostActivity, FaultActivity.class));
                    } else {
                        showMessage("您还没有登录暂时无法提交车辆障碍");
                    }
                    break;
                case "FEEDBACK":
                    if (isLoggedIn()) {
                        startActivity(new Intent(hostActivity, FeedbackActivity.class));
                    } else {
                        showMessage("您还没有登录暂时无法提交投诉建议");
                    }
                    break;
            }
        }



        @JavascriptInterface
        public void toPayFinish(String payRequest) {
            // Any non-null parsed state is broadcast as ACTION_MJSTORE_TO_HSBWEB_CHECK with the
            // bean attached. If parsing yields null, for example from the input "null", a failure
            // toast is shown. Empty input does nothing.
            if (!TextUtils.isEmpty(payRequest)) {
                Gson gson = new Gson();
                HsbPayStateBean hsbPayStateBean = gson.fromJson(payRequest, HsbPayStateBean.class);
                if (hsbPayStateBean != null) {
                    Intent intent = new Intent("ACTION_MJSTORE_TO_HSBWEB_CHECK");
                    intent.putExtra("hsbPayState", hsbPayStateBean);
                    hostActivity.sendBroadcast(intent);
                } else {
                    if (hsbPayStateBean != null && "1".equals(hsbPayStateBean.payStatus)) {
                        webView.reload();
                    } else {
                        ToastUtils.showShort("支付失败");
                    }

                }
            }
        }

        @JavascriptInterface
        public void toServicePhone(String data) {
            // The string from the page is passed to the dialer unchanged; empty input is ignored.
            if (com.blankj.utilcode.util.StringUtils.isEmpty(data)) {
                return;
            }
            PhoneUtils.dial(AppControl.getApplicationInstance(), data);
        }

        @JavascriptInterface
        public void toPay(String data) {
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                // Stored in the field before dispatching, because the WeChat broadcast arrives
                // later and reads the price from this field.
                payBean = gson.fromJson(data, PayBen.class);
                if (payBean != null) {
                    dispatchPay(payBean);
                }
            }
        }

        /**
         * Not exposed to JavaScript. When no user is logged in, it also launches LoginActivity as
         * a side effect.
         */
        public boolean isLoggedIn() {
            if (AppControl.getLoginUser() != null) {
                return true;
            } else {
                toLogin("checkLogin");
                return false;
            }
        }
    }

    /**
     * 统一发送登录信息
     */
    void toWebParams() {
        //登陆机制以及token
        //发送会话
        UserInfo userInfo = AppControl.getUserInfo();
        // Logged out, userId stays "". Logged in with id 42 and city code "C1", this loads
        // loginCallBack(42,"C1").
        String userId = "";
        if (userInfo != null) {
            userId = String.valueOf(userInfo.getId());
        }
        String cityCode = PrefStore.getSelectedCityCode();
        // Called directly on the WebView, so callers must already be on the UI thread; every
        // caller in this class is.
        webView.loadUrl("javascript:loginCallBack(" + userId + ",\"" + cityCode + "\")");
        //给会话令牌进行机制处理
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stored token is always sent in its refreshed, timestamped form. When already
                // on the UI thread, runOnUiThread runs this at once, so tokenCallBack follows
                // loginCallBack.
                String PassengerToken = PrefStore.getAuthToken(MJProductSubscriptionActivity.this);
                PassengerToken = buildSignedToken(PassengerToken, true);
                webView.loadUrl("javascript:tokenCallBack(\"" + PassengerToken + "\" )");
            }
        });
    }

    private void initListeners() {
        // Tapping the error panel retries the current page.
        llError.setOnClickListener(this::onErrorRetryClick);
    }

    private void payByWeChat(PayBen payBean) {
        // This static field is set before payment starts. This page learns the outcome only
        // through payResultReceiver's two broadcast actions.
        WXPayEntryActivity.payType = "WX_PRODUCT_SUBSCRIPTION";
        PayHelper.weChatParams(AppConstants.WX_APP_ID_CURRENT,
                payBean.getMchId(),
                payBean.getPayParaStr(),
                payBean.getNonceStr(),
                payBean.getTimestamp(),
                "Sign=WXPay",
                payBean.getSign(),
                "app data").pay(this);
    }

    private void queryAliPayResult(PayBen payBean, ObservableEmitter<Integer> emitter) throws Exception {
        // Runs on the io scheduler because the Alipay pay call blocks until the user finishes. If
        // "resultStatus" is missing, parseInt throws and the error path reports -1.
        Map<String, String> res = PayHelper.alipayParams(payBean.getPayParaStr()).pay(MJProductSubscriptionActivity.this);
        String resultStatus = res.get("resultStatus");
        emitter.onNext(Integer.parseInt(resultStatus));
    }

    /**
     * 处理支付宝支付结果
     *
     * @param s
     */
    private void handleAliPayResult(PayBen payBean, Integer s) throws Exception {
        // Only status 9000 counts as success; every other code, including the -1 from the error
        // path, is reported to the page as failed.
        if (s == 9000) {
            webView.loadUrl("javascript:payCallBack('success','" + payTypeAliPay + "'," + payBean.getPrice()+")");
            ToastUtil.show(MJProductSubscriptionActivity.this, "支付成功");
        } else {
            webView.loadUrl("javascript:payCallBack('failed','" + payTypeAliPay + "'," + payBean.getPrice()+")");
            ToastUtil.show(MJProductSubscriptionActivity.this, "支付失败");
        }
    }

    private static void onPayComplete() throws Exception {
    }

    /**
     * 1 shows loading, 2 shows content, and any other value shows the error panel. Exactly one of
     * the three panels is visible afterwards.
     */
    private void showLoadState(int state) {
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
     * 支付宝支付
     *
     * @param payBean 支付参数
     */
    @SuppressLint("CheckResult")
    private void payByAliPay(PayBen payBean) {
        //支付是耗时操作，切换到工作线程执行
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> queryAliPayResult(payBean, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> handleAliPayResult(payBean, s), throwable -> handleAliPayResult(payBean, -1), () -> onPayComplete());
    }

    public void dismissLoadingDelayed(int delay) {
        // The Handler is bound to the calling thread's Looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismissal if the activity has been destroyed or hostActivity is
                // finishing by the time the delay expires.
                if (!isDestroy()) {
                    if (!hostActivity.isFinishing()) {
                        dismissLoading();
                    }
                }

            }
        }, delay);
    }
}
