/*
 * Holds the Kuaishou load logic for a FullScreenAdManager, a NativeAdLoader or a RewardAdManager,
 * selected by the constructor; run() dispatches on whichever reference is set. Every path stores
 * the caller's discount or mediaId as adSeq and the price as bidPosition, and initializes the SDK
 * with AdConfig.ksAppId. Each then queues a 2000 ms timeout message carrying the ad id and loads
 * through KsAdSDK's load manager. The ad unit id is parsed as a long for the KsScene, so it must
 * be numeric.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Message;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import ads.KsAdHolder;
import ads.KsFullScreenAdListener;
import ads.KsNativeListener;
import ads.KsRewardAdListener;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;

import ad.callback.AdListener4;
import util.StringUtil;

import java.util.HashMap;

/**
 * Runs on AdConfig.mainHandler. It creates or reuses the KsAdHolder for this ad unit and starts a
 * full-screen video load.
 * Built from a NativeAdLoader it runs on the main thread and registers the holder in loader.ksAds
 * before loading. The bid token is stored as appId.
 * Built from a RewardAdManager it is the 快手平台激励视频加载任务.
 */
public class KsLoadTask implements Runnable {
    private final FullScreenAdManager outer;
    /**
     * Only one of outer, loader and manager is set by each constructor; the other two are set to
     * null, and run() checks loader first, then manager.
     */
    private final NativeAdLoader loader;
    private final RewardAdManager manager;
    private final String posId;
    private final String adId;
    private final boolean bidding;
    /**
     * Bid token taken from the config entry; it is "" when the entry has none, because the caller
     * reads it with optString.
     */
    private final String token;
    private final int sort;
    private final AdCallback callback;

    public KsLoadTask(FullScreenAdManager outer, String posId, boolean bidding, String signal, int sort, AdCallback cb) {
        this.outer = outer;
        this.loader = null;
        this.manager = null;
        this.posId = posId;
        this.adId = posId;
        this.bidding = bidding;
        this.token = signal;
        this.sort = sort;
        this.callback = cb;
    }

    public KsLoadTask(
            NativeAdLoader loader,
            String adId,
            boolean bidding,
            String token,
            int sort,
            AdCallback callback
    ) {
        this.outer = null;
        this.loader = loader;
        this.manager = null;
        this.posId = adId;
        this.adId = adId;
        this.bidding = bidding;
        this.token = token;
        this.sort = sort;
        this.callback = callback;
    }

    public KsLoadTask(RewardAdManager manager, String adId, boolean bidding, String token, int sort, AdCallback callback) {
        this.outer = null;
        this.loader = null;
        this.manager = manager;
        this.posId = adId;
        this.adId = adId;
        this.bidding = bidding;
        this.token = token;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (loader != null) {
            runNative();
            return;
        }
        if (manager != null) {
            runReward();
            return;
        }
        // The full-screen path reuses an existing holder and keeps its first biddingEnabled, while
        // the other two paths always put in a new holder.
        if (outer.ksAds.get(posId) == null) {
            KsAdHolder item = new KsAdHolder();
            item.biddingEnabled = bidding;
            outer.ksAds.put(posId, item);
        }
        KsAdHolder holder = outer.ksAds.get(posId);

        holder.adSeq = outer.discount;
        holder.appId = token;
        holder.bidPosition = sort;
        Activity act = outer.activity;
        String reqId = outer.requestId;
        String adTag = posId;
        String container = outer.posId;
        AdCallback cb = callback;

        holder.initSdk(act, AdConfig.ksAppId);
        // landscape comes from the activity's requested orientation at load time; only
        // SCREEN_ORIENTATION_LANDSCAPE counts, not the sensor or reverse landscape values.
        holder.landscape = act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        holder.callback = cb;
        holder.slotName = reqId;
        holder.adType = 4;
        holder.contentPageId = adTag;
        holder.sdkLogTag = "fullScreen";

        String prefix = "ks-";
        String tag = StringUtil.appendAll(new StringBuilder(), holder.sdkLogTag, "-load");
        if (holder.biddingEnabled) {
            tag = StringUtil.concat(tag, "-bidding");
        }
        StringUtil.logJoin(prefix, adTag, tag);
        Message msg = StringUtil.timeoutMessage(false, holder.loadedFlags, adTag);
        msg.obj = adTag;
        holder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        // Long.valueOf throws NumberFormatException for a non-numeric id, and it is called before
        // the request is reported.
        KsScene scene = new KsScene.Builder(Long.valueOf(adTag)).build();
        AdReporter.reportRequest("ks", adTag, reqId);
        // Full-screen results come back through KsFullScreenAdListener, which receives the
        // container position id and outer.innerListener.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsFullScreenAdListener(holder, adTag, reqId, cb, act, container, outer.innerListener));
    }

    /**
     * Native path: a new holder always replaces any earlier one and the loaded flag for this id is
     * set to false. The load goes through loadNativeAd with a KsNativeListener that receives no
     * parent listener.
     */
    private void runNative() {
        KsAdHolder holder = new KsAdHolder();
        holder.biddingEnabled = bidding;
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
        if (ad.biddingEnabled) logTag += "-bidding";
        StringUtil.logDebug("ks-", adId, logTag);
        // The loaded flag is set to false before the timeout is queued, so the delayed message
        // finds an entry for this id.
        ad.loadedFlags.put(adId, false);
        KsScene scene = new KsScene.Builder(Long.valueOf(adId)).build();
        AdReporter.reportRequest("ks", adId, requestId);
        Message msg = new Message();
        msg.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(msg, 2000);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsNativeListener(ad, adId, requestId, callback));
    }

    /**
     * Reward path: like runNative, but it reports with reportLoadStart and loads through
     * loadRewardVideoAd, passing the manager's advert id, context and innerListener to
     * KsRewardAdListener.
     */
    private void runReward() {
        HashMap<String, KsAdHolder> map = manager.ksAds;
        KsAdHolder newHolder = new KsAdHolder();
        newHolder.biddingEnabled = bidding;
        map.put(adId, newHolder);
        KsAdHolder adHolder = manager.ksAds.get(adId);
        adHolder.adSeq = manager.mediaId;
        adHolder.appId = token;
        adHolder.bidPosition = sort;
        Context appContext = manager.context;
        String reqId = manager.requestId;
        String aid = manager.adId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;
        adHolder.initSdk(appContext, AdConfig.ksAppId);
        adHolder.callback = loadCallback;
        adHolder.contentPageId = adId;
        adHolder.slotName = reqId;
        adHolder.adType = 5;
        adHolder.sdkLogTag = "reward";
        StringUtil.logLoadStart("ks-", adId, adHolder.biddingEnabled ? StringUtil.concat("reward-load", "-bidding") : "reward-load");
        adHolder.loadedFlags.put(adId, Boolean.FALSE);
        KsScene scene = new KsScene.Builder(Long.valueOf(adId)).build();
        AdReporter.reportLoadStart("ks", adId, reqId);
        Message msg = new Message();
        msg.obj = adId;
        // The timeout is queued just before the reward load starts, carrying the ad id as obj.
        adHolder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsRewardAdListener(adHolder, adId, reqId, loadCallback, appContext, aid, parentListener));
    }
}
