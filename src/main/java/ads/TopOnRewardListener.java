/*
 * Bridges TopOn reward-video callbacks to the shared AnyThinkAdHolder, the load callback and the
 * caller's reward listener. onRewardedVideoAdLoaded and onRewardedVideoAdFailed share the
 * state.timedOut guard, so only the first of them settles the load. On load, the price in
 * state.retryCount is checked against the floor, discounted by state.priority and passed to
 * onSuccess, and later show and click reports use that stored value. state.reported decides
 * whether the server reward report goes out from onReward or from onRewardedVideoAdPlayStart, one
 * second after playback starts.
 */
package ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import ad.callback.AdListener4;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import log.Logger;
import util.StringUtil;

public class TopOnRewardListener implements ATRewardVideoListener {
    public final AnyThinkAdHolder state;
    public final String slotId;
    public final String requestId;
    public final AdCallback callback;
    public final Context context;
    public final String appKey;
    public final AdListener4 listener;

    @Override
    public void onReward(ATAdInfo entity) {
        // Reports the reward here only when state.reported is false; the other case is handled at
        // play start. The sign is a digest of appKey, requestId, the time in seconds and adUnitId.
        // An empty adUnitId skips the report, but the listener still gets the reward token.
        if (!state.reported) {
            long timeStamp = System.currentTimeMillis() / 1000;
            if (state.adUnitId != null && !state.adUnitId.equals("")) {
                String sign = StringUtil.digest(new StringBuilder().append(appKey).append(requestId).append(timeStamp).append(state.adUnitId));
                new AdReporter().reportReward(context, timeStamp, appKey, state.adUnitId, state.errorCode, requestId, sign);
            }
        }
        AdListener4 listener4 = this.listener;
        if (listener4 != null) {
            listener4.onAdReward(HashUtil.encode(requestId + AdConfig.getVersion()));
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        AdReporter.reportShow(context, appKey, "tk", slotId, state.retryCount, state.priority, state.adUnitId, requestId);
        AdListener4 listener4 = this.listener;
        if (listener4 != null) {
            listener4.onShow();
            this.listener.onVideoStart();
        }
        // Runs on a new thread so the one-second wait does not hold up the callback's thread. The
        // sign is built after the wait, using the later timestamp.
        if (state.reported) {
            if (state.adUnitId != null && !state.adUnitId.equals("")) {
                //延迟一秒后再次上报奖励
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        String sign = StringUtil.digest(new StringBuilder().append(appKey).append(requestId).append(timeStamp).append(state.adUnitId));
                        new AdReporter().reportReward(context, timeStamp, appKey, state.adUnitId, state.errorCode, requestId, sign);
                    }
                }).start();
            }
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        AdListener4 listener4 = this.listener;
        if (listener4 != null) {
            listener4.onAdEnd();
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        AdReporter.reportClick(context, appKey, "tk", slotId, state.retryCount, state.priority, state.adUnitId, requestId);
        AdListener4 listener4 = this.listener;
        if (listener4 != null) {
            listener4.onClick();
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        AdListener4 listener4 = this.listener;
        if (listener4 != null) {
            listener4.onClose();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (state.timedOut) return;
        state.timedOut = true;
        // The top ad's price is read only when state.loading is set; otherwise the existing
        // retryCount is used unchanged as the price.
        if (state.loading) {
            ATRewardVideoAd rewardVideoAd = state.rewardVideoAd;
            ATAdStatusInfo statusInfo = rewardVideoAd.checkAdStatus();
            if (statusInfo != null && statusInfo.getATTopAdInfo() != null) {
                ATAdInfo entity = state.rewardVideoAd.checkAdStatus().getATTopAdInfo();
                // getEcpm is scaled by 100 and truncated, so 1.234 becomes 123. USD prices are
                // then multiplied by 7, CNY prices are kept as they are, and any other currency
                // fails the slot.
                int ecpm = (int) (entity.getEcpm() * 100);
                if (entity.getCurrency().equals("USD")) {
                    ecpm *= 7;
                } else if (!entity.getCurrency().equals("CNY")) {
                    AdReporter.reportError("tk", slotId, requestId, "货币单位不支持-" + entity.getCurrency());
                    Logger.warn(state.requestTag, "tk-" + slotId + "-货币单位不支持-" + entity.getCurrency());
                    if (callback != null)
                        callback.onFail("tk", slotId);
                    return;
                }
                // retryCount holds the floor here. A price below it fails the slot; otherwise the
                // price replaces it.
                if (ecpm < state.retryCount) {
                    AdReporter.reportError("tk", slotId, requestId, "bidding-eCpm<后台设定");
                    StringUtil.logBidding(new StringBuilder("tk-"), slotId, "-bidding-eCpm<后台设定", state.requestTag);
                    if (callback != null) callback.onFail("tk", slotId);
                    return;
                } else {
                    state.retryCount = ecpm;
                }
            }
        }
        // The bidding report is sent with the price before the discount, unlike the success
        // callback below.
        AdReporter.reportBidding("tk", state.retryCount, state.priority, slotId, requestId);
        // priority acts as a ten-thousandths discount: 700 with priority 1000 becomes (int)(700 *
        // 0.9) = 630.
        state.retryCount = (int) (state.retryCount * ((10000 - state.priority) / 10000.0D));
        if (callback != null) {
            callback.onSuccess("tk", slotId, state.retryCount);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        if (state.timedOut) return;
        state.timedOut = true;
        AdReporter.reportError("tk", slotId, requestId, adError.getCode());
        Logger.warn(state.requestTag, "tk-" + slotId + "-" + adError.getCode() + "-" + adError.getDesc());
        if (callback != null) {
            callback.onFail("tk", slotId);
        }
    }

    public TopOnRewardListener(AnyThinkAdHolder state, String slotId, String requestId, AdCallback adCallback, Context context, String appKey, AdListener4 listener) {
        this.state = state;
        this.slotId = slotId;
        this.requestId = requestId;
        this.callback = adCallback;
        this.context = context;
        this.appKey = appKey;
        this.listener = listener;
    }
}
