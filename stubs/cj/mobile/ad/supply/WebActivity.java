// Stand-in for the CJ mobile ad SDK's landing page screen (not served): shows the ad's target
// URL in a WebView; links that are not http(s) are handed to the app's AdWebViewClient.
package cj.mobile.ad.supply;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import ad.AdWebViewClient;

public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new AdWebViewClient(this));
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
