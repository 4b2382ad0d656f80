/*
 * Runs on the main handler after loadSig has counted the request. It registers a fresh SigSdk
 * holder for the slot in the manager's sigAds map and copies in the manager's discount value, the
 * entry price, the request id and the callback. It then builds the SDK reward-video request with a
 * listener given both the callback and innerListener, queues a 2000 ms timeout message and starts
 * the load.
 */
package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import core.AdCallback;
import core.AdReporter;
import ads.SigmobRewardListener;
import ads.SigSdk;
import ad.callback.AdListener4;
import util.StringUtil;

import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.HashMap;

/**
 * Sigmob平台激励视频加载任务
 */
public class SigLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public SigLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        HashMap<String, SigSdk> map = manager.sigAds;
        SigSdk newHolder = new SigSdk();
        newHolder.biddingEnabled = bidding;
        map.put(adId, newHolder);
        SigSdk adHolder = manager.sigAds.get(adId);

        adHolder.ecpm = manager.mediaId;
        // bidFloor keeps the entry's sort value; it is handed to the SDK as the floor only for
        // bidding loads.
        adHolder.bidFloor = sort;

        Context context = manager.context;
        String reqId = manager.requestId;
        String slotId = adId;
        String aid = manager.adId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;

        adHolder.initSdk();
        adHolder.callback = loadCallback;
        adHolder.requestId = reqId;

        adHolder.adType = 5;
        adHolder.logTag = "reward";
        StringUtil.logLoadStart("sig-", slotId, adHolder.biddingEnabled ? StringUtil.concat("reward-load", "-bidding") : "reward-load");

        adHolder.loadedFlags.put(slotId, Boolean.FALSE);
        WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(slotId, "", null);
        adHolder.rewardVideoAd = new WindRewardVideoAd(rewardAdRequest);
        AdReporter.reportLoadStart("sig", slotId, reqId);

        adHolder.rewardVideoAd.setWindRewardVideoAdListener(new SigmobRewardListener(adHolder, slotId, reqId, loadCallback, parentListener, context, aid));
        if (adHolder.biddingEnabled) {
            adHolder.rewardVideoAd.setBidFloor(adHolder.bidFloor);
        }

        // The timeout message carries the slot id and is queued after the listener is attached but
        // before loadAd, so the 2000 ms cover the whole SDK load.
        Message msg = new Message();
        msg.obj = slotId;
        adHolder.timeoutHandler.sendMessageDelayed(msg, 2000L);

        adHolder.rewardVideoAd.loadAd();
    }
}
