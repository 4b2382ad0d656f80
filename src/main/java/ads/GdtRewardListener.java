/*
 * Handles load, display and reward events of a reward video for one slot, sharing state through a
 * BiddingAdSession. onADLoad and onError race on requestStatus for the slot: the first one marks
 * it and reports, and later ones return at once. A successful load checks the session's ad against
 * the floor price when bidding is on, discounts the price and reports it to the callback. The
 * session's loaded flag decides when the reward goes to the server: one second after exposure when
 * it is set, or in onReward when it is not; onReward then passes a hash of adKey and the salt to
 * the listener.
 */
package ads;

import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import ad.callback.AdListener4;
import log.Logger;
import util.StringUtil;

public class GdtRewardListener implements RewardVideoADListener {
    public final BiddingAdSession config;
    public final String slotId;
    public final String adKey;
    public final AdCallback callback;
    public final Context context;
    public final String sdkKey;
    public final AdListener4 listener;

    public GdtRewardListener(BiddingAdSession config, String slotId, String adKey, AdCallback callback, Context context, String sdkKey, AdListener4 listener) {
        this.config = config;
        this.slotId = slotId;
        this.adKey = adKey;
        this.callback = callback;
        this.context = context;
        this.sdkKey = sdkKey;
        this.listener = listener;
    }

    //--------------------------------------广告回调------------------------------------------------

    /** 广告加载成功 */
    @Override
    public void onADLoad() {
        if (config.requestStatus.get(slotId)) {
            return;
        }
        config.requestStatus.put(slotId, true);
        // The ad object is read from the session, not passed to this callback, so a null here
        // means the session holds no ad and the load counts as failed.
        if (config.rewardVideoAd == null) {
            AdReporter.reportFail("gdt", slotId, adKey, "ad=null");
            StringUtil.logError(StringUtil.newBuilder("gdt-"), slotId, "-ad=null", config.logTag);
            if (callback != null) {
                callback.onFail("gdt", slotId);
            }
            return;
        }
        if (config.biddingEnabled) {
            // With bidding on, an ad eCPM equal to or above price becomes the new price; a lower
            // one fails the load, e.g. eCPM 300 against price 500.
            if (config.rewardVideoAd.getECPM() >= config.price) {
                config.price = config.rewardVideoAd.getECPM();
            } else {
                AdReporter.reportFail("gdt", slotId, adKey, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                StringUtil.logError(new StringBuilder().append("gdt-"), slotId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", "reward");
                if (callback != null) {
                    callback.onFail("gdt", slotId);
                }
                return;
            }
        }
        double ecpm = config.price;
        int discountRate = config.priceReduction;
        // priceReduction is in ten-thousandths: price 500 with priceReduction 1000 gives 500 × 0.9
        // = 450, truncated to int.
        config.price = (int) (ecpm * ((10000 - discountRate) / 10000.0));
        AdReporter.reportBidding("gdt", config.price, discountRate, slotId, adKey);
        if (callback != null) {
            callback.onSuccess("gdt", slotId, config.price);
        }
    }

    /** 视频素材缓存成功 */
    @Override
    public void onVideoCached() {
     }

    /** 广告曝光时回调 */
    @Override
    public void onADExpose() {
        AdReporter.reportExpose(context, sdkKey, "gdt", slotId, config.price, config.priceReduction, config.slotId, adKey);
        if (listener != null) {
            listener.onShow();
            listener.onVideoStart();
        }
        // When loaded is set the reward is reported here after exposure instead of in onReward, so
        // only one of the two paths sends it, and neither does without a non-empty slotId.
        if (config.loaded) {
            if (config.slotId == null || config.slotId.equals("")) {
            } else {
                // The report runs on a new thread that sleeps one second first; an interrupt only
                // ends the sleep early and the report still goes out.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                        }
                        long ts = System.currentTimeMillis() / 1000;
                        // 签名: sdkKey + adKey + ts + slotId
                        String sign = StringUtil.sign(new StringBuilder().append(sdkKey).append(adKey).append(ts).append(config.slotId));
                        AdReporter adReporter = new AdReporter();
                        adReporter.reportReward(context, ts, sdkKey, config.slotId, config.sourceTag, adKey, sign);
                    }
                }).start();
            }
        }
    }

    @Override
    public void onADShow() {}

    /** 广告点击时回调 */
    @Override
    public void onADClick() {
        AdReporter.reportClick(context, sdkKey, "gdt", slotId, config.price, config.priceReduction, config.slotId, adKey);
        if (listener != null) {
            listener.onClick();
        }
    }

    /** 激励视频播放完毕时回调 */
    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }


    /** 此方法在激励视频关闭时回调 */
    @Override
    public void onADClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /** 广告出错时回调 */
    @Override
    public void onError(AdError adError) {
        if (config.requestStatus.get(slotId)) {
            return;
        }
        // setBiddingLost is called with true before the status flag is set, and only when this
        // error is the first result for the slot.
        BiddingAdSession.setBiddingLost(config, true);
        config.requestStatus.put(slotId, true);
        AdReporter.reportFailCode("gdt", slotId, adKey, adError.getErrorCode());
        Logger.error("reward", "gdt-" + slotId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
        if (callback != null) {
            callback.onFail("gdt", slotId);
        }
    }

    /** 激励视频广告成功达成激励条件时回调 */
    @Override
    public void onReward(Map<String, Object> map) {
        if (!config.loaded) {
            if (config.slotId == null || config.slotId.equals("")) {
            } else {
                long ts = System.currentTimeMillis() / 1000;
                // 签名: sdkKey + adKey + ts + slotId
                String sign = StringUtil.sign(new StringBuilder().append(sdkKey).append(adKey).append(ts).append(config.slotId));
                AdReporter adReporter = new AdReporter();
                adReporter.reportReward(context, ts, sdkKey, config.slotId, config.sourceTag, adKey, sign);
            }
        }
        if (listener != null) {
            listener.onVerify(HashUtil.hash(adKey + AdConfig.getSalt()));
        }
    }

}
