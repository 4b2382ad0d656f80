/*
 * Starts one Sigmob splash ad request for posId. It registers a SigSdk in session.sigHolders and
 * fills it from the session and the constructor arguments, calling prepare() before the callback
 * and tags are set. A 2000 ms message carrying posId is queued. A WindSplashAdRequest with a 2000
 * fetch delay is built, the load is reported, and a WindSplashAD with SigSplashAdListener is
 * created. In bidding mode a bid floor is set before loadAd.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.SigSdk;
import ads.SigSplashAdListener;
import util.StringUtil;

/**
 * Sigmob开屏广告加载任务
 */
public class SigmobSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String  posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public SigmobSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.sigHolders.put(posId, new SigSdk());
        SigSdk sto = session.sigHolders.get(posId);
        sto.biddingEnabled = bidding;
        // The discount goes into ecpm and the priority argument into priority.
        sto.ecpm = session.discount;
        sto.priority = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        SplashAdCallback splashCallback = session.splashCallback;
        sto.prepare();
        sto.callback = callback;
        sto.requestId = requestId;
        sto.adChannel = 1;
        sto.logTag = "splash";
        String loadKey = StringUtil.buildString(new StringBuilder(), sto.logTag, "-load");
        StringUtil.logEvent("sig-", posId, sto.biddingEnabled ? StringUtil.concat(loadKey, "-bidding") : loadKey);

        // StringUtil.newMessage builds the message from sto.handledFlags, and its obj is then set
        // to posId.
        Message message = StringUtil.newMessage(false, sto.handledFlags, posId);
        message.obj = posId;
        sto.timeoutHandler.sendMessageDelayed(message, 2000);
        // The request takes posId plus an empty string and null as its other two arguments, and
        // auto-hide stays enabled.
        WindSplashAdRequest request = new WindSplashAdRequest(posId, "", null);
        request.setDisableAutoHideAd(false);
        request.setFetchDelay(2000);

        AdReporter.reportLoad("sig", posId, requestId);
        sto.splashAd = new WindSplashAD(request, new SigSplashAdListener(sto, context, adId, posId, requestId, splashCallback, callback));
        // The floor is the priority argument stored at the top of run(). It must be set after the
        // ad object exists and before loadAd is called.
        if (sto.biddingEnabled) {
            sto.splashAd.setBidFloor(sto.priority);
        }
        sto.splashAd.loadAd();

    }
}
