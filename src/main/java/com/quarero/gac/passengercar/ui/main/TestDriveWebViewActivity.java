/*
 * Shows a test-drive web page in a WebView built in code, and switches among three panels:
 * loading, page and error. The WebView and WebChromeClient callbacks post load(1), load(2) or
 * load(3) through mMainHandler, and the code field decides whether a finished load shows the page
 * or the error panel. Page script reaches the activity through the "android" bridge to get the
 * token, close the screen, log out or start map navigation. The token and geolocation are granted
 * only to pages whose origin matches mUrl.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.MapNavigationUtils;

import java.util.List;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TestDriveWebViewActivity extends BaseActivity {
    String TAG = "WebViewClienterror";

    private String mUrl = "https://testdrive.example:443/tsl/MJCX-H5/";

    private WebView mWebView;

    /**
     * Written in onPageStarted on the main thread and read in getTokenFromAndroid on the WebView's
     * bridge thread; volatile makes the latest write visible there.
     */
    private volatile String mPageUrl;

    /**
     * Built during activity construction on the main thread, so posted runnables run there; it is
     * used only for post and is nulled in onDestroy.
     */
    Handler mMainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @BindView(R.id.web_layout)
    FrameLayout mLayout;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Replaced by the "token" intent extra in getParameter, so it is null when the extra is
     * absent.
     */
    private String jsonParams = "";
    public static final int RESULT_CALLBACK = 334;
    // 1 while loading without errors, -1 after a load error
    private int code = 1;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive_web_view);
        // Views must be bound before initView, the WebView setup and initEvent touch mLayout,
        // llLoading or llError.
        ButterKnife.bind(this);

        getParameter();
        initView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built with the application context, not the activity, and is added to
        // mLayout below.
        mWebView = new WebView(getApplicationContext());

        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once the activity is destroyed no panel update is posted.
                if (isDestroyed()) {
                    return;
                }
                // Progress 100 and onPageFinished both post the final state, so whichever comes
                // first shows it; e.g. after a main-frame error set code to -1, progress 100 posts
                // load(3) and the error panel shows.
                if (newProgress == 100 && code == 1) {
                    mMainHandler.post(() -> load(2));
                } else if (newProgress == 100 && code != 1) {
                    mMainHandler.post(() -> load(3));
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants and retains geolocation only for an origin with the same scheme, host and
                // effective port as mUrl; any other origin gets false for both.
                callback.invoke(origin, isSameOrigin(origin, mUrl), isSameOrigin(origin, mUrl));
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded before the destroyed check, so the token check always sees the page
                // that most recently started loading, redirects included.
                mPageUrl = url;

                if (isDestroyed()) {
                    return;
                }
                mMainHandler.post(() -> {
                    load(1);
                });

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (isDestroyed()) {
                    return;
                }
                // Same mapping as at progress 100: code 1 shows the page, anything else the error
                // panel.
                if (code == 1) {
                    mMainHandler.post(() -> load(2));
                } else if (code != 1) {
                    mMainHandler.post(() -> load(3));
                }
                Log.d(TAG, "onPageFinished");

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A main-frame error marks the load as failed, so the next progress-100 or
                // onPageFinished shows the error view. Only a tap on the error view resets it to 1.
                if (request.isForMainFrame()) {
                    code = -1;
                }
                super.onReceivedError(view, request, error);
                Log.i(TAG, "onReceivedError1: " + error.getErrorCode());
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses are only logged; code stays 1, so such a page is still
                // shown.
                super.onReceivedHttpError(view, request, errorResponse);
                Log.i(TAG, "onReceivedError2: " + errorResponse.getStatusCode());
            }
        });
        // JavaScript, geolocation and DOM storage are enabled, and the bridge is registered under
        // "android" before loadUrl so the first page already has it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(this, "android");

        mWebView.setLayoutParams(params);

        mLayout.addView(mWebView);
        mWebView.loadUrl(mUrl);

        initEvent();
    }

    /**
     * Reads the "token" extra that getTokenFromAndroid later hands to the page.
     */
    public void getParameter() {
        Intent responseIntent = getIntent();
        jsonParams = responseIntent.getStringExtra("token");
    }

    /**
     * The parameter shadows the code field: 1 shows loading, 2 shows the page, and 3 or any other
     * value shows the error panel, with exactly one of the three visible.
     */
    private void load(int code) {
        if (code == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (code == 2) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    private void initEvent() {

        llError.setOnClickListener(v -> {
            // Resetting before reload lets the reload end on the page panel unless a new
            // main-frame error sets it to -1 again.
            code = 1;
            mWebView.reload();
        });
    }

    private void initView() {

    }

    @Override
    protected void onDestroy() {

        if (mMainHandler != null) {
            // Drops pending load() posts so none run against torn-down views; the handler is
            // nulled after.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        if (mWebView != null) {
            // The WebView is detached from the layout before it is destroyed, and super.onDestroy
            // runs last.
            mLayout.removeView(mWebView);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only on the first page does it close the activity,
        // and both branches consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回上一页面
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                //退出h5页面
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //不要改方法名
    //给h5返回登录信息的方法
    @JavascriptInterface
    public String getTokenFromAndroid() {
        if (!isSameOrigin(mPageUrl, mUrl)) {
            return null;
        }
        return jsonParams;
    }

    /**
     * Compares scheme and host case-insensitively, plus effective ports; a null argument, or a
     * page with no scheme or host such as "about:blank", gives false.
     */
    private static boolean isSameOrigin(String url, String base) {
        if (url == null || base == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(base);
        return page.getScheme() != null && page.getHost() != null
                && page.getScheme().equalsIgnoreCase(home.getScheme())
                && page.getHost().equalsIgnoreCase(home.getHost())
                && effectivePort(page) == effectivePort(home);
    }

    /**
     * An explicit port wins; otherwise https counts as 443 and every other scheme as 80.
     */
    private static int effectivePort(Uri uri) {
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    @JavascriptInterface
    public void navigationBackAction() {
        // Lets page script close this screen.
        finish();
    }

    @JavascriptInterface
    public void logout() {
        // Sends a broadcast with action "LOGOUT" for receivers elsewhere, then closes this screen.
        Intent it = new Intent("LOGOUT");
        sendBroadcast(it);
        finish();
    }

    @JavascriptInterface
    public void openMapNavigationWithLocation(String lat, String lng, String addrInfo) {
        // Page script calls this off the main thread; the dialog and the message are made on it.
        runOnUiThread(() -> {
            // Both coordinates must be non-empty; non-numeric text makes Double.parseDouble throw
            // NumberFormatException on the main thread.
            if (!StringHelper.isEmpty(lat) && !StringHelper.isEmpty(lng)) {
                double latD = Double.parseDouble(lat);
                double lngD = Double.parseDouble(lng);
                List<String> list = MapControl.isAvilibles((BaseActivity) this);
                // With no map choices, only a message is shown and no dialog opens.
                if (list.size() == 0) {
                    showMessage("当前没有可用地图！");
                    return;
                }
                MapNavigationUtils navigationUtils = new MapNavigationUtils((BaseActivity) this);
                // The array fixes the order of the choices, so the clicked position indexes the
                // same label.
                String[] SELECTS = list.toArray(new String[list.size()]);
                ActionSheetDialog dialog = new ActionSheetDialog((BaseActivity) this, SELECTS, null);
                dialog.isTitleShow(false);
                dialog.setOnOperItemClickL((parent, view, position, id) -> {
                    dialog.dismiss();
                    String str = SELECTS[position];
                    // Only the "高德" and "百度" labels start navigation, each with longitude before
                    // latitude; "百度" gets the same pair twice, and any other label does nothing.
                    if (str.equals("高德")) {
                        navigationUtils.invokingGD(lngD, latD, addrInfo);
                    } else if (str.equals("百度")) {
                        navigationUtils.invokingBD(lngD, latD, lngD, latD, addrInfo);
                    }
                });
                dialog.show();
            } else {
                showMessage("暂无导航数据!");
            }
        });
    }
}
