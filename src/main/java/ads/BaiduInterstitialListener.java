/*
 * Handles callbacks from the imported ExpressInterstitialListener for one placement. A load result
 * becomes a single success or failure on loadCallback, while exposure, click and close are
 * reported and forwarded to the app's InterstitialAdCallback. onADLoaded, onAdFailed and onNoAd
 * share the timedOut flag on the BaiduAdWrapper, so whichever runs first settles the load and the
 * others return early. On success the wrapper's baseEcpm is rewritten with the bid and then
 * discounted, and later show and click reports read that discounted value.
 */
package ads;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import ad.callback.InterstitialAdCallback;
import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class BaiduInterstitialListener implements ExpressInterstitialListener {

    public final String placement;

    public final Context context;

    public final AdCallback loadCallback;

    public final InterstitialAdCallback listener;

    /**
     * Shared with the requesting code; timedOut, baseEcpm, minEcpm, bidding, reason and
     * expressInterstitialAd are read or written here.
     */
    public final BaiduAdWrapper adSlot;

    public final String adKey;

    public final String posId;

    public BaiduInterstitialListener(BaiduAdWrapper adSlot, String posId, String adKey, AdCallback loadCallback, Context context, String placement, InterstitialAdCallback listener) {
        this.adSlot = adSlot;
        this.posId = posId;
        this.adKey = adKey;
        this.loadCallback = loadCallback;
        this.context = context;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void onADExposed() {
        // The show report carries baseEcpm as it stands, which after a successful load is the
        // discounted price.
        AdReporter.reportShow(this.context, this.placement, "bd", this.posId, this.adSlot.baseEcpm, this.adSlot.minEcpm, this.adSlot.posName, this.adKey);
        InterstitialAdCallback callback = this.listener;
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void onADExposureFailed() {
    }

    @Override
    public void onADLoaded() {
        if (this.adSlot.timedOut.booleanValue()) {
            return;
        }
        // Set before any price check, so a rejected bid still blocks later failure callbacks.
        this.adSlot.timedOut = Boolean.TRUE;
        // The SDK price is used only in bidding mode with a non-empty ECPM level; otherwise the
        // preset baseEcpm stands. The level must parse as an int.
        if (this.adSlot.bidding && this.adSlot.expressInterstitialAd.getECPMLevel() != null && !this.adSlot.expressInterstitialAd.getECPMLevel().equals("")) {
            int parsedEcpm = Integer.parseInt(this.adSlot.expressInterstitialAd.getECPMLevel());
            BaiduAdWrapper wrapper = this.adSlot;
            // A bid under the preset floor fails the load; reason is set on the wrapper and
            // baseEcpm is left unchanged.
            if (parsedEcpm < wrapper.baseEcpm) {
                wrapper.reason = "202";
                AdReporter.reportFail("bd", this.posId, this.adKey, "bidding-eCpm<后台设定");
                StringUtil.logTagged(new StringBuilder().append("bd-"), this.posId, "-bidding-eCpm<后台设定", "interstitial");
                AdCallback callback = this.loadCallback;
                if (callback != null) {
                    callback.onFail("bd", this.posId);
                    return;
                }
                return;
            }
            // A bid that passes replaces the floor as the price before the discount.
            wrapper.baseEcpm = parsedEcpm;
        }
        BaiduAdWrapper wrapper = this.adSlot;
        // minEcpm acts as the discount rate here. Example: baseEcpm 3000 with minEcpm 1000 gives
        // (9000 / 10000.0) * 3000 = 2700; the int cast truncates, so 2999 with rate 1 gives 2998.
        double d = wrapper.baseEcpm;
        int rate = wrapper.minEcpm;
        // Apply the discount given in units of 1/10000
        int discounted = (int) ((10000 - rate) / 10000.0d * d);
        wrapper.baseEcpm = discounted;
        // The discounted value and the rate are reported, and onSuccess receives the discounted
        // baseEcpm.
        AdReporter.reportLoaded("bd", discounted, rate, this.posId, this.adKey);
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onSuccess("bd", this.posId, this.adSlot.baseEcpm);
        }
    }

    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdClick() {
        BaiduAdWrapper wrapper = this.adSlot;
        AdReporter.reportClick(this.context, this.placement, "bd", this.posId, wrapper.baseEcpm, wrapper.minEcpm, wrapper.posName, this.adKey);
        InterstitialAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onAdClose() {
        InterstitialAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClose();
        }
    }

    /**
     * On failure the SDK code goes into the report and the message into the log; loadCallback
     * receives only the source tag and posId.
     */
    @Override
    public void onAdFailed(int code, String message) {
        if (this.adSlot.timedOut.booleanValue()) {
            return;
        }
        this.adSlot.timedOut = Boolean.TRUE;
        AdReporter.reportFail("bd", this.posId, this.adKey, code);
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onFail("bd", this.posId);
        }
        StringUtil.logError(StringUtil.newBuilder("bd-").append(this.posId).append("-").append(code).append("---"), message, "interstitial");
    }

    @Override
    public void onLpClosed() {
    }

    /**
     * Handled exactly like onAdFailed, so a no-fill and a failure look identical to loadCallback.
     */
    @Override
    public void onNoAd(int code, String message) {
        // Like onAdFailed, this path checks and sets timedOut.
        if (this.adSlot.timedOut.booleanValue()) {
            return;
        }
        this.adSlot.timedOut = Boolean.TRUE;
        AdReporter.reportFail("bd", this.posId, this.adKey, code);
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onFail("bd", this.posId);
        }
        StringUtil.logError(StringUtil.newBuilder("bd-").append(this.posId).append("-").append(code).append("---"), message, "interstitial");
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }
}
