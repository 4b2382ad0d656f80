/*
 * Starts one Kuaishou splash ad request for posId. It registers a KsAdHolder in session.ksHolders
 * and stores the bidding flag, the discount, adTag and the priority. The SDK is initialised
 * through the holder with AdConfig.ksAppKey. The load is logged and a 2000 ms message carrying
 * posId is queued. A KsScene is then built from posId and the load manager is asked for a splash
 * ad, with KsSplashListener receiving the result.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.KsAdHolder;
import ads.KsSplashListener;
import util.StringUtil;

/**
 * 快手开屏广告加载任务
 */
public class KuaishouSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String  posId;
    public final String adTag;
    public final int priority;
    public final AdCallback callback;
    public final boolean bidding;

    /**
     * Unlike the other splash tasks, this constructor takes adTag, placed between bidding and
     * priority.
     */
    public KuaishouSplashLoadTask(SplashSession session, String posId, boolean bidding, String adTag, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.adTag = adTag;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.ksHolders.put(posId, new KsAdHolder());
        KsAdHolder kto = session.ksHolders.get(posId);
        kto.biddingEnabled = bidding;
        // session.discount goes into adSeq, adTag into appId, and priority into bidPosition.
        kto.adSeq = session.discount;
        kto.appId = adTag;
        kto.bidPosition = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        SplashAdCallback splashCallback = session.splashCallback;
        // initSdk runs before the callback and tags are set on the holder.
        kto.initSdk(context, AdConfig.ksAppKey);
        kto.callback = callback;
        // slotName receives the request id and contentPageId receives posId.
        kto.slotName = requestId;
        kto.adType = 1;
        kto.contentPageId = posId;
        kto.sdkLogTag = "splash";

        String requestMess = StringUtil.buildString(new StringBuilder(), kto.sdkLogTag, "-load");
        StringUtil.logEvent("ks-", posId, kto.biddingEnabled ? StringUtil.concat(requestMess, "-bidding") : requestMess);

        // StringUtil.newMessage builds the message from kto.loadedFlags, and its obj is then set
        // to posId.
        Message message = StringUtil.newMessage(false, kto.loadedFlags, posId);
        message.obj = posId;
        kto.timeoutHandler.sendMessageDelayed(message, 2000);
        // posId must be a decimal number for Long.valueOf. Otherwise a NumberFormatException is
        // thrown here, after the message is already queued and before the load is reported.
        KsScene scene = new KsScene.Builder(Long.valueOf(posId)).build();
        AdReporter.reportLoad("ks", posId, requestId);
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene,new KsSplashListener(kto, posId, requestId, callback, context, adId, splashCallback));

    }
}
