/*
 * Holds the GDT load logic for three callers, selected by the constructor used: a
 * FullScreenAdManager for a full-screen interstitial, a NativeAdLoader for a native unified ad, or
 * a RewardAdManager for a reward video. run() dispatches on whichever of these references is
 * non-null. Each path fills a BiddingAdSession with the price, request id, ad type and log tag. It
 * then queues a 2000 ms timeout message carrying the ad id, reports the request and starts the SDK
 * load with a listener that reports through the given callback.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import ads.BiddingAdSession;
import ads.GdtInterstitialListener2;
import ads.GdtMediaListener;
import ads.GdtNativeListener;
import ads.GdtRewardListener;

import core.AdCallback;
import core.AdReporter;

import download.DownloadConfirmHelper;
import ad.callback.AdListener4;
import ad.callback.AdListener3;
import log.Logger;
import util.StringUtil;

import java.util.HashMap;

/**
 * Runs on AdConfig.mainHandler. It creates or reuses the BiddingAdSession for this ad unit and
 * starts a full-screen interstitial load.
 * Built from a NativeAdLoader it runs on the main thread. It registers a session under adId in
 * loader.gdtAds before loading, so listeners and reportResult can find it. A repeated adId
 * replaces the earlier session.
 * Built from a RewardAdManager it is the 腾讯GDT平台激励视频加载任务.
 */
public class GdtLoadTask implements Runnable {
    private final FullScreenAdManager outer;
    /**
     * Only one of outer, loader and manager is set by each constructor; the other two are set to
     * null.
     */
    private final NativeAdLoader loader;
    private final RewardAdManager manager;
    private final String posId;
    /**
     * posId and adId always hold the same value; the full-screen path reads posId, and the other
     * two paths read adId.
     */
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public GdtLoadTask(FullScreenAdManager outer, String posId, boolean bidding, int sort, AdCallback cb) {
        this.outer = outer;
        this.loader = null;
        this.manager = null;
        this.posId = posId;
        this.adId = posId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = cb;
    }

    public GdtLoadTask(
            NativeAdLoader loader,
            String adId,
            boolean bidding,
            int sort,
            AdCallback callback
    ) {
        this.outer = null;
        this.loader = loader;
        this.manager = null;
        this.posId = adId;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }

    public GdtLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.outer = null;
        this.loader = null;
        this.manager = manager;
        this.posId = adId;
        this.adId = adId;
        this.bidding = bidding;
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
        // The full-screen path reuses an existing session for the id and keeps its original
        // biddingEnabled, while runNative and runReward always replace the session.
        if (outer.gdtAds.get(posId) == null) {
            BiddingAdSession session = new BiddingAdSession();
            session.biddingEnabled = bidding;
            outer.gdtAds.put(posId, session);
        }

        BiddingAdSession item = outer.gdtAds.get(posId);
        // The manager's discount becomes the session's price reduction and the entry's sort
        // becomes its price.
        item.priceReduction = outer.discount;
        item.price = sort;
        Activity activity = outer.activity;
        String reqId = outer.requestId;
        String adTag = posId;
        String container = outer.posId;
        AdCallback cb = callback;

        item.callback = cb;
        item.reportKey = reqId;
        item.adType = 4;
        item.logTag = "fullScreen";
        String desc = StringUtil.appendAll(new StringBuilder(), item.logTag, "-load");
        if (item.biddingEnabled) {
            desc = StringUtil.concat(desc, "-bidding");
        }
        StringUtil.logJoin("gdt-", adTag, desc);
        Message msg = StringUtil.timeoutMessage(false, item.requestStatus, adTag);
        msg.obj = adTag;
        item.timeoutHandler.sendMessageDelayed(msg, 2000L);

        AdReporter.reportRequest("gdt", adTag, reqId);
        // Both the interstitial listener and the media listener receive outer.innerListener, which
        // forwards events to the caller of the manager.
        item.interstitialAd = new UnifiedInterstitialAD(activity, adTag, new GdtInterstitialListener2(item, adTag, reqId, cb, activity, container, outer.innerListener));
        GdtMediaListener listener = new GdtMediaListener(item, outer.innerListener);
        item.interstitialAd.setMediaListener(listener);
        // Video plays with sound, since muted auto-play is turned off.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).build();
        item.interstitialAd.setVideoOption(option);
        item.interstitialAd.loadFullScreenAD();
    }

    /**
     * Native path: the loader's mediaId becomes the price reduction and its callback is passed to
     * GdtNativeListener. A minimum video duration of 10 is set, and a single ad is requested with
     * loadData(1).
     */
    private void runNative() {
        BiddingAdSession session = new BiddingAdSession();
        session.biddingEnabled = bidding;
        loader.gdtAds.put(adId, session);
        BiddingAdSession ad = loader.gdtAds.get(adId);
        ad.priceReduction = loader.mediaId;
        ad.price = sort;

        Context context = loader.context;
        String advertId = loader.advertId;
        String requestId = loader.requestId;
        AdListener3 parentCallback = loader.callback;

        ad.callback = callback;
        ad.reportKey = requestId;
        ad.adType = 11;
        ad.logTag = "renderNative";
        String logTag = ad.logTag + "-load";
        if (ad.biddingEnabled)
            logTag += "-bidding";
        AdReporter.reportRequest("gdt", adId, requestId);
        Logger.debug(logTag, "gdt-"+adId);
        Message msg = StringUtil.obtainMessage(false, ad.requestStatus, adId);
        // obj carries the ad id, as in the other paths, so the delayed message identifies this
        // load.
        msg.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(msg, 2000);
        ad.nativeAd = new NativeUnifiedAD(context, adId, new GdtNativeListener(ad, adId, requestId, callback, context, advertId, parentCallback));
        ad.nativeAd.setMinVideoDuration(10);
        ad.nativeAd.loadData(1);

    }

    /**
     * Reward path: the manager's mediaId becomes the price reduction, and its advert id and
     * innerListener are handed to GdtRewardListener. The request status for the slot is set to
     * false before loading, and downloads go through DownloadConfirmHelper's confirm listener.
     */
    private void runReward() {
        HashMap<String, BiddingAdSession> map = manager.gdtAds;
        BiddingAdSession newHolder = new BiddingAdSession();
        newHolder.biddingEnabled = bidding;
        map.put(adId, newHolder);
        BiddingAdSession adHolder = manager.gdtAds.get(adId);

        adHolder.priceReduction = manager.mediaId;
        adHolder.price = sort;

        Context context = manager.context;
        String reqId = manager.requestId;
        String slotId = adId;
        String aid = manager.adId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;
        StringUtil.logLoadStart("gdt-", slotId, adHolder.biddingEnabled ? StringUtil.concat("reward-load", "-bidding") : "reward-load");
        adHolder.callback = loadCallback;
        adHolder.reportKey = reqId;
        adHolder.adType = 5;
        adHolder.logTag = "reward";

        adHolder.requestStatus.put(slotId, Boolean.FALSE);
        AdReporter.reportLoadStart("gdt", slotId, reqId);
        adHolder.rewardVideoAd = new RewardVideoAD(context, slotId, new GdtRewardListener(adHolder, slotId, reqId, loadCallback, context, aid, parentListener));
        adHolder.rewardVideoAd.setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
        Message msg = new Message();
        msg.obj = slotId;
        // The timeout is queued after the ad object is built but before loadAD, so it is already
        // running when the load starts.
        adHolder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        adHolder.rewardVideoAd.loadAD();
    }
}
