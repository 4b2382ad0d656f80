/*
 * Handles the reward video load result from KsLoadManager for one slot request and wires the
 * loaded ad's playback events to reporting and to the caller's RewardAdCallback.
 * config.loadedFlags, keyed by slotKey, lets only the first of onError or onRewardVideoAdLoad act.
 * On load, the first ad is kept in config.rewardVideoAd and, when bidding is on, checked against
 * the floor in config.bidPosition. The price is then discounted by config.adSeq, and the ad gets
 * an interaction listener before loadCallback and rewardListener are told. The reward postback is
 * sent from onVideoPlayStart after a one-second delay when config.started is true, and from
 * onRewardVerify otherwise.
 */
package ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

import ad.callback.RewardAdCallback;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import log.Logger;
import util.StringUtil;

public class KsRewardAdListener implements KsLoadManager.RewardVideoAdListener {

    private final KsAdHolder config;
    private final String slotKey;
    private final String requestId;
    private final AdCallback loadCallback;
    private final Context context;
    private final String userId;
    private final RewardAdCallback rewardListener;

    public KsRewardAdListener(KsAdHolder config, String slotKey, String requestId, AdCallback loadCallback, Context context, String userId, RewardAdCallback rewardListener) {
        this.config = config;
        this.slotKey = slotKey;
        this.requestId = requestId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.userId = userId;
        this.rewardListener = rewardListener;
    }

    @Override
    public void onError(int i, String s) {
        if (config.loadedFlags.get(slotKey)) {
            return;
        }
        config.loadedFlags.put(slotKey, true);
        // A failure resets exposureRound to 0, while a successful load sets it to 2.
        config.exposureRound = 0;
        AdReporter.reportLoadFailed("ks", slotKey, requestId, i);
        StringUtil.logError(new StringBuilder().append("ks-").append(slotKey).append("-").append(i).append("---"), s, "reward");
        if (loadCallback != null) {
            loadCallback.onError("ks", slotKey);
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        if (config.loadedFlags.get(slotKey)) {
            return;
        }
        config.loadedFlags.put(slotKey, true);
        // A null or empty list still sets the loaded flag above, but it calls neither callback, so
        // the caller gets no result for this slot.
        if (list != null && list.size() > 0) {
            // Only the first ad is used, and any others in the list are ignored.
            config.rewardVideoAd = list.get(0);
            config.exposureRound = 2;
            if (config.biddingEnabled) {
                // With bidding on, bidPosition acts as the floor. An ad whose eCPM is below it is
                // reported as a load failure, and loadCallback.onError is called. Otherwise the
                // ad's eCPM replaces the floor as the price.
                if (config.rewardVideoAd.getECPM() < config.bidPosition) {
                    AdReporter.reportLoadFailed("ks", slotKey, requestId, "bidding-eCpm<后台设定");
                    StringUtil.logLoss(new StringBuilder().append("ks-"), slotKey, "-bidding-eCpm<后台设定", "reward");
                    if (loadCallback != null) {
                        loadCallback.onError("ks", slotKey);
                    }
                    return;
                }
                config.bidPosition = config.rewardVideoAd.getECPM();
            }
            // discount rate is given in 1/10000 of the price
            config.bidPosition = (int) ((10000 - config.adSeq) / 10000.0 * config.bidPosition);
            AdReporter.reportBidReduction("ks", config.bidPosition, config.adSeq, slotKey, requestId);
            // The click and show reports read config.bidPosition and config.adSeq when each event
            // fires, so they carry the discounted price.
            config.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdReporter.reportClick(context, userId, "ks", slotKey, config.bidPosition, config.adSeq, config.adSlotId, requestId);
                    if (rewardListener != null) {
                        rewardListener.onClick();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (rewardListener != null) {
                        rewardListener.onClose();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    Logger.error("reward", "ks" + i + "---" + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    if (rewardListener != null) {
                        rewardListener.onVideoEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AdReporter.reportShow(context, userId, "ks", slotKey, config.bidPosition, config.adSeq, config.adSlotId, requestId);
                    if (rewardListener != null) {
                        rewardListener.onShow();
                        rewardListener.onVideoStart();
                    }
                    // When started is true the reward postback is sent here, at play start, and
                    // onRewardVerify skips it. A null or empty adSlotId sends nothing.
                    if (config.started) {
                        if (config.adSlotId == null || config.adSlotId.equals("")){
                            return;
                        }
                        // The postback runs on a new thread that waits one second; an interruption
                        // only ends the wait early. The timestamp, in seconds, is taken after the
                        // wait and signed together with userId, requestId and adSlotId, in that
                        // order.
                        Thread ksRewardPostbackThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // do nothing
                                }
                                long time = System.currentTimeMillis() / 1000;
                                String sign = StringUtil.sign(new StringBuilder().append(userId).append(requestId).append(time).append(config.adSlotId));

                                new AdReporter().reportReward(context, time, userId, config.adSlotId, config.requestTag, requestId, sign);
                            }
                        });
                        ksRewardPostbackThread.start();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {

                }

                @Override
                public void onRewardVerify() {
                    // Posts only when started is false, the reverse of the check in
                    // onVideoPlayStart, so for a given config state only one of the two paths
                    // posts.
                    if (!config.started) {
                        if (config.adSlotId != null && !config.adSlotId.equals("")) {
                            long time = System.currentTimeMillis() / 1000;
                            String sign = StringUtil.sign(new StringBuilder().append(userId).append(requestId).append(time).append(config.adSlotId));

                            new AdReporter().reportReward(context, time, userId, config.adSlotId, config.requestTag, requestId, sign);
                        }
                    }
                    if (rewardListener != null) {
                        // The reward value passed on is a hash of requestId joined with AdConfig's
                        // salt, so anyone with the same inputs can recompute it.
                        rewardListener.onReward(HashUtil.hash(requestId + AdConfig.getSalt()));
                    }
                }

                @Override
                public void onExtraRewardVerify(int i) {

                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            // loadCallback receives the discounted bidPosition as the price, and it is called
            // before rewardListener.onLoaded.
            if (loadCallback != null) {
                loadCallback.onLoaded("ks", slotKey, config.bidPosition);
            }

            if (rewardListener != null) {
                rewardListener.onLoaded();
            }
        }
    }
}
