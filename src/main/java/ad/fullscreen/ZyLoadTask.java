/*
 * Runs on the main handler after loadZy has counted the request. It registers a fresh
 * OctopusAdHolder for the slot in the manager's zyAds map, stores the entry price, the manager's
 * discount value, the request id and the callback, and marks the holder not timed out. It then
 * queues a 2000 ms timeout message and creates and loads the SDK ad object with a listener given
 * the callback and innerListener.
 */
package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import core.AdCallback;
import core.AdReporter;
import ads.OctopusAdHolder;
import ads.OctopusVideoListener;
import ad.callback.AdListener4;
import util.StringUtil;

import com.octopus.ad.q_2;

import java.util.HashMap;

/**
 * zy 平台激励视频加载任务，投递到主线程 Handler 执行。
 */
public class ZyLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public ZyLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 步骤 1: 创建平台专用的广告占位对象
        HashMap<String, OctopusAdHolder> map = manager.zyAds;
        OctopusAdHolder newHolder = new OctopusAdHolder();
        newHolder.ready = bidding;
        map.put(adId, newHolder);
        OctopusAdHolder adHolder = manager.zyAds.get(adId);

        // 步骤 2: 配置广告加载参数
        adHolder.priority = sort;
        adHolder.ecpm = manager.mediaId;

        // 步骤 3: 准备上下文、监听器等资源
        Context appContext = manager.context;
        String aid = manager.adId;
        String reqId = manager.requestId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = adHolder.loadCallback = callback;
        adHolder.requestId = reqId;

        // 步骤 4: 设置广告类型和初始化状态
        adHolder.adChannel = 5;

        // 步骤 5: 记录加载开始日志
        adHolder.logTag = "rewardVideo";
        String logPrefix = StringUtil.buildString(new StringBuilder(), adHolder.logTag, "-load");
        StringUtil.logLoadStart("zy-", adId, adHolder.ready ? StringUtil.concat(logPrefix, "-bidding") : logPrefix);
        adHolder.timedOut = false;

        // 步骤 6: 启动超时定时器（2秒）
        Message timeoutMsg = new Message();
        timeoutMsg.obj = adId;
        // The message carries the slot id and is queued before the ad object exists, so the 2000
        // ms also cover its creation.
        adHolder.timeoutHandler.sendMessageDelayed(timeoutMsg, 2000L);

        // 步骤 7: 上报加载请求，开始广告拉取
        AdReporter.reportLoadStart("zy", adId, reqId);

        // The new ad object goes into the holder's ksAd field, which show and releaseOldAds later
        // use to show or destroy it.
        adHolder.ksAd = new q_2(appContext, adId, new OctopusVideoListener(adHolder, aid, reqId, appContext, parentListener, adId, loadCallback));
        adHolder.ksAd.g(true);
        adHolder.ksAd.loadAd();
    }
}
