/*
 * Shows a full-window dialog with a title, a close button and a WebView that loads the given URL.
 * The constructor sets the layout, sizes the window, finds the views, wires the close button and
 * then configures the WebView and starts the page load. The close handler only dismisses and
 * notifies an optional listener, and releaseWebView is the one place that tears the WebView down.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import timber.log.Timber;

public class WebViewDialog extends Dialog {
    private ImageView closeButton;
    private TextView titleView;
    private Context context;
    private WebView webView;
    private String title;
    private String url;


    public interface OnButtonClickListener {
        void onClick(); //按钮点击事件方法
    }

    private OnButtonClickListener listener;

    public WebViewDialog(Context context, String title, String url) {
        super(context, R.style.tima_share_dialog);
        this.context = context;
        this.title = title;
        this.url = url;

        setContentView(R.layout.layout_common_webview_center_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        titleView = findViewById(R.id.tvTitle);
        closeButton = findViewById(R.id.ivCloseBtn);
        webView = findViewById(R.id.webView);

        setCloseListener();

        loadContent();
    }

    private void loadContent() {
        //设置标题
        titleView.setText(this.title);
        // Settings are applied before loadUrl, so the first load already uses them.
        configureWebSettings();

        Timber.d("web url:%s", url);
        webView.loadUrl(url);
    }

    private void configureWebSettings() {
        WebSettings webSettings = this.webView.getSettings();

        //告诉WebView启用JavaScript执行。默认的是false。
        webSettings.setJavaScriptEnabled(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);

        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Lays the page out at the width from its viewport meta tag and then zooms out so that
        // whole width fits the dialog.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Compatibility mode lets an HTTPS page load some insecure HTTP content, such as images,
        // as the platform decides.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // Sizes are in points: pages that set no font size show 12, and no text is drawn smaller
        // than 8.
        webSettings.setDefaultFontSize(12);
        webSettings.setMinimumFontSize(8);
    }

    /*** 关闭 Webview调用 ***/
    public void releaseWebView() {
        // The null check, together with clearing the field at the end, makes repeated calls do
        // nothing.
        if (webView != null) {
            // Loading an empty page first stops the current content before the WebView is torn
            // down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ViewGroup parent = (ViewGroup) webView.getParent();
            // The WebView is detached from its parent before destroy(), as the platform expects;
            // the cast assumes it still has a parent.
            parent.removeView(webView);

            webView.destroy();
            webView = null;
        }
    }

    /**
     * Closing dismisses, then calls the listener if one is set; the WebView is not released
     * here.
     */
    public void setCloseListener(){
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setOnBtnClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }
}
