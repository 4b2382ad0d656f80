/*
 * Starts one Baidu splash ad request for posId. It registers a BaiduAdWrapper in
 * session.baiduHolders and copies the session's ids, the bidding flag and the discount into it. It
 * then logs the load, queues a 2000 ms message carrying posId, and reports the load. Finally it
 * builds a SplashAd whose BaiduSplashListener gets the wrapper and both callbacks, and calls load.
 * The 2000 ms delay matches the "timeout" extra sent to the SDK.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import ad.fullscreen.SplashSession;
import ads.BaiduAdWrapper;
import ads.BaiduSplashListener;
import util.StringUtil;

/**
 * 百度开屏广告加载任务
 */
public class BaiduSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String  posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;


    public BaiduSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        // put replaces any earlier wrapper for this posId, so the following get returns the new
        // one.
        session.baiduHolders.put(posId, new BaiduAdWrapper());
        BaiduAdWrapper bto = session.baiduHolders.get(posId);
        bto.bidding = bidding;
        bto.minEcpm = session.discount;
        // session.discount goes into minEcpm and the priority argument into baseEcpm.
        bto.baseEcpm = priority;

        Context context = session.context;
        String adId = session.adId;
        String requestId = session.requestId;
        int width = session.width;
        int height = session.height;
        SplashAdCallback splashCallback = session.splashCallback;
        bto.callback = callback;
        // slotId receives the request id and scene receives posId.
        bto.slotId = requestId;
        bto.scene = posId;
        bto.adType = 1;
        bto.logTag = "splash";

        String requestMess = StringUtil.buildString(new StringBuilder(), bto.logTag, "-load");
        // A single call both logs "splash-load" (or "splash-load-bidding") and sets timedOut from
        // the value StringUtil.logAndGet returns for the false argument.
        bto.timedOut = Boolean.valueOf(StringUtil.logAndGet("bd-", posId, bto.bidding ? StringUtil.concat(requestMess, "-bidding") : requestMess, false));

        Message message = new Message();
        message.obj = posId;
        bto.timeoutHandler.sendMessageDelayed(message, 2000);
        // reason is set to "203" before the load starts, so the wrapper already holds that code if
        // the listener reads it before any result arrives.
        bto.reason = "203";
        AdReporter.reportLoad("bd", posId, requestId);

        // The session width and height pass through HashUtil.dpToPx before they reach the builder.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .setHeight(HashUtil.dpToPx(context, height))
                .setWidth(HashUtil.dpToPx(context, width))
                .addExtra("timeout", "2000")
                .addExtra("fetchAd", "false")
                .addExtra("use_dialog_frame", "true");
        // The SDK gets the application context, while the listener keeps the original context.
        bto.splashAd = new SplashAd(context.getApplicationContext(), posId, builder.build(), new BaiduSplashListener(bto, posId, requestId, callback, splashCallback, context, adId));
        // The app sid is set after construction and before load().
        bto.splashAd.setAppSid(AdConfig.baiduAppSid);
        bto.splashAd.load();

    }
}
