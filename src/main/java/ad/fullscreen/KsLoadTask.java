package ad.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Message;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import ads.KsAdHolder;
import ads.KsFullScreenAdListener;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;

import util.StringUtil;

/**
 * Runs on AdConfig.mainHandler. It creates or reuses the KsAdHolder for this ad unit and starts a
 * full-screen video load.
 */
public class KsLoadTask implements Runnable {
    private final FullScreenAdManager outer;
    private final String posId;
    private final boolean bidding;
    private final String token;
    private final int sort;
    private final AdCallback callback;

    public KsLoadTask(FullScreenAdManager outer, String posId, boolean bidding, String signal, int sort, AdCallback cb) {
        this.outer = outer;
        this.posId = posId;
        this.bidding = bidding;
        this.token = signal;
        this.sort = sort;
        this.callback = cb;
    }

    @Override
    public void run() {
        // biddingEnabled is set only on creation; a reused holder keeps its first value.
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
        // Orientation is read from the activity at load time, not when the ad is shown.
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
        // Timeout message delivered to the holder's handler after 2000 ms.
        Message msg = StringUtil.timeoutMessage(false, holder.loadedFlags, adTag);
        msg.obj = adTag;
        holder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        // The ad unit id must be numeric; Long.valueOf throws NumberFormatException otherwise.
        KsScene scene = new KsScene.Builder(Long.valueOf(adTag)).build();
        AdReporter.reportRequest("ks", adTag, reqId);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsFullScreenAdListener(holder, adTag, reqId, cb, act, container, outer.innerListener));
    }
}
