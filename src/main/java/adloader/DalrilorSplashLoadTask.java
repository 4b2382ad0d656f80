/*
 * Starts one Dalrilor splash ad request for posId. It registers a SplashAdHolder in
 * session.splashHolders and fills it from the session and the constructor arguments. The static
 * app key is written, the load is logged and reported, and a 2000 ms message carrying posId is
 * queued on the holder's timeoutHandler. Then a SplashAd with a DalrilorSplashListener and a 2000
 * timeout is built and loadAd is called.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.dalrilor.fusion.SplashAd;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.DalrilorSplashListener;
import ads.SplashAdHolder;
import log.Logger;
import util.StringUtil;

/**
 * Loads a Dalrilor splash ad for posId, using AdConfig.dalrilorAppKey.
 */
public class DalrilorSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public DalrilorSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.splashHolders.put(posId, new SplashAdHolder());
        SplashAdHolder sto = session.splashHolders.get(posId);
        sto.biddingEnabled = bidding;
        // session.discount goes into adType and the priority argument into ecpmFloor.
        sto.adType = session.discount;
        sto.ecpmFloor = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        SplashAdCallback splashCallback = session.splashCallback;
        // The static call is made first, and then AdConfig.dalrilorAppKey is written into the same
        // class's field.
        com.dalrilor.fusion.d.b_2.a();
        com.dalrilor.fusion.d.b_2.a = AdConfig.dalrilorAppKey;
        sto.loadCallback = callback;
        // appKey receives the request id, and adCode "splash" becomes the log tag.
        sto.appKey = requestId;
        sto.adCode = "splash";

        String requestMess = StringUtil.buildString(new StringBuilder(), sto.adCode, "-load");
        // Unlike the other tasks this uses Logger.log directly, with the message first and "as-"
        // plus posId as the tag.
        Logger.log(sto.biddingEnabled ? StringUtil.concat(requestMess, "-bidding") : requestMess, "as-" + posId);

        AdReporter.reportLoad("as", posId, requestId);
        // Reset before the message is queued, so each request starts with timedOut at FALSE.
        sto.timedOut = Boolean.FALSE;
        Message message = new Message();
        message.obj = posId;
        sto.timeoutHandler.sendMessageDelayed(message, 2000);
        // The second argument is null and the last is 2000, which matches the queued message's
        // delay.
        sto.splashAd = new SplashAd(context, null, posId, new DalrilorSplashListener(sto, posId, requestId, callback, splashCallback, context, adId), 2000);
        sto.splashAd.loadAd();

    }
}
