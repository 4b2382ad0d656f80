/*
 * Turns the SDK's load, show, click and close events for one splash position into reports and
 * callbacks. The loaded and failed paths both check and set the holder's timedOut flag, so only
 * the first outcome is acted on. A loaded ad must be present, may be rejected against the priority
 * floor when ready is set, and otherwise has its price discounted before onLoadSuccess. callback
 * and listener may be null, and are then skipped.
 */
package ads;

import android.content.Context;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import log.LogUtil;
import util.StringUtil;

public class OctopusAdListener implements com.octopus.ad.u_2 {
    public final SplashAdCallback listener;
    public final OctopusAdHolder config;
    public final String positionId;
    public final String sourceTag;
    public final AdCallback callback;
    public final Context context;
    public final String appId;

    @Override
    public void onAdLoaded() {
        if (config.timedOut) {
            return;
        }
        config.timedOut = true;
        // A load event with no ad in csjAd counts as a failure. channelId is set to "1001" both
        // here and on the floor failure.
        if (config.csjAd == null) {
            AdReporter.reportFailureMessage("zy", positionId, sourceTag, "ad=null");
            StringUtil.appendAndLog(StringUtil.newBuilder("zy-"), positionId, "-ad=null", config.logTag);
            config.channelId = "1001";
            if (callback != null) {
                callback.onLoadFailed("zy", positionId);
            }
            return;
        }
        // When ready is set, the int from csjAd.e() is compared with priority as a floor. A lower
        // value fails the load; otherwise it replaces priority.
        if (config.ready) {
            int ecpm = config.csjAd.e();
            if (ecpm < config.priority) {
                AdReporter.reportFailureMessage("zy", positionId, sourceTag, "bidding-eCpm<后台设定");
                StringUtil.appendAndLog(StringUtil.newBuilder("zy-"), positionId, "-bidding-eCpm<后台设定",
                        config.logTag);
                config.channelId = "1001";
                if (callback != null) {
                    callback.onLoadFailed("zy", positionId);
                }
                return;
            } else {
                config.priority = ecpm;
            }
        }
        // config.ecpm acts as the discount in 1/10000 units. With ecpm 500 and priority 3000, the
        // result is 0.95*3000 = 2850, which is stored back into priority and passed to
        // onLoadSuccess.
        double res = (10000 - config.ecpm) / 10000.0 * config.priority;
        config.priority = (int) res;
        AdReporter.reportLoaded("zy", config.priority, config.ecpm, positionId, sourceTag);
        if (callback != null) {
            callback.onLoadSuccess("zy", positionId, config.priority);
        }
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        // ignore
    }

    @Override
    public void onAdClosed() {
        if (listener != null) listener.onClose();
    }

    /**
     * Shares the timedOut guard with onAdLoaded, so a failure after a load, or a repeated failure,
     * is dropped.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (config.timedOut) {
            return;
        }
        config.timedOut = true;
        AdReporter.reportFailure("zy", positionId, sourceTag, errorCode);
        LogUtil.error(config.logTag, StringUtil
                .newBuilder("zy-").append(positionId).append("-").append(errorCode).toString());
        if (callback != null) {
            callback.onLoadFailed("zy", positionId);
        }
    }

    @Override
    public void a(boolean isReady) {
        //ignore
    }

    /**
     * Click and show reports carry the current priority, which after a load is the discounted
     * price, together with config.ecpm and slotId.
     */
    @Override
    public void onAdClicked() {
        AdReporter.reportClick(context, appId, "zy", positionId, config.priority, config.ecpm, config.slotId, sourceTag);
        if (listener != null) listener.onClick();
    }

    @Override
    public void onAdShown() {
        AdReporter.reportShow(context, appId, "zy", positionId, config.priority, config.ecpm, config.slotId, sourceTag);
        if (listener != null) listener.onShow();
    }

    public OctopusAdListener(OctopusAdHolder config, String positionId, String sourceTag,
                             AdCallback callback, Context context, String appId, SplashAdCallback listener) {
        this.config = config;
        this.positionId = positionId;
        this.sourceTag = sourceTag;
        this.callback = callback;
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }
}
