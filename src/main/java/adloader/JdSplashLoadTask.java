/*
 * Starts one JD splash ad request for posId. It registers a JdAdManager in session.jdHolders and
 * fills it from the session and the constructor arguments. The same call that logs the load also
 * sets timedOut. A 2000 ms message carrying posId is queued and the load is reported. A JADSlot is
 * then built with pixel sizes, a 1.5 tolerate time and a skip time of 5, and passed to a JADSplash
 * whose loadAd gets the JdSplashListener.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import core.HashUtil;
import ad.fullscreen.SplashSession;
import ads.JdAdManager;
import ads.JdSplashListener;
import util.StringUtil;

/**
 * 京东开屏广告加载任务
 */
public class JdSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public JdSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        // put replaces any earlier manager for this posId, so the following get returns the new
        // one.
        session.jdHolders.put(posId, new JdAdManager());
        JdAdManager jto = session.jdHolders.get(posId);
        // session.discount goes into discountRate and the priority argument into priceCents.
        jto.bidding = bidding;
        jto.discountRate = session.discount;
        jto.priceCents = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        int width = session.width;
        int height = session.height;
        SplashAdCallback splashCallback = session.splashCallback;
        jto.callback = callback;
        jto.requestId = requestId;
        jto.logTag = "splash";

        String requestKey = StringUtil.buildString(new StringBuilder(), jto.logTag, "-load");
        // timedOut is set from StringUtil.logAndGet's return value with false as its last
        // argument, and the same call logs "splash-load" or "splash-load-bidding".
        jto.timedOut = Boolean.valueOf(StringUtil.logAndGet("jd-", posId, jto.bidding ? StringUtil.concat(requestKey, "-bidding") : requestKey, false));

        Message message = new Message();
        message.obj = posId;
        jto.timeoutHandler.sendMessageDelayed(message, 2000);
        AdReporter.reportLoad("jd", posId, requestId);

        // The width and height come from the session through HashUtil.dpToPx, and the skip button
        // is left visible.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(posId)
                .setSize(HashUtil.dpToPx(context, width), HashUtil.dpToPx(context, height))
                .setTolerateTime(1.5f)
                .setSkipTime(5)
                .setSkipButtonHidden(false)
                .build();

        jto.splashAd = new JADSplash(context, slot);
        // The listener is passed to loadAd rather than to the constructor, and it gets the
        // manager, ids, both callbacks and the context.
        jto.splashAd.loadAd(new JdSplashListener(jto, posId, requestId, callback, splashCallback, context, adId));

    }
}
