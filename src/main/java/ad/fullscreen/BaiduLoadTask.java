/*
 * Loads one Baidu full-screen video ad for a FullScreenAdManager, run on AdConfig.mainHandler
 * after loadBaidu has counted the request. It reuses or creates the BaiduAdWrapper stored under
 * the ad unit id in outer.bdAds and copies the manager's discount, request id and activity into
 * it. It then queues a 2000 ms timeout message, reports the request and starts the SDK load.
 * BdFullScreenListener reports back through the given callback and outer.innerListener.
 */
package ad.fullscreen;

import android.app.Activity;
import android.os.Message;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import ads.BaiduAdWrapper;
import ads.BdFullScreenListener;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;

import util.StringUtil;

public class BaiduLoadTask implements Runnable {
    private final FullScreenAdManager outer;
    private final String posId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public BaiduLoadTask(FullScreenAdManager outer, String posId, boolean bidding, int sort, AdCallback cb) {
        this.outer = outer;
        this.posId = posId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = cb;
    }

    @Override
    public void run() {
        // The bidding flag is set only when the wrapper is first created, so a later task for the
        // same ad unit reuses the wrapper and keeps its earlier flag.
        if (outer.bdAds.get(posId) == null) {
            BaiduAdWrapper item = new BaiduAdWrapper();
            item.bidding = bidding;
            outer.bdAds.put(posId, item);
        }
        BaiduAdWrapper wrapper = outer.bdAds.get(posId);

        wrapper.minEcpm = outer.discount;
        wrapper.baseEcpm = sort;
        Activity act = outer.activity;
        String reqId = outer.requestId;
        String adTag = posId;
        String container = outer.posId;
        AdCallback cb = callback;

        wrapper.initSdk(act, AdConfig.bdAppId);
        wrapper.callback = cb;
        wrapper.slotId = reqId;
        wrapper.scene = adTag;
        wrapper.adType = 3;
        wrapper.logTag = "fullScreen";

        String flag = "bd-";
        String desc = StringUtil.appendAll(new StringBuilder(), wrapper.logTag, "-load");
        if (wrapper.bidding) {
            desc = StringUtil.concat(desc, "-bidding");
        }
        wrapper.timedOut = StringUtil.joinAndLog(flag, adTag, desc, false);

        Message m = new Message();
        m.obj = adTag;
        // Each load gets its own 2000 ms timeout on the wrapper's timeoutHandler, carrying the ad
        // unit id, separate from the manager's overall loadTimeout.
        wrapper.timeoutHandler.sendMessageDelayed(m, 2000L);
        wrapper.reason = "203";
        AdReporter.reportRequest("bd", adTag, reqId);
        // The listener receives the wrapper, the container position id, the request id,
        // innerListener and the callback, all captured before load() is called.
        wrapper.fullScreenVideoAd = new FullScreenVideoAd(act, adTag, new BdFullScreenListener(wrapper, act, container, adTag, reqId, outer.innerListener, cb));
        wrapper.fullScreenVideoAd.load();
    }
}
