/*
 * Receives the reward-video SDK's callbacks for one load attempt and passes them on to the auction
 * callback, the reporter and the caller's reward listener. onAdLoaded and onAdFailed both check
 * and set slot.timedOut, so only the first of them to find it false reports a result. On success
 * the price is reduced by priceReduction and written back to slot.minEcpm, which onAdShow and
 * onAdClick then report. The server reward report goes out from one of two places, depending on
 * slot.loaded: a delayed thread in onAdShow, or onRewardVerify.
 */
package ads;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import ad.callback.AdListener4;
import log.Logger;
import util.StringUtil;

public class BaiduRewardListener implements RewardVideoAd.RewardVideoAdListener {


    /**
     * Shared per-request state: the timedOut guard, the bidding switch, the floor and later the
     * price in minEcpm, the failure reason and the reward ids posName and posId.
     */
    public final BaiduAdWrapper slot;
    public final Context context;
    public final String placementId;
    public final String adId;
    public final String pageName;
    public final AdListener4 rewardListener;
    public final AdCallback callback;
    public BaiduRewardListener(BaiduAdWrapper slot, Context context, String placementId, String adId, String pageName, AdListener4 rewardListener, AdCallback callback) {
        this.slot=slot;
        this.context=context;
        this.placementId=placementId;
        this.adId=adId;
        this.pageName=pageName;
        this.rewardListener=rewardListener;
        this.callback=callback;
    }

    @Override
    public void onAdLoaded() {
        // timedOut acts as a "result already delivered" guard. It is set before any reporting, so
        // a later failure callback cannot report a second result.
        if (slot.timedOut) {
            return;
        }
        slot.timedOut = true;
        // In bidding mode the SDK's eCPM level string replaces the floor when it is at least
        // minEcpm. A null or empty level keeps the configured minEcpm as the price.
        if(slot.bidding){
            if(slot.rewardVideoAd.getECPMLevel()!=null&&!"".equals(slot.rewardVideoAd.getECPMLevel())){
                int ecpm= Integer.parseInt(slot.rewardVideoAd.getECPMLevel());
                if( ecpm< slot.minEcpm){
                    // Reason 202 marks a bid below the floor; onAdFailed sets 201 instead.
                    slot.reason="202";
                    AdReporter.reportFail("bd", adId, pageName, "bidding-eCpm<后台设定");
                    StringUtil.logFail(new StringBuilder("bd-"), adId, "-bidding-eCpm<后台设定", "reward");
                    if(callback!=null){
                        callback.onFail("bd",adId);
                    }
                    return;
                }else{
                    slot.minEcpm=ecpm;
                }
            }
        }
        // apply the price reduction (in 1/10000) to the price
        slot.minEcpm=(int) ((10000 - slot.priceReduction) / 10000.0 * slot.minEcpm);
        // Example: priceReduction 500 and minEcpm 2000 give (9500/10000.0)*2000 = 1900, truncated
        // to int. The reduced value is what gets reported and passed to onSuccess.
        AdReporter.reportPrice("bd", slot.minEcpm, slot.priceReduction, adId, pageName);
        if (callback != null) {
            callback.onSuccess("bd", adId, slot.minEcpm);
        }
    }


    @Override
    public void onAdShow() {
        AdReporter.reportShow(context,placementId, "bd",adId,slot.minEcpm,slot.priceReduction,slot.posName,pageName);
        if (rewardListener != null) {
            rewardListener.onShow();
            rewardListener.onVideoStart();
        }
        // When slot.loaded is true the reward is reported on show; onRewardVerify tests the
        // opposite, so each slot reports through one path only. A null or empty posName skips the
        // report.
        if (slot.loaded && slot.posName != null && !slot.posName.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The one-second wait runs on its own thread, off the callback thread. An
                        // interrupt only ends the wait early, and the report is still sent.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                    }
                    long timestamp = System.currentTimeMillis() / 1000;
                    // verify is the MD5 of placementId, pageName, the timestamp in seconds and
                    // posName, joined in that order. The same timestamp is sent with it.
                    String verify = StringUtil.md5(new StringBuilder().append(placementId).append(pageName).append(timestamp).append(slot.posName));
                    AdReporter adReporter=new AdReporter();
                    adReporter.reportReward(context,timestamp, placementId, slot.posName,slot.posId, pageName, verify);
                }
            }).start();
        }

    }
    @Override
    public void onAdFailed(String s) {
        if(slot.timedOut){
            return;
        }
        slot.timedOut=true;
        slot.reason="201";
        AdReporter.reportFail("bd", adId, pageName, s);
        Logger.print(slot.logTag,"bd-"+adId + "-" + s);
        if (callback != null) {
            callback.onFail("bd", adId);
        }
    }
    @Override
    public void onVideoDownloadSuccess() {
    }
    @Override
    public void onVideoDownloadFailed() {

    }
    @Override
    public void playCompletion() {
        if (rewardListener != null) {
            rewardListener.onComplete();
        }
    }
    @Override
    public void onAdClose(float v) {
        if (rewardListener != null) {
            rewardListener.onClose();
        }
    }


    @Override
    public void onRewardVerify(boolean b) {
        if (!b) {
            return;
        }
        // A false verification result returns above, so only a verified reward reaches this report
        // or the listener.
        if (!slot.loaded&&slot.posName != null && !slot.posName.equals("")) {
            long timestamp = System.currentTimeMillis() / 1000;
            String verify = StringUtil.md5(new StringBuilder().append(placementId).append(pageName).append(timestamp).append(slot.posName));
            AdReporter adReporter=new AdReporter();
            adReporter.reportReward(context,timestamp,placementId, slot.posName,slot.posId, pageName, verify);
        }
        if (rewardListener != null) {
            // The listener gets an encoded token of pageName plus the configured salt, whether or
            // not a server report was made.
            rewardListener.onReward(HashUtil.encode(pageName + AdConfig.getSalt()));
        }
    }
    @Override
    public void onAdClick() {
        // Clicks are reported with the reduced price that onAdLoaded stored.
        AdReporter.reportClick(context, placementId, "bd",adId,slot.minEcpm,slot.priceReduction,slot.posName,pageName);
        if (rewardListener != null) {
            rewardListener.onClick();
        }
    }
    @Override
    public void onAdSkip(float v) {}


}
