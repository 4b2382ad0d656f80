/*
 * Handles splash callbacks from the imported ATSplashAdListener for one position. The load is
 * settled once through the AnyThinkAdHolder's timedOut flag, which onAdLoaded, onAdLoadTimeout and
 * onNoAdError all check and set. In bidding mode the top ad's ECPM is scaled by 100, multiplied by
 * 7 for USD or rejected for any currency other than CNY, compared against retryCount as the floor,
 * and stored in retryCount. That value is then discounted by priority and passed to onSuccess,
 * while show and click forward to the app callback before reporting.
 */
package ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

public class TopOnSplashListener implements ATSplashAdListener {

    public final Context context;

    public final SplashAdCallback listener;

    public final AdCallback loadCallback;

    public final String placement;

    public final AnyThinkAdHolder adSlot;

    public final String adKey;

    public final String posId;

    public TopOnSplashListener(AnyThinkAdHolder adSlot, String posId, String adKey, AdCallback loadCallback, SplashAdCallback listener, Context context, String placement) {
        this.adSlot = adSlot;
        this.posId = posId;
        this.adKey = adKey;
        this.loadCallback = loadCallback;
        this.listener = listener;
        this.context = context;
        this.placement = placement;
    }

    /**
     * The app callback runs before the click report here.
     */
    @Override
    public void onAdClick(ATAdInfo adInfo) {
        SplashAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClick();
        }
        AdReporter.reportClick(this.context, this.placement, "tk", this.posId, this.adSlot.retryCount, this.adSlot.priority, this.adSlot.adUnitId, this.adKey);
    }

    @Override
    public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo) {
        SplashAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout after any result, or a second timeout, is ignored; the log line is written
        // only when this call settles the load.
        if (this.adSlot.timedOut.booleanValue()) {
            return;
        }
        StringUtil.logTagged(StringUtil.newBuilder("tk-"), this.posId, "-TimeOut", this.adSlot.requestTag);
        this.adSlot.timedOut = Boolean.TRUE;
        AdReporter.reportFail("tk", this.posId, this.adKey, "TimeOut");
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onFail("tk", this.posId);
        }
    }

    @Override
    public void onAdLoaded(boolean flag) {
        if (this.adSlot.timedOut.booleanValue()) {
            return;
        }
        this.adSlot.timedOut = Boolean.TRUE;
        // loading gates the bid check; when checkAdStatus or its top ad info is null, retryCount
        // keeps its preset floor.
        if (this.adSlot.loading && this.adSlot.splashAd.checkAdStatus() != null && this.adSlot.splashAd.checkAdStatus().getATTopAdInfo() != null) {
            ATAdInfo topAdInfo = this.adSlot.splashAd.checkAdStatus().getATTopAdInfo();
            // getEcpm is multiplied by 100 and truncated, so 1.239 becomes 123. Example: a USD
            // ecpm of 2.5 gives 250, then 1750 after the factor of 7.
            int ecpm = (int) (topAdInfo.getEcpm() * 100.0d);
            // USD prices are converted to CNY at a fixed rate of 7
            if (topAdInfo.getCurrency().equals("USD")) {
                ecpm *= 7;
            } else if (!topAdInfo.getCurrency().equals("CNY")) {
                StringBuilder failReason = StringUtil.newBuilder("货币单位不支持-");
                failReason.append(topAdInfo.getCurrency());
                AdReporter.reportFail("tk", this.posId, this.adKey, failReason.toString());
                StringBuilder logMessage = StringUtil.newBuilder("tk-");
                logMessage.append(this.posId);
                logMessage.append("-货币单位不支持-");
                logMessage.append(topAdInfo.getCurrency());
                Logger.warn(this.adSlot.requestTag, logMessage.toString());
                AdCallback callback = this.loadCallback;
                if (callback != null) {
                    callback.onFail("tk", this.posId);
                    return;
                }
                return;
            }
            // The floor check runs after conversion, so a USD bid is compared after the factor of
            // 7.
            if (ecpm < this.adSlot.retryCount) {
                AdReporter.reportFail("tk", this.posId, this.adKey, "bidding-eCpm<后台设定");
                StringUtil.logTagged(StringUtil.newBuilder("tk-"), this.posId, "-bidding-eCpm<后台设定", this.adSlot.requestTag);
                AdCallback callback = this.loadCallback;
                if (callback != null) {
                    callback.onFail("tk", this.posId);
                    return;
                }
                return;
            }
            this.adSlot.retryCount = ecpm;
        }
        AnyThinkAdHolder holder = this.adSlot;
        // reportLoaded receives retryCount before the discount, while onSuccess below gets the
        // discounted value.
        AdReporter.reportLoaded("tk", holder.retryCount, holder.priority, this.posId, this.adKey);
        AnyThinkAdHolder slot = this.adSlot;
        // priority serves as the discount rate. Example: retryCount 1750 with priority 1000 gives
        // (9000 / 10000.0) * 1750 = 1575.
        double d = slot.retryCount;
        // Apply the discount given in units of 1/10000
        int discounted = (int) ((10000 - slot.priority) / 10000.0d * d);
        slot.retryCount = discounted;
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onSuccess("tk", this.posId, discounted);
        }
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        SplashAdCallback callback = this.listener;
        if (callback != null) {
            callback.onShow();
        }
        // The show report reads retryCount, which after a successful load is the discounted value.
        AdReporter.reportShow(this.context, this.placement, "tk", this.posId, this.adSlot.retryCount, this.adSlot.priority, this.adSlot.adUnitId, this.adKey);
    }

    @Override
    public void onNoAdError(AdError adError) {
        if (this.adSlot.timedOut.booleanValue()) {
            return;
        }
        // The error is logged before timedOut is set, but only when no other result came first.
        Logger.warn(this.adSlot.requestTag, StringUtil.newBuilder("tk-").append(this.posId).append("-").append(adError.getCode()).append("-").append(adError.getDesc()).toString());
        this.adSlot.timedOut = Boolean.TRUE;
        String code = adError.getCode();
        AdReporter.reportFail("tk", this.posId, this.adKey, code);
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onFail("tk", this.posId);
        }
    }
}
