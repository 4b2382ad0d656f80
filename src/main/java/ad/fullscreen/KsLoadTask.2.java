package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import ads.KsAdHolder;
import ads.KsNativeListener;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;

import util.StringUtil;

/**
 * Runs on the main thread and registers the holder in loader.ksAds before loading. The bid token
 * is stored as appId.
 */
public class KsLoadTask implements Runnable {
    private final NativeAdLoader loader;
    private final String adId;
    private final boolean bidding;
    private final String token;
    private final int sort;
    private final AdCallback callback;

    public KsLoadTask(
            NativeAdLoader loader,
            String adId,
            boolean bidding,
            String token,
            int sort,
            AdCallback callback
    ) {
        this.loader = loader;
        this.adId = adId;
        this.bidding = bidding;
        this.token = token;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        KsAdHolder holder = new KsAdHolder();
        holder.bidding = bidding;
        loader.ksAds.put(adId, holder);
        KsAdHolder ad = loader.ksAds.get(adId);
        ad.appId = token;
        ad.adSeq = loader.mediaId;
        ad.bidPosition = sort;

        Context context = loader.context;
        String requestId = loader.requestId;
        String adId = this.adId;

        ad.initSdk(context, AdConfig.ksAppId);
        ad.callback = callback;
        ad.contentPageId = adId;
        ad.slotName = requestId;
        ad.adType = 5;
        ad.sdkLogTag = "renderNative";
        String logTag = ad.sdkLogTag + "-load";
        if (ad.bidding) logTag += "-bidding";
        StringUtil.logDebug("ks-", adId, logTag);
        // Marks adId as not loaded and queues a 2000 ms timeout message before the request. adId
        // must be numeric, or Long.valueOf throws NumberFormatException.
        ad.loadedFlags.put(adId, false);
        KsScene scene = new KsScene.Builder(Long.valueOf(adId)).build();
        AdReporter.reportRequest("ks", adId, requestId);
        Message msg = new Message();
        msg.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(msg, 2000);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsNativeListener(ad, adId, requestId, callback));
    }
}
