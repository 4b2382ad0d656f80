/*
 * Shows a member web page inside a WebView and switches among three layouts (loading, page and
 * error) through load(). onCreate styles the status bar, configures the WebView, exposes a
 * JavaScript object named roid whose backto call closes the activity, and loads a URL built from
 * the type and aid intent extras. The shared code field carries the outcome: onReceivedError sets
 * it to -1 on a main-frame failure, and the two completion callbacks then pick the error layout
 * instead of the page. onPageStarted shows the loading layout but leaves code unchanged, and
 * nothing here sets it back to 1.
 */
package com.brivotro.lease.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.brivotro.lease.R;
import com.brivotro.lease.util.RL_HttpUtils;

public class RL_MemberActivity extends Activity {
    private WebView mywebView;
    LinearLayout llError, llLoading;
    /**
     * Starts at 1, meaning no main-frame error has been recorded. It is set to -1 only by
     * onReceivedError and read by both completion callbacks.
     */
    private int code = 1;

    /**
     * Makes exactly one of the three views visible and hides the other two. 1 shows loading, 2
     * shows the page, and any other value shows the error layout, so load(3) and load(-1) look the
     * same.
     */
    private void load(int code) {
        if (code == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mywebView.setVisibility(View.GONE);
        } else if (code == 2) {
            mywebView.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mywebView.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Both completion hooks below make the same choice, so one load can call load(2) twice. That
     * is harmless because load sets the same visibility each time.
     */
    private void setWebView() {
        mywebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100 with code still 1 means no main-frame error was seen, so the page
                // is shown. Otherwise the error layout is shown.
                if (newProgress == 100 && code == 1) {
                    // runOnUiThread runs the action at once when already on the UI thread and
                    // posts it otherwise, so the views are only touched on the UI thread.
                    runOnUiThread(() -> {
                        load(2); //加载完成

                    });
                } else if (newProgress == 100 && code != 1) {
                    runOnUiThread(() -> load(3));//加载失败
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        mywebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成
                super.onPageFinished(view, url);
                // Repeats the progress-callback decision, so whichever completion signal arrives
                // first already shows the right layout.
                if (code == 1) {
                    runOnUiThread(() -> {
                        load(2); //加载完成

                    });
                } else if (code != 1) {
                    runOnUiThread(() -> load(3));//加载失败
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //页面开始加载
                super.onPageStarted(view, url, favicon);
                // Only shows the loading layout. code is not reset here, so an earlier main-frame
                // error still leads to the error layout when this load completes.
                runOnUiThread(() -> {
                    load(1);   // 加载中

                });
            }


            // The system calls this overload only on API 23 and later. It only records a
            // main-frame failure; the view switch happens when the load finishes.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webDataBeans, WebResourceRequest resourceRequest, WebResourceError resourceError) {
                super.onReceivedError(webDataBeans, resourceRequest, resourceError);
                // Failures of sub-resources such as images or scripts are ignored, so only the
                // page's own load can switch the activity to the error layout.
                if (resourceRequest.isForMainFrame()) {
                    code = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView webDataBeans, WebResourceRequest resourceRequest, WebResourceResponse resourceresponse) {
                // HTTP error statuses do not change code, so a page answered with, for example,
                // 404 still counts as loaded and is shown.
                super.onReceivedHttpError(webDataBeans, resourceRequest, resourceresponse);
                new StringBuilder().append("onReceivedError2: ").append(resourceresponse.getStatusCode());

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_member);
        // The status bar color needs API 21 and the light status bar flag needs API 23, so one API
        // 23 check covers both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            // Set the status bar font and icon color and this requires API 23.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // These lookups must come before any load() call, because load dereferences all three
        // views.
        mywebView = (WebView) findViewById(R.id.mywebView);
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        llError = (LinearLayout) findViewById(R.id.ll_error);
        // 声明WebSettings子类
        WebSettings webSettings = mywebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Enables localStorage and sessionStorage for the page's scripts.
        webSettings.setDomStorageEnabled(true);

        String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();
        // 1024 * 1024 * 8 = 8,388,608 bytes. The cache lives under the application's cache
        // directory set on the next lines.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，我设的是8M
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(appCacheDir);//设置缓存路径

        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);//不允许JS通过file域URL访问其它的URL内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许file域访问任意资源
        // File URLs may still be loaded, but the two settings above stop scripts on file pages
        // from reading other files or any other origin.
        webSettings.setAllowFileAccess(true);

        // 添加Javascript接口(第二个参数是供JavaScript调用的对象名)
        webSettings.setJavaScriptEnabled(true);
        // The page reaches the AndroidtoJs methods as window.roid. Only methods annotated with
        // @JavascriptInterface are visible to it.
        mywebView.addJavascriptInterface(new AndroidtoJs(), "roid");//AndroidtoJs类对象映射到js的roid对象

        //设置支持debugger js代码调试 断点调试
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String aid = intent.getStringExtra("aid");
        // The query part sits after the '#', so it belongs to the fragment and is read by the
        // page's client-side router rather than sent to the server. The type extra travels under
        // the name url. Example: type "a b" and aid "7" give root +
        // "memberVue/#/oauth?url=a+b&aid=7".
        String url = RL_HttpUtils.getRoot() + "memberVue/#/oauth?url=" + encodeParam(type) + "&aid=" + encodeParam(aid);
        mywebView.loadUrl(url); // 加载需要显示的网页
        setWebView();


        initEvent();
    }

    private void initEvent() {
    }

    /**
     * String.valueOf turns a missing extra (null) into the text "null", which is then encoded.
     * URLEncoder uses form encoding, so a space becomes "+" and "&" becomes "%26". Every Java
     * platform must support UTF-8, so the fallback returns the unencoded text only in theory.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * An inner, non-static class, so that backto can call finish() on the enclosing activity.
     */
    public class AndroidtoJs {

        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void backto(String string) {
            System.out.println("JS调用了Android的hello方法");
            // The string argument is ignored. Any call from the page closes this activity.
            finish();
        }

    }
}
