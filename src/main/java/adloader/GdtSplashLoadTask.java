/*
 * Fetches one GDT splash ad for posId without showing it. It registers a BiddingAdSession in
 * session.gdtHolders and copies the bidding flag, the discount and the priority into it. The load
 * is reported first, then the callback and tags are stored and the load is logged. A 2000 ms
 * message carrying posId is queued, and a SplashAD with a GdtSplashListener is built and its
 * fetchAdOnly is called.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.qq.e.ads.splash.SplashAD;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.BiddingAdSession;
import ads.GdtSplashListener;
import util.StringUtil;

/**
 * 广点通开屏广告加载任务
 */
public class GdtSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public GdtSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.gdtHolders.put(posId, new BiddingAdSession());
        BiddingAdSession gto = session.gdtHolders.get(posId);
        gto.biddingEnabled = bidding;
        // The discount goes into priceReduction and the priority argument into price.
        gto.priceReduction = session.discount;
        gto.price = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        SplashAdCallback splashCallback = session.splashCallback;

        // The load is reported before the callback and tags are stored, earlier than in most of
        // the other tasks.
        AdReporter.reportLoad("gdt", posId, requestId);
        gto.callback = callback;
        gto.reportKey = requestId;
        gto.adType = 1;
        gto.logTag = "splash";

        String requestMess = StringUtil.buildString(new StringBuilder(), gto.logTag, "-load");
        StringUtil.logEvent("gdt-", posId, gto.biddingEnabled ? StringUtil.concat(requestMess, "-bidding") : requestMess);

        // The message comes from StringUtil.newMessage using gto.requestStatus, and its obj is
        // then set to posId regardless of what newMessage put there.
        Message message = StringUtil.newMessage(false, gto.requestStatus, posId);
        message.obj = posId;
        gto.timeoutHandler.sendMessageDelayed(message, 2000);
        gto.splashAd = new SplashAD(context, posId, new GdtSplashListener(gto, splashCallback, posId, requestId, callback, context, adId), 2000);
        // fetchAdOnly loads the ad without displaying it, so showing it is left to code outside
        // this task.
        gto.splashAd.fetchAdOnly();
    }
}
