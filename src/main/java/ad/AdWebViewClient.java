/*
 * WebView client for WebActivity that passes non-HTTP links to the system through ACTION_VIEW and
 * lets the WebView load HTTP and HTTPS pages itself.
 */
package ad;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cj.mobile.ad.supply.WebActivity;

public class AdWebViewClient extends WebViewClient {

    public final WebActivity activity;

    public AdWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Keeps the default WebViewClient behaviour, which cancels the load on an SSL error.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // startsWith("http") also matches "https". Any other scheme is started as an intent and
        // never loaded in the WebView. That includes a scheme no app handles, since the exception
        // is swallowed and true is still returned.
        if (!url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        } else {
            return false;
        }
    }
}
