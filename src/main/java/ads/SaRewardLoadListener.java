/*
 * Handles the load result of a reward video for one slot using a YoutuAdHolder. a and c share the
 * holder's loaded flag: whichever runs first sets it and later calls return at once, so the guard
 * is holder-wide rather than per slot. c stores the ad, rejects it when bidding is on and its eCPM
 * is under the floor, attaches an interaction listener for click, close, exposure, reward and
 * completion, then discounts ecpm and tells callback and listener. reportOnShow picks whether the
 * reward report is sent one second after exposure in the inner c or directly in the inner d.
 */
package ads;

import android.content.Context;

import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import ad.callback.AdListener4;
import log.Logger;
import util.StringUtil;

public class SaRewardLoadListener implements SARewardVideoAdLoadListener {
    public final YoutuAdHolder config;
    public final String slotId;
    public final String adKey;
    public final AdCallback callback;
    public final Context context;
    public final String sdkKey;
    public final AdListener4 listener;

    @Override
    public void b() {

    }

    @Override
    public void a(int i, String msg) {
        if (config.loaded) {
            return;
        }
        config.loaded = true;
        AdReporter.reportFail("yt", slotId, adKey, msg);
        Logger.error(config.logTag, StringUtil.newBuilder("yt-").append(slotId).append("-").append(msg).toString());
        if (callback != null) {
            callback.onFail("yt", slotId);
        }
    }

    @Override
    public void c(SARewardVideoAd rewardVideoAd) {
        if (config.loaded) {
            return;
        }
        config.loaded = true;
        // A null ad still counts as the one result, since loaded was set before this check.
        if (rewardVideoAd == null) {
            AdReporter.reportFail("yt", slotId, adKey, "ad=null");
            StringUtil.logError(StringUtil.newBuilder("yt-"), slotId, "-ad=null", config.logTag);
            if (callback != null) {
                callback.onFail("yt", slotId);
            }
            return;
        }
        config.rewardVideoAd = rewardVideoAd;
        // 开启竞价时，eCPM低于后台设定则放弃
        if (config.biddingEnabled) {
            // The eCPM arrives as a String; null or empty skips the check and keeps the holder's
            // ecpm, otherwise it must parse as an int.
            if (rewardVideoAd.getECPM() != null && !rewardVideoAd.getECPM().equals("")) {
                int ecpm = Integer.parseInt(rewardVideoAd.getECPM());
                // A lower eCPM fails the load but leaves rewardVideoAd stored, since it was
                // assigned above; an equal or higher one replaces the floor, e.g. "450" against
                // 400 sets ecpm to 450.
                if (ecpm < config.ecpm) {
                    AdReporter.reportFail("yt", slotId, adKey, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                    StringUtil.logError(new StringBuilder().append("yt-"), slotId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", "reward");
                    if (callback != null) {
                        callback.onFail("yt", slotId);
                    }
                    return;
                }
                config.ecpm = ecpm;
            }
        }
        // Clicks, exposures and reward reports read config.ecpm when they happen, after the
        // discount below has been applied.
        config.rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {

            @Override
            public void a() {
                AdReporter.reportClick(context, sdkKey, "yt", slotId, config.ecpm, config.discountRate, config.requestId, adKey);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void b() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void c() {
                // 展示
                AdReporter.reportExpose(context, sdkKey, "yt", slotId, config.ecpm, config.discountRate, config.requestId, adKey);
                if (listener != null) {
                    listener.onShow();
                    listener.onVideoStart();
                }
                // 展示后延迟一秒上报发奖
                if (config.reportOnShow) {
                    // With no requestId, the return ends c before any reward report is started.
                    if (config.requestId == null || config.requestId.equals("")) {
                        return;
                    }
                    // The report runs on a new thread after a one-second sleep; the signature
                    // joins sdkKey, adKey, the seconds timestamp and requestId in that order.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                            }
                            long ts = System.currentTimeMillis() / 1000;
                            String sign = StringUtil.sign(new StringBuilder().append(sdkKey).append(adKey).append(ts).append(config.requestId));
                            AdReporter adReporter = new AdReporter();
                            adReporter.reportReward(context, ts, sdkKey, config.requestId, config.channelId, adKey, sign);
                        }
                    }).start();
                }
            }

            @Override
            public void d() {
                // With reportOnShow off the reward report is sent here on the calling thread; with
                // it on, c handles it and this method only verifies.
                if (!config.reportOnShow) {
                    if (config.requestId == null || config.requestId.equals("")) {
                    } else {
                        long ts = System.currentTimeMillis() / 1000;
                        String sign = StringUtil.sign(new StringBuilder().append(sdkKey).append(adKey).append(ts).append(config.requestId));
                        AdReporter adReporter = new AdReporter();
                        adReporter.reportReward(context, ts, sdkKey, config.requestId, config.channelId, adKey, sign);
                    }
                }
                if (listener != null) {
                    // The verify value is a hash of adKey followed by AdConfig's salt.
                    listener.onVerify(HashUtil.hash(adKey + AdConfig.getSalt()));
                }
            }

            @Override
            public void e() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void f() {

            }

        });

        double ecpm = config.ecpm;
        int discountRate = config.discountRate;
        // discountRate is in ten-thousandths: ecpm 450 with discountRate 2000 gives 450 × 0.8 =
        // 360, truncated to int.
        config.ecpm = (int) (ecpm * ((10000 - discountRate) / 10000.0));
        AdReporter.reportBidding("yt", config.ecpm, discountRate, slotId, adKey);
        if (callback != null) {
            callback.onSuccess("yt", slotId, config.ecpm);
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public SaRewardLoadListener(YoutuAdHolder config, String codeId, String adKey, AdCallback callback, Context context, String sdkKey, AdListener4 listener) {
        this.config = config;
        this.slotId = codeId;
        this.adKey = adKey;
        this.callback = callback;
        this.context = context;
        this.sdkKey = sdkKey;
        this.listener = listener;
    }
}
