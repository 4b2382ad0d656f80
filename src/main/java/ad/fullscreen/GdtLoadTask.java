package ad.fullscreen;

import android.app.Activity;
import android.os.Message;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ads.BiddingAdSession;
import ads.GdtInterstitialListener2;
import ads.GdtMediaListener;

import core.AdCallback;
import core.AdReporter;

import util.StringUtil;

/**
 * Runs on AdConfig.mainHandler. It creates or reuses the BiddingAdSession for this ad unit and
 * starts a full-screen interstitial load.
 */
public class GdtLoadTask implements Runnable {
    private final FullScreenAdManager outer;
    private final String posId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public GdtLoadTask(FullScreenAdManager outer, String posId, boolean bidding, int sort, AdCallback cb) {
        this.outer = outer;
        this.posId = posId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = cb;
    }

    @Override
    public void run() {
        // biddingEnabled is set only on creation; a reused session keeps its first value.
        if (outer.gdtAds.get(posId) == null) {
            BiddingAdSession session = new BiddingAdSession();
            session.biddingEnabled = bidding;
            outer.gdtAds.put(posId, session);
        }

        BiddingAdSession item = outer.gdtAds.get(posId);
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
        // Timeout message delivered to the session's handler after 2000 ms.
        Message msg = StringUtil.timeoutMessage(false, item.requestStatus, adTag);
        msg.obj = adTag;
        item.timeoutHandler.sendMessageDelayed(msg, 2000L);

        AdReporter.reportRequest("gdt", adTag, reqId);
        // Stored on the session before loading, so show(), clearAds and destroyStaleAds can reach
        // it.
        item.interstitialAd = new UnifiedInterstitialAD(activity, adTag, new GdtInterstitialListener2(item, adTag, reqId, cb, activity, container, outer.innerListener));
        GdtMediaListener listener = new GdtMediaListener(item, outer.innerListener);
        item.interstitialAd.setMediaListener(listener);
        // Video autoplays with sound on.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).build();
        item.interstitialAd.setVideoOption(option);
        item.interstitialAd.loadFullScreenAD();
    }
}
