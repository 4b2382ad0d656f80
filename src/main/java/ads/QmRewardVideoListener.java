/*
 * Relays reward-video events from the hailiang advlib SDK to the holder's reward listener, and
 * reports shows and clicks. A signed report (app id, request id, time in seconds and ad unit id,
 * digested) goes out from one of two places: at reward when bidding is off, or one second after
 * show on a new thread when bidding is on. In both cases it is skipped when adUnitId is null or
 * empty. The reward listener receives a hash of the request id joined with the configured secret,
 * not the raw id.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import util.StringUtil;

import com.hailiang.advlib.core.AdRequestParam;

public class QmRewardVideoListener implements AdRequestParam.ADRewardVideoListener {

    public final HailiangAdHolder adSlot;
    public final Activity activity;

    public QmRewardVideoListener(HailiangAdHolder holder, Activity activity) {
        this.adSlot = holder;
        this.activity = activity;
    }

    @Override
    public void onReward(Bundle bundle) {
        
        // With bidding off, the signed report is sent here at reward time, on the calling thread.
        if (!adSlot.biddingEnabled) {
            if (adSlot.adUnitId != null && !adSlot.adUnitId.equals("")) {
                long currentTime = System.currentTimeMillis() / 1000;
                // The parts are appended in the order appId, requestId, seconds, adUnitId; the
                // same seconds value is passed to report, so the signature and timestamp agree.
                StringBuilder signStr = new StringBuilder().append(adSlot.appId).append(adSlot.requestId).append(currentTime).append(adSlot.adUnitId);
                String sign = StringUtil.digest(signStr);
                new AdReporter().report(
                        activity, currentTime, adSlot.appId, adSlot.adUnitId
                        ,adSlot.channelId, adSlot.requestId, sign);
            }
        }
        if (adSlot.rewardListener != null){
            // The hash of requestId plus AdConfig.getSecret() is computed anew for each reward.
            adSlot.rewardListener.onReward(HashUtil.hash(adSlot.requestId + AdConfig.getSecret()));
        }
    }

    @Override
    public void onVideoComplete(Bundle bundle) {
        if (adSlot.rewardListener != null){
            adSlot.rewardListener.onVideoComplete();
        }
    }

    @Override
    public void onSkippedVideo(Bundle bundle) {
    }

    @Override
    public void onAdShow(Bundle bundle) {
        // The show is reported before the listener hears onShow and then onVideoStart.
        AdReporter.reportShow(activity, adSlot.appId,"qm", adSlot.slotId, adSlot.minEcpm, adSlot.discountRate, adSlot.adUnitId, adSlot.requestId);

        if (adSlot.rewardListener != null){
            adSlot.rewardListener.onShow();
            adSlot.rewardListener.onVideoStart();
        }
        // With bidding on, the signed report is sent from a new thread after a one-second sleep,
        // so show handling does not block; an interrupt only shortens the wait.
        if (adSlot.biddingEnabled) {
            if (adSlot.adUnitId != null && !adSlot.adUnitId.equals("")) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException interruptedException) {
                            // empty catch block
                        }
                        long currentTime = System.currentTimeMillis() / 1000;
                        StringBuilder signStr = new StringBuilder().append(adSlot.appId).append(adSlot.requestId).append(currentTime).append(adSlot.adUnitId);
                        String sign = StringUtil.digest(signStr);
                        new AdReporter().report(
                                activity, currentTime, adSlot.appId,adSlot.adUnitId
                                , adSlot.channelId, adSlot.requestId, sign);
                    }
                })).start();
            }
        }
    }

    @Override
    public void onVideoError(Bundle bundle) {
    }

    @Override
    public void onAdClick(Bundle bundle) {
        AdReporter.reportClick(activity, adSlot.appId,"qm", adSlot.slotId,  adSlot.minEcpm, adSlot.discountRate, adSlot.adUnitId, adSlot.requestId);
        if (adSlot.rewardListener != null){
            adSlot.rewardListener.onClick();
        }
    }

    @Override
    public void onAdClose(Bundle bundle) {
        if (adSlot.rewardListener != null){
            adSlot.rewardListener.onClose();
        }

    }
}
