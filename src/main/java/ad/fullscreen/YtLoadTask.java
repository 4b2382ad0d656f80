/*
 * Runs on the main handler after loadYt has counted the request. It registers a fresh
 * YoutuAdHolder for the slot in the manager's ysAds map, stores the manager's discount value, the
 * entry price, the request id and the callback, and reports the load start. The SDK ad is created
 * from an Activity, so the manager's context decides the path. An Activity gets a 2000 ms timeout
 * message and an SDK reward load sized from AdConfig's express width and height, while any other
 * context fails the load at once.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import ads.SaRewardLoadListener;
import ads.YoutuAdHolder;
import ad.callback.AdListener4;
import util.StringUtil;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import java.util.HashMap;

/**
 * yt 平台激励视频加载任务，需要 Activity 上下文
 */
public class YtLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public YtLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 步骤 1: 创建平台专用的广告占位对象
        HashMap<String, YoutuAdHolder> map = manager.ysAds;
        YoutuAdHolder newHolder = new YoutuAdHolder();
        newHolder.biddingEnabled = bidding;
        map.put(adId, newHolder);
        YoutuAdHolder adHolder = manager.ysAds.get(adId);

        // 步骤 2: 配置广告加载参数
        adHolder.mediaId = manager.mediaId;
        adHolder.priority = sort;

        // 步骤 3: 准备上下文、监听器等资源
        Context appContext = manager.context;
        String aid = manager.adId;
        String reqId = manager.requestId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;

        // 步骤 4: 上报加载请求
        AdReporter.reportLoadStart("yt", adId, reqId);
        adHolder.callback = loadCallback;
        adHolder.requestId = reqId;
        adHolder.logTag = "reward";

        // 步骤 5: 记录加载开始日志
        StringUtil.logLoadStart("yt-", adId, adHolder.biddingEnabled ? StringUtil.concat("reward-load", "-bidding") : "reward-load");

        // 检查Context类型，确保可以获取Activity实例
        if (appContext instanceof Activity) {
            Activity activity = (Activity) appContext;
            adHolder.loaded = Boolean.FALSE;

            // 启动超时定时器（2秒）
            Message timeoutMsg = new Message();
            timeoutMsg.obj = adId;
            adHolder.timeoutHandler.sendMessageDelayed(timeoutMsg, 2000L);

            // 创建广告参数对象
            SAAllianceAdParams params = new SAAllianceAdParams();
            params.setPosId(adId);
            params.setImageAcceptedWidth(AdConfig.expressWidth);
            params.setImageAcceptedHeight(AdConfig.expressHeight);

            // 创建广告并加载
            adHolder.allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);

            adHolder.allianceAd.loadSARewardAd(params, new SaRewardLoadListener(adHolder, adId, reqId, loadCallback, appContext, aid, parentListener));
        } else {
            // On this path no SDK object is created and no timeout message is queued; the callback
            // is told of the failure only when one was given.
            AdReporter.reportLoadFailure("yt", adId, reqId, "context不属于Activity");
            StringUtil.logEvent("yt-", adId, "-context不属于Activity", adHolder.logTag);
            if (loadCallback != null) {
                loadCallback.onLoadFailed("yt", adId);
            }
        }
    }
}
