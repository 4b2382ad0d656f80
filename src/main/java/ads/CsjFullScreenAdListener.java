/*
 * Receives the full-screen video load result for one slot request and passes it to the shared
 * AdSdkManager and to the caller's callbacks. A per-slot flag in config.timeoutFlags lets only the
 * first of onError or onFullScreenVideoAdLoad act, and later callbacks for the same slotKey return
 * at once. On success the price in config.ecpm is discounted and reported. The ad is then stored
 * and bound to the interaction listener, and loadCallback and interstitialListener are told, in
 * that order. The two cached callbacks do nothing.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.callback.AdInteractionCallback;
import core.AdCallback;
import core.AdReporter;
import log.Logger;

public class CsjFullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {

    private final AdSdkManager config;
    private final String slotKey;
    private final String requestId;
    private final AdCallback loadCallback;
    private final AdInteractionCallback interstitialListener;
    private final Activity activity;
    private final String userId;


    public CsjFullScreenAdListener(AdSdkManager config, String slotKey, String requestId, AdCallback loadCallback, AdInteractionCallback interstitialListener, Activity activity, String userId) {
        this.config = config;
        this.slotKey = slotKey;
        this.requestId = requestId;
        this.loadCallback = loadCallback;
        this.interstitialListener = interstitialListener;
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onError(int errorCode, String s) {
        // When the slot's flag is already true this returns at once. Setting it right after keeps
        // any later error or load callback for this slotKey from reporting a second outcome.
        if (config.timeoutFlags.get(slotKey)) {
            return;
        }
        config.timeoutFlags.put(slotKey, true);
        AdReporter.reportLoadFailed(config.platform, slotKey, requestId, errorCode);
        Logger.error(config.logTag, config.platform + errorCode + "---" + s);
        loadCallback.onError(config.platform, slotKey);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (config.timeoutFlags.get(slotKey)) {
            return;
        }
        config.timeoutFlags.put(slotKey, true);
        // discount rate is given in 1/10000 of the price
        config.ecpm = (int) ((10000 - config.discountRate) / 10000.0 * config.ecpm);
        AdReporter.reportBidReduction(config.platform, config.ecpm, config.discountRate, slotKey, requestId);
        // Stored and bound before the callbacks, so a caller that shows the ad at once finds it.
        config.fullScreenVideoAd = ttFullScreenVideoAd;
        config.bindFullScreenAdListener(activity, requestId, userId, ttFullScreenVideoAd, interstitialListener);
        loadCallback.onLoaded(config.platform, slotKey, config.ecpm);

        // Called after loadCallback.onLoaded, so loadCallback learns of the load first.
        interstitialListener.onLoaded();
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }
}
