/*
 * Handles one reward-video request, keyed by adId in slot.loadedFlags. d (load success) and c
 * (load failure) act only once, and each records the bidding outcome through
 * SigSdk.setBiddingLost. On success the bid eCPM is read when bidding is on, the price reduction
 * is applied, and the price goes to the AdCallback before the reward listener's onLoad. Show,
 * click, reward, complete and close callbacks are reported and passed on to AdListener4; f reports
 * a failure without the once-only guard. serverVerify picks where the server reward report is sent
 * from: a delayed thread on show, or the reward callback j.
 */
package ads;

import android.content.Context;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import ad.callback.AdListener4;
import log.Logger;
import util.StringUtil;

public class SigmobRewardListener implements WindRewardVideoAdListener {


    /**
     * Shared SDK state: loadedFlags, the bidding settings, ecpm and priceReduction, and the reward
     * ids userId and posId.
     */
    public final SigSdk slot;
    public final String adId;
    public final String placementId;
    public final AdCallback callback;
    public final AdListener4 rewardListener;
    public final Context context;
    public  final  String pageName;
    public SigmobRewardListener(SigSdk slot, String adId, String placementId, AdCallback callback, AdListener4 rewardListener, Context context, String pageName) {
        this.slot=slot;
        this.adId=adId;
        this.placementId=placementId;
        this.callback=callback;
        this.rewardListener=rewardListener;
        this.context=context;
        this.pageName=pageName;
    }

    @Override
    public void d(String placementId) {
        if (slot.loadedFlags.get(adId)) {
            return;
        }
        slot.loadedFlags.put(adId, true);
        // Marks the bid as not lost before pricing; c passes true instead.
        SigSdk.setBiddingLost(slot, false);
        if (slot.biddingEnabled) {
            // A null eCPM string keeps the configured slot.ecpm as the price. This listener
            // applies no floor check.
            if(slot.rewardVideoAd.getEcpm()!=null) {
                slot.ecpm = Integer.parseInt(slot.rewardVideoAd.getEcpm());
            }
        }
        // apply the price reduction (in 1/10000) to the price
        slot.ecpm=(int) ((10000 - slot.priceReduction) / 10000.0 * slot.ecpm);
        // this.placementId is needed because the parameter of d shadows the field. Example:
        // priceReduction 100 and ecpm 800 give (9900/10000.0)*800 = 792.
        AdReporter.reportPrice("sig", slot.ecpm, slot.priceReduction, adId, this.placementId);
        if (callback != null) {
            callback.onSuccess("sig", adId, slot.ecpm);
        }
        if (rewardListener != null) {
            rewardListener.onLoad();
        }
    }

    @Override
    public void h(String arg0) {
    }

    @Override
    public void g(String arg0) {
        AdReporter.reportShow(context, pageName, "sig",adId, slot.ecpm,slot.priceReduction,slot.userId,placementId);
        if (rewardListener != null) {
            rewardListener.onShow();
            rewardListener.onVideoStart();
        }
        // When serverVerify is true the reward is reported here after one second; when it is false
        // it is reported in j. A null or empty userId skips both.
        if (slot.serverVerify && slot.userId != null && !slot.userId.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                    }
                    long timestamp = System.currentTimeMillis() / 1000;
                    // The hash joins pageName, placementId, the timestamp in seconds and userId,
                    // in that order. The same order and timestamp are used in j.
                    String verify = StringUtil.md5(new StringBuilder().append(pageName).append(placementId).append(timestamp).append(slot.userId));
                    AdReporter adReporter=new AdReporter();
                    adReporter.reportReward(context,timestamp, pageName, slot.userId,slot.posId,placementId, verify);
                }
            }).start();
        }
    }
    @Override
    public void e(String arg0) {
        if (rewardListener != null) {
            rewardListener.onComplete();
        }
    }
    @Override
    public void c(WindAdError windAdError, String arg1) {
        if (slot.loadedFlags.get(adId)) {
            return;
        }
        SigSdk.setBiddingLost(slot, true);
        slot.loadedFlags.put(adId, true);
        AdReporter.reportFail("sig", adId, placementId, windAdError.getErrorCode());
        Logger.print("reward","sig-" + adId + "-" + windAdError.getErrorCode() + "---" + windAdError.getMessage());
        if (callback != null) {
            callback.onFail("sig", adId);
        }
    }
    @Override
    public void f(WindAdError windAdError, String arg1) {
        // Unlike c, this failure is not guarded by loadedFlags, so it can follow a success for the
        // same adId.
        AdReporter.reportFail("sig", adId, placementId, windAdError.getErrorCode());
        Logger.print("reward", "sig" + windAdError.getErrorCode() + "---" + windAdError.getMessage());
        if (callback != null) {
            callback.onFail("sig", adId);
        }
    }
    @Override
    public void j(WindRewardInfo arg0, String arg1) {
        if (!slot.serverVerify && slot.userId != null && !slot.userId.equals("")) {
            long timestamp = System.currentTimeMillis() / 1000;
            String verify = StringUtil.md5(new StringBuilder().append(pageName).append(placementId).append(timestamp).append(slot.userId));
            AdReporter adReporter=new AdReporter();
            adReporter.reportReward(context,timestamp, pageName, slot.userId,slot.posId,placementId,verify);
        }
        if (rewardListener != null) {
            // The token encodes placementId with the salt, and is sent whether or not a server
            // report was made.
            rewardListener.onReward(HashUtil.encode(placementId+ AdConfig.getSalt()));
        }
    }

    @Override
    public void a(String arg0) {
        AdReporter.reportClick(context, pageName, "sig",adId,slot.ecpm,slot.priceReduction,slot.userId,placementId);
        if (rewardListener != null) {
            rewardListener.onClick();
        }
    }

    @Override
    public void i(String arg0) {
    }

    @Override
    public void b(String arg0) {
        if (rewardListener != null) {
            rewardListener.onClose();
        }
    }
}
