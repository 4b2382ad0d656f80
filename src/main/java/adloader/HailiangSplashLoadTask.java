/*
 * Starts one Hailiang splash ad request for posId. It registers a HailiangAdHolder in
 * session.hailiangHolders, and stores the splash callback, ids and tags on it. A 2000 ms message
 * carrying posId is queued, and then the load is reported. A request object is taken from
 * AiClkAdManager, and a parameter set is built with adType 6 and a QmLoadListener. That parameter
 * set is sent when the request object exists.
 */
package adloader;

import android.os.Message;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdRequest;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import ad.fullscreen.SplashSession;
import ads.HailiangAdHolder;
import ads.QmLoadListener;
import util.StringUtil;

/**
 * Hailiang开屏广告加载任务
 */

public class HailiangSplashLoadTask implements Runnable {
    public final SplashSession session;
    public final String posId;
    public final boolean bidding;
    public final int priority;
    public final AdCallback callback;

    public HailiangSplashLoadTask(SplashSession session, String posId, boolean bidding, int priority, AdCallback callback) {
        this.session = session;
        this.posId = posId;
        this.bidding = bidding;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.hailiangHolders.put(posId, new HailiangAdHolder());
        HailiangAdHolder hto = session.hailiangHolders.get(posId);
        hto.biddingMode = bidding;
        // The discount goes into discountRate and the priority argument into minEcpm.
        hto.discountRate = session.discount;
        hto.minEcpm = priority;

        String adId = session.adId;
        String requestId = session.requestId;
        SplashAdCallback splashCallback = session.splashCallback;
        hto.splashListener = splashCallback;
        hto.callback = callback;
        // appId receives the session's adId and slotId receives posId.
        hto.appId = adId;
        hto.slotId = posId;
        hto.requestId = requestId;
        hto.sourceName = "splash";
        String loadMess = StringUtil.buildString(new StringBuilder(), hto.sourceName, "-load");
        StringUtil.logEvent("qm-", posId, hto.biddingMode ? StringUtil.concat(loadMess, "-bidding") : loadMess);

        // The message's obj is overwritten with posId after StringUtil.newMessage builds it from
        // hto.handledFlags.
        Message message = StringUtil.newMessage(false, hto.handledFlags, posId);
        message.obj = posId;
        // errorCode is set to "101" before the message is queued, so the holder carries that code
        // from the start of the request.
        hto.errorCode = "101";
        hto.timeoutHandler.sendMessageDelayed(message, 2000);
        AdReporter.reportLoad("qm", posId, requestId);
        hto.adRequest = AiClkAdManager.getInstance().createAdRequest();
        // The parameter set is kept on hto.requestParam and also held locally for the send below.
        AdRequestParam param = hto.requestParam = new AdRequestParam.Builder()
                .adslotID(posId)
                .adType(6)
                .adLoadListener(new QmLoadListener(hto, posId, requestId, callback, splashCallback))
                .build();
        IMultiAdRequest adRequest = hto.adRequest;
        // The 2000 ms message queued above stays pending in both branches, and requestParam is
        // stored even when no request is sent.
        if (adRequest != null) {
            adRequest.invokeADV(param);
        } else {
            // 请求对象创建失败时，稍后发送 what=111 的消息
            message = new Message();
            message.what = 111;
            hto.timeoutHandler.sendMessageDelayed(message, 300);
        }
    }
}
