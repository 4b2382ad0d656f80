/*
 * Handles interstitial load and playback events for one slot on the sig source, sharing price,
 * flags and the loaded ad through SigSdk. config.reportedFlags, keyed by slotKey, lets only the
 * first of c, h or d settle the load. c and h report a failure and call loadCallback.onError. d
 * applies the floor check and the discount, then calls loadCallback.onLoaded. a, b and g forward
 * click, close and show to interstitialListener, which must not be null.
 */
package ads;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;

import ad.callback.AdInteractionCallback;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

public class SigInterstitialListener implements WindNewInterstitialAdListener {

    private final SigSdk config;
    private final String slotKey;
    private final String requestId;
    private final AdCallback loadCallback;
    private final Activity activity;
    private final String userId;
    private final AdInteractionCallback interstitialListener;

    public SigInterstitialListener(SigSdk config, String slotKey, String requestId, AdCallback loadCallback, Activity activity, String userId, AdInteractionCallback interstitialListener) {
        this.config = config;
        this.slotKey = slotKey;
        this.requestId = requestId;
        this.loadCallback = loadCallback;
        this.activity = activity;
        this.userId = userId;
        this.interstitialListener = interstitialListener;
    }

    public void a(String s) {
        AdReporter.reportClick(activity, userId, "sig", slotKey, config.ecpm, config.discountRate, config.adPlacement, requestId);
        interstitialListener.onClick();
    }

    public void b(String s) {
        interstitialListener.onClose();
    }

    public void c(WindAdError windAdError, String s) {
        // c and h run the same steps: each calls SigSdk.setTimedOut with true before marking the
        // slot as reported.
        if (config.reportedFlags.get(slotKey)) {
            return;
        }
        SigSdk.setTimedOut(config, true);
        config.reportedFlags.put(slotKey, true);
        AdReporter.reportLoadFailed("sig", slotKey, requestId, windAdError.getErrorCode());
        Logger.error(config.logTag, StringUtil.prefixBuilder("sig").append(windAdError.getErrorCode()).append("---").append(windAdError.getMessage()).toString());
        loadCallback.onError("sig", slotKey);
    }

    public void h(WindAdError windAdError, String s) {
        if (config.reportedFlags.get(slotKey)) {
            return;
        }
        SigSdk.setTimedOut(config, true);
        config.reportedFlags.put(slotKey, true);
        AdReporter.reportLoadFailed("sig", slotKey, requestId, windAdError.getErrorCode());
        Logger.error(config.logTag, StringUtil.prefixBuilder("sig").append(windAdError.getErrorCode()).append("---").append(windAdError.getMessage()).toString());
        loadCallback.onError("sig", slotKey);
    }

    public void d(final String s) {
        if (config.reportedFlags.get(slotKey)) {
            return;
        }
        // Passes false to SigSdk.setTimedOut, unlike the two failure paths.
        SigSdk.setTimedOut(config, false);
        config.reportedFlags.put(slotKey, true);
        // Reads the eCPM from config.interstitialAd, so that field must already hold the loaded
        // ad. A null eCPM skips the floor check and keeps config.ecpm.
        if (config.biddingEnabled && config.interstitialAd.getEcpm() != null) {
            int ecpm = Integer.parseInt(config.interstitialAd.getEcpm());
            // A bid below config.ecpm is a loss. Otherwise the bid becomes the price before the
            // discount is applied.
            if (ecpm < config.ecpm) {
                AdReporter.reportLoadFailed("sig", slotKey, requestId, "bidding-eCpm<后台设定");
                StringUtil.logLoss(StringUtil.prefixBuilder("sig-"), slotKey, "-bidding-eCpm<后台设定", config.logTag);
                if (loadCallback != null) {
                    loadCallback.onError("sig", slotKey);
                }
                return;
            }
            config.ecpm = ecpm;
        }
        // discount rate is given in 1/10000 of the price
        config.ecpm = (int) ((10000 - config.discountRate) / 10000.0 * config.ecpm);
        AdReporter.reportBidReduction("sig", config.ecpm, config.discountRate, slotKey, requestId);
        // Only loadCallback is told of the load here; interstitialListener is not.
        if (loadCallback != null) {
            loadCallback.onLoaded("sig", slotKey, config.ecpm);
        }

    }

    public void e(String s) {

    }

    public void g(String s) {
        // The show is reported with the price as it currently stands, then onShow and onVideoStart
        // are called, in that order.
        AdReporter.reportShow(activity, userId, "sig", slotKey, config.ecpm, config.discountRate, config.adPlacement, requestId);
        interstitialListener.onShow();
        interstitialListener.onVideoStart();
    }

    public void f(String s) {

    }
}
