/*
 * Starts one Octopus splash ad request for posId. It registers an OctopusAdHolder in
 * session.zyHolders and copies the bidding flag, the discount and the priority into it. It stores
 * the callback and tags, logs the load, clears timedOut and queues a 2000 ms message carrying
 * posId. It then reports the load and builds the ad object with an OctopusAdListener, keeping it
 * in cto.csjAd.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.OctopusAdHolder;
import ads.OctopusAdListener;
import util.StringUtil;

/**
 * 开屏广告加载任务（Octopus）
 */
public class ZySplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public ZySplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.zyHolders.put(posId, new OctopusAdHolder());
        OctopusAdHolder cto = session.zyHolders.get(posId);
        // The bidding flag goes into ready, which then picks the "-bidding" log suffix.
        cto.ready = bidding;
        cto.ecpm = session.discount;
        cto.priority = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        SplashAdCallback splashCallback = session.splashCallback;
        cto.loadCallback = callback;
        cto.requestId = requestId;
        cto.adChannel = 1;
        cto.logTag = "splash";

        String mess = StringUtil.buildString(new StringBuilder(), cto.logTag, "-load");
        StringUtil.logEvent("zy-", posId, cto.ready ? StringUtil.concat(mess, "-bidding") : mess);

        // Cleared before the message is queued, so each request starts with timedOut false.
        cto.timedOut = false;
        Message message = new Message();
        message.obj = posId;
        cto.timeoutHandler.sendMessageDelayed(message, 2000);
        AdReporter.reportLoad("zy", posId, requestId);
        // The listener gets the holder, ids, both callbacks and the context. The object built here
        // is the holder's only reference to this ad.
        cto.csjAd = new com.octopus.ad.t_2(context, posId, new OctopusAdListener(cto, posId, requestId, callback, context, adId, splashCallback));

    }
}
