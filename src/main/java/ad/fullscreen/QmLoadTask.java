/*
 * Runs on the main handler after loadQm has counted the request. It registers a fresh
 * HailiangAdHolder for the slot in the manager's qmAds map and copies in the manager's discount
 * value, request id, listener and callback. It then queues a 2000 ms timeout message and asks the
 * SDK's shared manager for a request object to start the load. If no request object is available,
 * the load fails at once instead of waiting for the timeout.
 */
package ad.fullscreen;

import android.os.Message;

import core.AdCallback;
import core.AdReporter;
import ads.HailiangAdHolder;
import ads.HailiangAdLoadListener;
import ad.callback.AdListener4;
import util.StringUtil;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdRequest;

import java.util.HashMap;

/**
 * qm 平台激励视频加载任务，投递到主线程 Handler 执行。
 */
public class QmLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public QmLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }
    @Override
    public void run() {
        HashMap<String, HailiangAdHolder> map = manager.qmAds;
        HailiangAdHolder newHolder = new HailiangAdHolder();
        newHolder.biddingMode = bidding;
        map.put(adId, newHolder);
        HailiangAdHolder adHolder = manager.qmAds.get(adId);
        adHolder.discountRate = manager.mediaId;
        adHolder.minEcpm = sort;

        String aid = manager.adId;
        String reqId = manager.requestId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;
        adHolder.appId = aid;
        adHolder.slotId = adId;
        adHolder.requestId = reqId;
        adHolder.rewardListener = parentListener;
        adHolder.callback = loadCallback;
        adHolder.sourceName = "reward";
        StringUtil.logLoadStart("qm-", adId, adHolder.biddingMode ? StringUtil.concat("reward-load", "-bidding") : "reward-load");
        adHolder.errorCode = "101";
        // The timeout message is built from the same handledFlags map that the failure branch
        // below marks for this slot.
        Message msg = StringUtil.createTimeoutMessage(false, adHolder.handledFlags, adId);
        msg.obj = adId;
        adHolder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        AdReporter.reportLoadStart("qm", adId, reqId);
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam param = new AdRequestParam.Builder().adslotID(adId).adType(4).adLoadListener(new HailiangAdLoadListener(adHolder, adId, reqId, loadCallback)).build();
        // When createAdRequest returns null, the slot is marked in handledFlags, the failure is
        // reported and logged, and the callback's onLoadFailed is called right away; the timeout
        // message queued above stays pending.
        if (adRequest != null) {
            adRequest.invokeADV(param);
        } else {
            adHolder.handledFlags.put(adId, Boolean.TRUE);
            AdReporter.reportLoadFailure("qm", adId, reqId, "IMultiAdRequest=null");
            StringUtil.logEvent("qm-", adId, "-IMultiAdRequest=null", adHolder.sourceName);
            loadCallback.onLoadFailed("qm", adId);
        }
    }
}
