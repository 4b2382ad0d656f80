/*
 * Runs on the main handler after loadBd has already counted the request. It registers a fresh
 * BaiduAdWrapper under the slot id in the manager's bdAds map and fills it with the manager's
 * per-load state and the load callback. It then queues a 2000 ms timeout message on the holder's
 * own handler and starts the SDK reward-video load, whose listener is given both the callback and
 * innerListener.
 */
package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import ads.BaiduAdWrapper;
import ads.BaiduRewardListener;
import ad.callback.AdListener4;
import util.StringUtil;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.HashMap;

/**
 * 百度平台激励视频加载任务
 */
public class BdLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public BdLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }
    @Override
    public void run() {
        HashMap<String, BaiduAdWrapper> map = manager.bdAds;
        BaiduAdWrapper newHolder = new BaiduAdWrapper();
        newHolder.bidding = bidding;
        // A holder left from an earlier load of the same slot id is replaced here.
        map.put(adId, newHolder);
        BaiduAdWrapper adHolder = manager.bdAds.get(adId);

        adHolder.minEcpm = manager.mediaId;
        adHolder.baseEcpm = sort;

        Context appContext = manager.context;
        String aid = manager.adId;
        String reqId = manager.requestId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;

        AdReporter.reportLoadStart("bd", adId, reqId);

        adHolder.callback = loadCallback;
        adHolder.slotId = reqId;

        adHolder.scene = adId;
        adHolder.adType = 5;
        adHolder.logTag = "reward";
        adHolder.timedOut = StringUtil.buildLogTag("bd-", adId, adHolder.bidding ? StringUtil.concat("reward-load", "-bidding") : "reward-load", false);
        Message msg = new Message();
        msg.obj = adId;
        // The message carries the slot id and is queued before load() is called, so the 2000 ms
        // also cover the SDK object's creation and setup.
        adHolder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        adHolder.reason = "203";
        adHolder.rewardVideoAd = new RewardVideoAd(appContext, adId,
            new BaiduRewardListener(adHolder, appContext, aid, adId, reqId, parentListener, loadCallback)
        );
        adHolder.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        adHolder.rewardVideoAd.setAppSid(AdConfig.bdAppSid);
        adHolder.rewardVideoAd.load();
    }
}
