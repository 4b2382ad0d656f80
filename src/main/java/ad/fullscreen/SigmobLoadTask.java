/*
 * Loads one Sigmob interstitial for a FullScreenAdManager, run on AdConfig.mainHandler after
 * loadSigmob has counted the request. It reuses or creates the SigSdk under the ad unit id in
 * outer.sigAds and copies the discount, price and request id into it. It then queues a 2000 ms
 * timeout message carrying the ad id and starts the load with a SigInterstitialListener that
 * reports through the callback and outer.innerListener.
 */
package ad.fullscreen;

import android.app.Activity;
import android.os.Message;

import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import ads.SigInterstitialListener;
import ads.SigSdk;

import core.AdCallback;
import core.AdReporter;

import util.StringUtil;

public class SigmobLoadTask implements Runnable {
    private final FullScreenAdManager outer;
    private final String posId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public SigmobLoadTask(FullScreenAdManager outer, String posId, boolean bidding, int sort, AdCallback cb) {
        this.outer = outer;
        this.posId = posId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = cb;
    }

    @Override
    public void run() {
        // biddingEnabled is set only when the holder is first created; a reused holder keeps its
        // flag.
        if (outer.sigAds.get(posId) == null) {
            SigSdk item = new SigSdk();
            item.biddingEnabled = bidding;
            outer.sigAds.put(posId, item);
        }
        SigSdk item = outer.sigAds.get(posId);
        item.discountRate = outer.discount;
        item.sort = sort;
        Activity activity = outer.activity;
        String reqId = outer.requestId;
        String adTag = posId;
        String container = outer.posId;
        AdCallback cb = callback;
        item.initSdk();
        item.callback = cb;
        item.requestId = reqId;
        item.adType = 4;
        item.logTag = "fullScreen";
        String flag = "sig-";
        String desc = StringUtil.appendAll(new StringBuilder(), item.logTag, "-load");
        if (item.biddingEnabled) {
            desc = StringUtil.concat(desc, "-bidding");
        }
        StringUtil.logJoin(flag, adTag, desc);
        Message msg = StringUtil.timeoutMessage(false, item.requestStatus, adTag);
        msg.obj = adTag;
        item.timeoutHandler.sendMessageDelayed(msg, 2000L);
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(adTag, "", null);
        item.interstitialAd = new WindNewInterstitialAd(request);
        AdReporter.reportRequest("sig", adTag, reqId);
        // The listener is attached before loadAd, so load results always reach the callback and
        // innerListener.
        item.interstitialAd.setWindNewInterstitialAdListener(new SigInterstitialListener(item, adTag, reqId, cb, activity, container, outer.innerListener));
        item.interstitialAd.loadAd();
    }
}
