/*
 * Starts one TopOn splash ad request for posId. It registers an AnyThinkAdHolder in
 * session.anyThinkHolders and stores the bidding flag, the discount and the priority. The same
 * call that logs the load also sets timedOut. A 2000 ms message carrying posId is queued and the
 * load is reported. An ATSplashAd with a TopOnSplashListener and a 2000 timeout is then built and
 * loadAd is called.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.anythink.splashad.api.ATSplashAd;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.AnyThinkAdHolder;
import ads.TopOnSplashListener;
import util.StringUtil;

/**
 * TopOn开屏广告加载任务
 */
public class TopOnSplashLoadTask implements Runnable{
    public final SplashSession session;
    public final String posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public TopOnSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.anyThinkHolders.put(posId, new AnyThinkAdHolder());
        AnyThinkAdHolder tto = session.anyThinkHolders.get(posId);
        // The bidding flag is stored in loading, which also picks the "-bidding" log suffix below.
        tto.loading = bidding;
        // The names do not match the values: session.discount goes into priority, and the priority
        // argument goes into retryCount.
        tto.priority = session.discount;
        tto.retryCount = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        SplashAdCallback splashCallback = session.splashCallback;
        tto.callback = callback;
        // placement receives the request id, and requestTag "splash" is the log tag.
        tto.placement = requestId;
        tto.requestTag = "splash";

        String requestKey = StringUtil.buildString(new StringBuilder(), tto.requestTag, "-load");
        // timedOut takes StringUtil.logAndGet's return value for the false argument, and the same
        // call logs the load.
        tto.timedOut = Boolean.valueOf(StringUtil.logAndGet("tk-", posId, tto.loading ? StringUtil.concat(requestKey, "-bidding") : requestKey, false));

        Message message = new Message();
        message.obj = posId;
        tto.timeoutHandler.sendMessageDelayed(message, 2000);
        AdReporter.reportLoad("tk", posId, requestId);
        // The 2000 passed here matches the delay of the message queued above.
        tto.splashAd = new ATSplashAd(context, posId, new TopOnSplashListener(tto, posId, requestId, callback, splashCallback, context, adId), 2000);
        tto.splashAd.loadAd();
    }
}
