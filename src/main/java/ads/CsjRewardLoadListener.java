/*
 * Handles the load result of a reward video request for one slot. Whichever of onError and
 * onRewardVideoAdLoad runs first marks timeoutFlags for the slot, and any later result for that
 * slot is dropped, so the callback hears success or failure only once. On success the bid price in
 * the shared AdSdkManager is discounted, the ad is bound to an interaction listener and stored,
 * and then callback and listener are told.
 */
package ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import core.AdCallback;
import core.AdReporter;
import ad.callback.AdListener4;
import util.StringUtil;

public class CsjRewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final AdSdkManager config;
    public final String slotId;
    public final String adKey;
    public final AdCallback callback;
    public final Context context;
    public final String sdkKey;
    public final AdListener4 listener;

    public CsjRewardLoadListener(AdSdkManager config, String slotId, String adKey, AdCallback callback, Context context, String sdkKey, AdListener4 adListener) {
        this.config = config;
        this.slotId = slotId;
        this.adKey = adKey;
        this.callback = callback;
        this.context = context;
        this.sdkKey = sdkKey;
        this.listener = adListener;
    }

    @Override
    public void onError(int code, String message) {
        // A true flag means this slot already has a result in timeoutFlags, so nothing is
        // reported.
        if (config.timeoutFlags.get(slotId)) {
            return;
        }
        config.timeoutFlags.put(slotId, true);
        AdReporter.reportFailCode(config.platform, slotId, adKey, code);
        StringUtil.logErrorDetail(new StringBuilder().append(config.platform).append("-").append(slotId).append("-").append(code).append("---"), message, "reward");
        if (callback != null) {
            callback.onFail(config.platform, slotId);
        }
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (config.timeoutFlags.get(slotId)) {
            return;
        }
        config.timeoutFlags.put(slotId, true);
        double ecpm = config.ecpm;
        int discountRate = config.discountRate;
        // discountRate is in ten-thousandths: ecpm 500 with discountRate 2000 gives 500 × 0.8 =
        // 400, and the int cast drops any fraction.
        config.ecpm = (int) (ecpm * ((10000 - discountRate) / 10000.0));
        AdReporter.reportBidding(config.platform, config.ecpm, discountRate, slotId, adKey);
        // 设置广告互动监听回调
        config.bindRewardVideoListener(context, sdkKey, adKey, ad, listener);
        config.rewardVideoAd = ad;

        if (callback != null) {
            callback.onSuccess("csj", slotId, config.ecpm);
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }

}
