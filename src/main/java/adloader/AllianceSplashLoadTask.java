/*
 * Starts one SAAlliance splash ad request for posId. It creates a YoutuAdHolder in
 * session.youtuHolders and fills it from the session and the constructor arguments. The holder
 * then goes to SaSplashLoadListener, which receives the SDK result together with both callbacks.
 * If the context is not an Activity, a failure is reported and callback.onFail is called, and the
 * holder stays registered. Otherwise a message carrying posId is queued on the holder's
 * timeoutHandler for 2000 ms, the same value passed to the SDK as its timeout.
 */
package adloader;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.SaSplashLoadListener;
import ads.YoutuAdHolder;
import util.StringUtil;

/**
 * SAAlliance开屏广告加载任务，需要Activity作为context
 */
public class AllianceSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String  posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public AllianceSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        // put replaces any earlier holder for the same posId, so the get on the next line returns
        // this new instance.
        session.youtuHolders.put(posId, new YoutuAdHolder());
        YoutuAdHolder yto = session.youtuHolders.get(posId);
        yto.biddingEnabled = bidding;
        yto.ecpm = session.discount;
        yto.priority = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        int width = session.width;
        int height = session.height;
        SplashAdCallback splashCallback = session.splashCallback;
        yto.callback = callback;
        yto.requestId = requestId;
        yto.logTag = "splash";

        // With the "splash" tag this gives "splash-load", and StringUtil.concat adds "-bidding"
        // when bidding is on.
        String requestKey = StringUtil.buildString(new StringBuilder(), yto.logTag, "-load");
        StringUtil.logEvent("yt-", posId, yto.biddingEnabled ? StringUtil.concat(requestKey, "-bidding") : requestKey);

        // This check runs before any message is queued or any load is reported, so a rejected
        // context produces only the failure report.
        if (!(context instanceof Activity)) {
            AdReporter.reportFail("yt", posId, requestId, "context不属于Activity");
            StringUtil.logFailure("yt-", posId, "-context不属于Activity", yto.logTag);
            if (callback != null) {
                callback.onFail("yt", posId);
            }
            return;
        }
        Activity act = (Activity) context;

        // Cleared before the delayed message is queued, so each request starts with the flag at
        // FALSE.
        yto.loaded = Boolean.FALSE;
        Message message = new Message();
        message.obj = posId;
        yto.timeoutHandler.sendMessageDelayed(message, 2000);
        AdReporter.reportLoad("yt", posId, requestId);
        SAAllianceAdParams params = new SAAllianceAdParams();
        // The image size is fixed at 1080 by 1920, while the express view size comes from the
        // session.
        params.setImageAcceptedWidth(1080);
        params.setImageAcceptedHeight(1920);
        params.setExpressViewAcceptedWidth(width);
        params.setExpressViewAcceptedHeight(height);
        params.setPosId(posId);
        // createSAAllianceAd takes the Activity, which is why the cast above is needed.
        yto.allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(act);
        yto.allianceAd.loadSASplashAd(params, null, 2000,new SaSplashLoadListener(yto, posId, requestId, callback, context, adId, splashCallback));
    }
}
