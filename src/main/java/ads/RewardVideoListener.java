/*
 * Listens to a TTRewardVideoAd for an AdSdkManager. It reads the manager's fields at event time to
 * report show and click through AdReporter, and forwards events to adListener when it is not null.
 * The server reward report takes one of two paths chosen by manager.rewardOnShow: a delayed
 * RewardReportTask started on show, or a direct report on a completed onRewardArrived. Both paths
 * are skipped when extraInfo is null or empty. Every completed onRewardArrived passes adListener a
 * hash of sessionId and the salt, whichever path reports.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import util.StringUtil;
import ad.callback.RewardVideoCallback;

public class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final AdSdkManager manager;
    public final Context context;
    public final String scene;
    public final String sessionId;
    public final RewardVideoCallback adListener;

    public RewardVideoListener(AdSdkManager manager, Context context, String scene, String sessionId,
                               RewardVideoCallback adListener) {
        this.manager = manager;
        this.context = context;
        this.scene = scene;
        this.sessionId = sessionId;
        this.adListener = adListener;
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(context, scene, manager.platform, manager.codeId, manager.ecpm, manager.discountRate,
                manager.extraInfo, sessionId);
        if (adListener != null) {
            adListener.onShow();
            adListener.onVideoStart();
        }
        if (manager.rewardOnShow) {
            if (manager.extraInfo == null || manager.extraInfo.equals("")) {
                // Returning here skips only the server report; the show and video-start callbacks
                // have already run.
                return;
            }
            //异步延迟1秒后上报激励
            new Thread(new RewardReportTask(this)).start();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        AdReporter.reportClick(context, scene, manager.platform, manager.codeId, manager.ecpm, manager.discountRate,
                manager.extraInfo, sessionId);
        if (adListener != null) {
            adListener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (adListener != null) {
            adListener.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (adListener != null) {
            adListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

    }

    @Override
    public void onSkippedVideo() {

    }

    /**
     * 激励
     */
    @Override
    public void onRewardArrived(boolean completed, int i, Bundle bundle) {
        // An incomplete reward is neither reported nor forwarded.
        if (!completed) {
            return;
        }
        // With rewardOnShow set, the report was already started on show, so it is not repeated
        // here.
        if (!manager.rewardOnShow) {
            if (manager.extraInfo != null && !manager.extraInfo.equals("")) {
                long timestamp = System.currentTimeMillis() / 1000;
                //上报-安全校验参数：scene+sessionId+timestamp+extraInfo 的摘要
                String verifyParam = StringUtil.digest(new StringBuilder()
                        .append(scene)
                        .append(sessionId)
                        .append(timestamp)
                        .append(manager.extraInfo));
                AdReporter reporter = new AdReporter();
                reporter.reportReward(context, timestamp, scene, manager.extraInfo,
                        manager.slotId, sessionId, verifyParam);
            }
        }
        if (adListener != null) {
            // Hash of sessionId plus AdConfig's salt, passed to the caller as the reward value.
            adListener.onReward(HashUtil.digest(sessionId + AdConfig.getSalt()));
        }
    }
}
