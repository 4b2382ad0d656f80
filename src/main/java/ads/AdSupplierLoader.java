/*
 * Requests ad material from one supplier endpoint in two formats: loadInterstitial sends adType 3
 * and loadSplash sends adType 1, each with the request id, app key, ad key and a timestamp in
 * seconds. Each method first reports a start and builds a fresh request object or splash view. It
 * then attaches a listener that reports clicks and forwards click and close to the app callback,
 * and passes everything to a reply callback through AdReporter.requestMaterial. Click reports read
 * the adId field when the click happens, so whatever value it holds then is the one sent.
 */
package ads;

import android.content.Context;

import ad.callback.InterstitialAdCallback;
import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import java.util.HashMap;
import java.util.Map;
import interstitial.AdRequest;
import interstitial.AdRequestCallback;
import interstitial.AdRequestListener;
import ad.loader.AdLoader;
import ad.splash.SplashCallback;
import ad.splash.SplashEventListener;
import ad.splash.SplashView;

public class AdSupplierLoader {

    /**
     * Replaced on every loadInterstitial call, so it only ever refers to the latest interstitial
     * request.
     */
    public AdRequest interstitialLoader;

    /**
     * Read by both click listeners each time a click is reported; neither load method writes it.
     */
    public String adId;

    /**
     * Replaced on every loadSplash call, in the same way as interstitialLoader.
     */
    public SplashView splashLoader;

    public String adKey;

    public boolean loaded;

    public AdLoader adLoader;

    public int minEcpm;

    /**
     * Returns right after the request is queued. Success or failure reaches loadCallback through
     * the AdRequestCallback built from the request, while the app callback only hears click and
     * close from the listener below; a null app callback is skipped.
     */
    public void loadInterstitial(final Context context, final String requestId, final String adKey, final InterstitialAdCallback callback, AdCallback loadCallback) {
        this.interstitialLoader = new AdRequest();
        AdReporter.reportStart("sup", "sup", requestId);
        final AdRequest request = this.interstitialLoader;
        AdRequestListener requestListener = new AdRequestListener() {
            @Override
            public void onAdClick() {
                // The click report uses the fixed source tag sup, zero for both price values, and
                // the requestId captured from this call.
                AdReporter.reportClick(context, adKey, "sup", "sup", 0, 0, AdSupplierLoader.this.adId, requestId);
                InterstitialAdCallback interstitialCallback = callback;
                if (interstitialCallback != null) {
                    interstitialCallback.onClick();
                }
            }

            @Override
            public void onAdClose() {
                InterstitialAdCallback interstitialCallback = callback;
                if (interstitialCallback != null) {
                    interstitialCallback.onClose();
                }
            }
        };
        // The request is fully filled in before requestMaterial is called, so the reply callback
        // sees the listener, context, keys and load callback.
        request.adId = requestId;
        request.listener = requestListener;
        request.context = context;
        request.adKey = adKey;
        request.adCallback = loadCallback;
        Map<String, Object> map = new HashMap<>();
        map.put("rid", requestId);
        map.put("adType", 3);
        map.put("appKey", AdConfig.appKey);
        map.put("adKey", adKey);
        // The timestamp is in whole seconds, so two requests made within the same second carry
        // equal values.
        map.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
        AdReporter.requestMaterial(context, "https://api.supplier.example/ad/mat", map, new AdRequestCallback(request, context, requestListener));
    }

    /**
     * Same flow as loadInterstitial, but the reply goes to SplashCallback, and both the event
     * listener and the view are given the context and keys before the request is sent.
     */
    public void loadSplash(final Context context, final String adKey, final String requestId, final SplashAdCallback callback, AdCallback loadCallback) {
        this.splashLoader = new SplashView();
        AdReporter.reportStart("sup", "sup", requestId);
        final SplashView splashView = this.splashLoader;
        SplashEventListener eventListener = new SplashEventListener() {
            @Override
            public void onClick() {
                AdReporter.reportClick(context, adKey, "sup", "sup", 0, 0, AdSupplierLoader.this.adId, requestId);
                SplashAdCallback splashCallback = callback;
                if (splashCallback != null) {
                    splashCallback.onClick();
                }
            }

            @Override
            public void onClose() {
                SplashAdCallback splashCallback = callback;
                if (splashCallback != null) {
                    splashCallback.onClose();
                }
            }
        };
        // The listener keeps its own references to both callbacks, the view and the keys;
        // adListener holds the ad key and adInfo holds the request id.
        eventListener.adCallback = loadCallback;
        eventListener.splashAdCallback = callback;
        eventListener.context = context;
        eventListener.splashView = splashView;
        eventListener.adListener = adKey;
        eventListener.adInfo = requestId;
        splashView.requestId = requestId;
        splashView.listener = eventListener;
        splashView.context = context;
        // sessionId holds the ad key here, while requestId holds the request id.
        splashView.sessionId = adKey;
        splashView.countdown = 5;
        Map<String, Object> map = new HashMap<>();
        map.put("rid", requestId);
        map.put("adType", 1);
        map.put("appKey", AdConfig.appKey);
        map.put("adKey", adKey);
        map.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
        AdReporter.requestMaterial(context, "https://api.supplier.example/ad/mat", map, new SplashCallback(splashView, context, eventListener));
    }
}
