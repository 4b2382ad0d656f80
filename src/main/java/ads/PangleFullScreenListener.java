/*
 * Handles one TTAdNative full-screen video load for posId. pangleState.timeoutFlags ensures that
 * only the first of onError and onFullScreenVideoAdLoad acts. Each report, log and load callback
 * here is tagged with pangleState.platform rather than a fixed string. A loaded ad is stored as
 * pendingFullScreenAd, its price is reduced and reported, and its events are bound through
 * pangleState. Then loadCallback.onReady runs, followed by interactionCallback.onLoaded.
 */
package ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import core.AdCallback;
import core.AdReporter;
import ad.callback.AdInteractionCallback2;
import util.StringUtil;

//穿山甲全屏广告
public class PangleFullScreenListener implements TTAdNative.FullScreenVideoAdListener {
    public final AdSdkManager pangleState;
    public final String posId;
    public final AdCallback loadCallback;
    public final String reqId;
    public final Context context;
    public final String appKey;
    public final AdInteractionCallback2 interactionCallback;

    public PangleFullScreenListener(AdSdkManager pangleState, String posId, AdCallback loadCallback, String reqId, Context context, String appKey, AdInteractionCallback2 interactionCallback) {
        this.pangleState = pangleState;
        this.posId = posId;
        this.loadCallback = loadCallback;
        this.reqId = reqId;
        this.context = context;
        this.appKey = appKey;
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void onError(int code, String msg) {
        if (pangleState.timeoutFlags.get(posId)) {
            return;
        }
        pangleState.timeoutFlags.put(posId, true);
        // On error the load callback is told first; logging and reporting follow.
        loadCallback.onFail(pangleState.platform, posId);
        StringUtil.appendMessageAndLog(new StringBuilder().append(pangleState.platform).append("-").append(posId).append("-").append(code).append("---"), msg, "Interstitial");
        AdReporter.reportLoadError(pangleState.platform, posId, reqId, code);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (pangleState.timeoutFlags.get(posId)) {
            return;
        }
        pangleState.timeoutFlags.put(posId, true);
        pangleState.pendingFullScreenAd = ad;
        // No floor check is made here; ecpm is always reduced by discountRate parts in 10000. For
        // example, 600 with 2000 gives (int)(600 * 0.8) = 480, and that value is reported and
        // passed to onReady.
        pangleState.ecpm = (int) (pangleState.ecpm * ((10000 - pangleState.discountRate) / 10000.0));
        AdReporter.reportBidPrice(pangleState.platform, pangleState.ecpm, pangleState.discountRate, posId, reqId);
        pangleState.bindFullScreenVideoListener(context, appKey, reqId,ad, interactionCallback);
        //广告ready
        loadCallback.onReady(pangleState.platform, posId, pangleState.ecpm);
        interactionCallback.onLoaded();
    }

    /**
     * Caching callbacks are ignored, so readiness is signalled on load, not on cache.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }
}
