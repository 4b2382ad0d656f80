/*
 * Handles splash ad events for a BaiduAdWrapper and settles the load at most once through the
 * wrapper's timedOut flag: both failure and load return early once it is set. A successful load
 * may apply a bidding eCPM floor, then discounts baseEcpm by minEcpm ten-thousandths and reports
 * the result to loadCallback. Exposure, click and dismissal are forwarded to closeCallback when
 * present and reported with the wrapper's current values.
 */
package ads;

import android.content.Context;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;
import ad.callback.SplashAdCallback;

public class BaiduSplashListener implements SplashInteractionListener {
    public final BaiduAdWrapper parent;
    public final String posId;
    public final String codeId;
    public final AdCallback loadCallback;
    /**
     * Despite its name, it receives show and click events as well as close; it may be null.
     */
    public final SplashAdCallback closeCallback;
    public final Context context;
    public final String scene;

    public BaiduSplashListener(BaiduAdWrapper parent, String posId, String codeId,
                               AdCallback loadCallback, SplashAdCallback closeCallback,
                               Context context, String scene) {
        this.parent = parent;
        this.posId = posId;
        this.codeId = codeId;
        this.loadCallback = loadCallback;
        this.closeCallback = closeCallback;
        this.context = context;
        this.scene = scene;
    }

    @Override
    public void onAdDismissed() {
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    @Override
    public void onAdPresent() {

    }

    @Override
    public void onAdFailed(String s) {
        if (parent.timedOut) {
            return;
        }
        Logger.warn("splash", StringUtil.newBuilder("bd-").append(posId).append("-").append(s).toString());
        // Set before notifying, so a later onADLoaded is ignored.
        parent.timedOut = true;
        // Records a reason code on the wrapper alongside the failure.
        parent.reason = "201";
        AdReporter.reportFail("bd", posId, codeId, s);
        if (loadCallback != null) {
            loadCallback.onFailed("bd", posId);
        }
    }

    @Override
    public void onAdClick() {
        if (closeCallback != null) {
            closeCallback.onClick();
        }
        // After a successful load, baseEcpm already holds the discounted value, so that is what
        // clicks report.
        AdReporter.reportClick(context, scene, "bd", posId, parent.baseEcpm, parent.minEcpm, parent.posName,
                codeId);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onADLoaded() {
        if (parent.timedOut) {
            return;
        }
        // Marked settled even when splashAd turns out to be null, so the load fails only once.
        parent.timedOut = true;
        SplashAd splashAd = parent.splashAd;
        if (splashAd == null) {
            AdReporter.reportFail("bd", posId, codeId, "splashAD=null");
            StringUtil.appendAndWarn(StringUtil.newBuilder("bd-"), posId, "-splashAD=null", parent.logTag);
            if (loadCallback != null) {
                loadCallback.onFailed("bd", posId);
            }

        } else {
            // The floor check runs only in bidding mode and only when the SDK returned a non-empty
            // eCPM level; otherwise the configured baseEcpm is used as is.
            if (parent.bidding && splashAd.getECPMLevel() != null &&
                    !parent.splashAd.getECPMLevel().equals("")) {
                int ecpm = Integer.parseInt(parent.splashAd.getECPMLevel());
                // A bid below the configured baseEcpm fails the load with reason code 202 and
                // skips the discount.
                if (ecpm < parent.baseEcpm) {
                    parent.reason = "202";
                    AdReporter.reportFail("bd", posId, codeId, "bidding-eCpm<后台设定");
                    StringUtil.appendAndWarn(StringUtil.newBuilder("bd-"), posId, "-bidding-eCpm<后台设定", parent.logTag);
                    if (loadCallback != null) {
                        loadCallback.onFailed("bd", posId);
                    }
                    return;
                } else {
                    // A bid at or above the floor replaces baseEcpm, so the discount below applies
                    // to the bid.
                    parent.baseEcpm = ecpm;
                }
            }
            // The loaded report carries the value before discounting.
            AdReporter.reportLoaded("bd", parent.baseEcpm, parent.minEcpm, posId, codeId);
            // Truncated toward zero. For example, baseEcpm 3000 with minEcpm 1000 gives 0.9 × 3000
            // = 2700.
            int ecpm = (int) ((10000 - parent.minEcpm) / 10000.0 * parent.baseEcpm);
            parent.baseEcpm = ecpm;
            if (loadCallback != null) {
                loadCallback.onLoaded("bd", posId, ecpm);
            }
        }
    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdExposed() {
        if (closeCallback != null) {
            closeCallback.onShow();
        }
        AdReporter.reportShow(context, scene, "bd", posId, parent.baseEcpm, parent.minEcpm, parent.posName,
                codeId);
    }
}
