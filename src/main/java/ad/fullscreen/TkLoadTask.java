/*
 * Runs on the main handler after loadTk has counted the request. It registers a fresh
 * AnyThinkAdHolder for the slot in the manager's tkAds map and stores the entry price, the
 * manager's discount value, the request id and the callback in it. It then queues a 3500 ms
 * timeout message and starts the SDK reward-video load with a listener given the callback and
 * innerListener.
 */
package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import core.AdCallback;
import core.AdReporter;
import ads.AnyThinkAdHolder;
import ads.TopOnRewardListener;
import ad.callback.AdListener4;
import util.StringUtil;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

/**
 * TopOn平台激励视频加载任务
 */
public class TkLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public TkLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 步骤 1: 创建平台专用的广告占位对象
        HashMap<String, AnyThinkAdHolder> map = manager.tkAds;
        AnyThinkAdHolder newHolder = new AnyThinkAdHolder();
        newHolder.loading = bidding;
        map.put(adId, newHolder);
        AnyThinkAdHolder adHolder = manager.tkAds.get(adId);

        // 步骤 2: 配置广告加载参数
        adHolder.retryCount = sort;
        adHolder.priority = manager.mediaId;

        // 步骤 3: 准备上下文、监听器等资源
        Context appContext = manager.context;
        String aid = manager.adId;
        String reqId = manager.requestId;
        AdListener4 parentListener = manager.innerListener;
        // One assignment stores the callback on the holder and keeps it in a local for the
        // listener built below.
        AdCallback loadCallback = adHolder.callback = callback;

        // 步骤 4: 设置广告类型和初始化状态
        adHolder.placement = reqId;

        // 步骤 5: 记录加载开始日志
        adHolder.requestTag = "reward";
        String logPrefix = StringUtil.buildString(new StringBuilder(), adHolder.requestTag, "-load");
        adHolder.timedOut = StringUtil.buildLogTag("tk-", adId, adHolder.loading ? StringUtil.concat(logPrefix, "-bidding") : logPrefix, false);

        // 步骤 6: 启动超时定时器（3.5秒）
        Message timeoutMsg = new Message();
        timeoutMsg.obj = adId;
        // This timeout of 3500 ms is longer than the 2000 ms used by the bd, qm, sig, yt and zy
        // loads; the message carries the slot id.
        adHolder.timeoutHandler.sendMessageDelayed(timeoutMsg, 3500L);

        // 步骤 7: 上报加载请求，开始广告拉取
        AdReporter.reportLoadStart("tk", adId, reqId);

        adHolder.rewardVideoAd = new ATRewardVideoAd(appContext, adId);
        adHolder.rewardVideoAd.setAdListener(new TopOnRewardListener(adHolder, adId, reqId, loadCallback, appContext, aid, parentListener));
        adHolder.rewardVideoAd.load();
    }
}
