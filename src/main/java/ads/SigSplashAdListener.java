/*
 * Handles splash load and display events for one placement on the sig source. Outcomes are keyed
 * by placementId in config.reportedFlags, so only the first of c or d settles the load. c reports
 * a failure. d checks config.splashAd's eCPM against the floor when bidding is on, discounts the
 * price and calls loadCallback.onLoaded. e, a and b report show and click, then forward show,
 * click and close to splashListener when it is set. f reports and logs an error without touching
 * the flags or the callbacks.
 */
package ads;

import android.content.Context;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

public class SigSplashAdListener implements WindSplashADListener {

    private final SigSdk config;

    private final Context context;

    private final String slotId;
    private final String placementId;
    private final String requestId;
    private final SplashAdCallback splashListener;
    private final AdCallback loadCallback;

    public SigSplashAdListener(SigSdk config, Context context, String slotId, String placementId, String requestId, SplashAdCallback splashListener, AdCallback loadCallback) {
        this.config = config;
        this.context = context;
        this.slotId = slotId;
        this.placementId = placementId;
        this.requestId = requestId;
        this.splashListener = splashListener;
        this.loadCallback = loadCallback;
    }

    public void c(WindAdError windAdError, String s) {
        if (config.reportedFlags.get(placementId)) {
            return;
        }
        SigSdk.setTimedOut(config, true);
        config.reportedFlags.put(placementId, true);
        AdReporter.reportLoadFailed("sig", placementId, requestId, windAdError.getErrorCode());
        // Logged under the fixed tag splash, while the bidding loss in d is logged under
        // config.logTag.
        Logger.error("splash", "sig-" + placementId + "-" + windAdError.getErrorCode() + "---" + windAdError.getMessage());
        if (loadCallback != null) {
            loadCallback.onError("sig", placementId);
        }
    }

    public void d(String s) {
        if (config.reportedFlags.get(placementId)) {
            return;
        }
        SigSdk.setTimedOut(config, false);

        config.reportedFlags.put(placementId, true);
        // config.splashAd must hold the loaded ad before d runs. A null eCPM keeps config.ecpm as
        // the price.
        if (config.biddingEnabled && config.splashAd.getEcpm() != null) {
            int ecpm = Integer.parseInt(config.splashAd.getEcpm());
            if (ecpm < config.ecpm) {
                AdReporter.reportLoadFailed("sig", placementId, requestId, "bidding-eCpm<后台设定");
                StringUtil.logLoss(StringUtil.prefixBuilder("sig-"), placementId, "-bidding-eCpm<后台设定", config.logTag);
                if (loadCallback != null) {
                    loadCallback.onError("sig", placementId);
                }
                return;
            }
            config.ecpm = ecpm;
        }
        // discount rate is given in 1/10000 of the price
        config.ecpm = (int) ((10000 - config.discountRate) / 10000.0 * config.ecpm);
        AdReporter.reportBidReduction("sig", config.ecpm, config.discountRate, placementId, requestId);
        if (loadCallback != null) {
            loadCallback.onLoaded("sig", placementId, config.ecpm);
        }
    }

    public void e(String s) {
        // Show and click reports use config.ecpm as it stands when they fire, which after d is the
        // discounted price.
        AdReporter.reportShow(context, slotId, "sig", placementId, config.ecpm, config.discountRate, config.adPlacement, requestId);
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    public void a(String s) {
        AdReporter.reportClick(context, slotId, "sig", placementId, config.ecpm, config.discountRate, config.adPlacement, requestId);
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    public void b(String s) {
        if (splashListener != null) {
            splashListener.onClose();
        }
    }

    /**
     * Reports and logs the error but leaves reportedFlags and loadCallback alone, so it does not
     * change the load outcome.
     */
    public void f(WindAdError windAdError, String s) {
        AdReporter.reportLoadFailed("sig", placementId, requestId, windAdError.getErrorCode());
        Logger.error("splash", "sig-" + placementId + "-" + windAdError.getErrorCode() + "---" + windAdError.getMessage());
    }

    public void g(String s) {

    }
}
