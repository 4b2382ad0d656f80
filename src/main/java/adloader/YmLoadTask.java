/*
 * Starts one ym reward-video load for the manager's waterfall. A new holder for posId records the
 * manager's mediaId as priority, the waterfall index as ecpm, and the load callback and request
 * id. A timeout message is then armed, and the SDK load starts with a listener bound to that
 * holder, the manager's context, adId and inner listener.
 */
package adloader;

import android.content.Context;
import android.os.Message;

import com.wxcjym.YmLoadManager;

import ad.callback.AdListener4;
import ad.fullscreen.RewardAdManager;
import ads.YmRewardHolder;
import ads.YmRewardListener;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

/**
 * 激励视频加载任务（ym）
 */
public class YmLoadTask implements Runnable {
    public final RewardAdManager manager;
    public final String posId;
    public final int index;
    public final AdCallback callback;

    public YmLoadTask(RewardAdManager manager, String posId, int index, AdCallback callback) {
        this.manager = manager;
        this.posId = posId;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A fresh holder replaces any earlier one for this posId.
        manager.ymAds.put(posId, new YmRewardHolder());
        YmRewardHolder ymo = manager.ymAds.get(posId);
        ymo.priority = manager.mediaId;
        ymo.ecpm = index;

        Context context = manager.context;
        String adId = manager.adId;
        String requestId = manager.requestId;
        AdListener4 innerListener = manager.innerListener;
        AdReporter.reportLoad("ym", posId, requestId);
        Logger.log("reward-load", "ym-" + posId);

        // Set before the timeout is armed and the load starts, so both see this callback and
        // request id.
        ymo.loadCallback = callback;
        ymo.requestId = requestId;
        ymo.adPlacement = requestId;
        Message message = StringUtil.newMessage(false, ymo.reportedFlags, posId);
        message.obj = posId;
        // posId travels in obj, and the holder's timeoutHandler receives the message 2000 ms after
        // this call unless it is removed first.
        ymo.timeoutHandler.sendMessageDelayed(message, 2000L);
        YmLoadManager.loadRewardAd(context, posId, new YmRewardListener(ymo, posId, requestId, callback, context, adId, innerListener));
    }
}
