package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import ads.KsAdHolder;
import ads.KsRewardAdListener;
import listener.AdListener4;
import util.StringUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;

/**
 * 快手平台激励视频加载任务
 */
public class KsLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final String token;
    private final int sort;
    private final AdCallback callback;

    public KsLoadTask(RewardAdManager manager, String adId, boolean bidding, String token, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.token = token;
        this.sort = sort;
        this.callback = callback;
    }
    @Override
    public void run() {
        HashMap<String, KsAdHolder> map = manager.ksAds;
        // Runs on the main thread. A new holder replaces any earlier one for this id. The list
        // entry's "token" goes into appId.
        KsAdHolder newHolder = new KsAdHolder();
        newHolder.biddingEnabled = bidding;
        map.put(adId, newHolder);
        KsAdHolder adHolder = manager.ksAds.get(adId);
        adHolder.adSeq = manager.mediaId;
        adHolder.appId = token;
        adHolder.bidPosition = sort;
        Context appContext = manager.context;
        String reqId = manager.requestId;
        String aid = manager.adId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;
        adHolder.initSdk(appContext, AdConfig.ksAppId);
        adHolder.callback = loadCallback;
        adHolder.contentPageId = adId;
        adHolder.slotName = reqId;
        adHolder.adType = 5;
        adHolder.sdkLogTag = "reward";
        StringUtil.logLoadStart("ks-", adId, adHolder.biddingEnabled ? StringUtil.concat("reward-load", "-bidding") : "reward-load");
        adHolder.loadedFlags.put(adId, Boolean.FALSE);
        // The id must parse as a long; Long.valueOf throws NumberFormatException for anything
        // else.
        KsScene scene = new KsScene.Builder(Long.valueOf(adId)).build();
        AdReporter.reportLoadStart("ks", adId, reqId);
        Message msg = new Message();
        msg.obj = adId;
        adHolder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsRewardAdListener(adHolder, adId, reqId, loadCallback, appContext, aid, parentListener));
    }
}
