/*
 * Handles an interstitial load result for one slot request on the yt source, storing the ad and
 * price in the shared YoutuAdHolder and notifying the caller. config.loaded lets only the first
 * call to b or a act, and c does nothing. On success, b checks the ad's eCPM against config.ecpm
 * when bidding is on and stores the ad. It then attaches an interaction listener that reports
 * clicks and shows, applies the discount, and calls loadCallback and interstitialListener, in that
 * order. a reports a failure, using its message as the reason.
 */
package ads;

import android.content.Context;

import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;

import ad.callback.InterstitialAdCallback;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

public class SaInterstitialLoadListener implements SAInterstitialAdLoadListener {

    private final YoutuAdHolder config;
    private final String slotKey;
    private final String requestId;
    private final AdCallback loadCallback;
    private final Context context;
    private final String userId;
    private final InterstitialAdCallback interstitialListener;

    public SaInterstitialLoadListener(YoutuAdHolder config, String slotKey, String requestId, AdCallback loadCallback, Context context, String userId, InterstitialAdCallback interstitialListener) {
        this.config = config;
        this.slotKey = slotKey;
        this.requestId = requestId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.userId = userId;
        this.interstitialListener = interstitialListener;
    }

    public void c() {
    }

    public void b(SAInterstitialAd ad) {
        if (config.loaded) {
            return;
        }
        // Set before the null check, so even a null ad ends handling for this slot, and later
        // calls to a or b return at once.
        config.loaded = true;
        // A null ad is reported as a loss. loadCallback is called only when it is set.
        if (ad == null) {
            AdReporter.reportLoadFailed("yt", slotKey, requestId, "ad=null");
            StringUtil.logLoss(StringUtil.prefixBuilder("yt-"), slotKey, "-ad=null", config.logTag);
            if (loadCallback != null) {
                loadCallback.onError("yt", slotKey);
            }
            return;
        }
        // A null or empty eCPM string skips the floor check and keeps the configured config.ecpm
        // as the price. A non-numeric string makes Integer.parseInt throw NumberFormatException.
        if (config.biddingEnabled &&ad.getECPM()!=null && !ad.getECPM().equals("")) {
            int ecpm = Integer.parseInt(ad.getECPM());
            // Example: a bid of 300 against a floor of 400 is a loss, while a bid of 500 replaces
            // config.ecpm.
            if (ecpm < config.ecpm) {
                AdReporter.reportLoadFailed("yt", slotKey, requestId, "bidding-eCpm<后台设定");
                StringUtil.logLoss(StringUtil.prefixBuilder("yt-"), slotKey, "-bidding-eCpm<后台设定", config.logTag);
                if (loadCallback != null) {
                    loadCallback.onError("yt", slotKey);
                }
                return;
            }
            config.ecpm = ecpm;
        }
        config.interstitialAd = ad;
        // These handlers call interstitialListener only when it is set. They report config.ecpm
        // as it reads when each event fires.
        ad.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
            public void a() {

                AdReporter.reportClick(context, userId, "yt", slotKey, config.ecpm, config.discountRate, config.adPlacement, requestId);
                if (interstitialListener != null) {
                    interstitialListener.onClick();
                }
            }

            public void d() {
                AdReporter.reportShow(context, userId, "yt", slotKey, config.ecpm, config.discountRate, config.adPlacement, requestId);
                if (interstitialListener != null) {
                    interstitialListener.onShow();
                }
            }

            public void c(int i, String s) {
            }

            public void b() {
                if (interstitialListener != null) {
                    interstitialListener.onClose();
                }
            }

            public void e() {

            }
        });
        // discount rate is given in 1/10000 of the price
        config.ecpm = (int) ((10000 - config.discountRate) / 10000.0 * config.ecpm);
        AdReporter.reportBidReduction("yt", config.ecpm, config.discountRate, slotKey, requestId);
        if (loadCallback != null) {
            loadCallback.onLoaded("yt", slotKey, config.ecpm);
        }

        if (interstitialListener != null) {
            interstitialListener.onLoaded();
        }
    }

    public void a(int i, String s) {
        if (config.loaded) {
            return;
        }
        config.loaded = true;
        // The message s is reported as the failure reason and logged after the slot key.
        AdReporter.reportLoadFailed("yt", slotKey, requestId, s);
        Logger.error(config.logTag, StringUtil.prefixBuilder("yt-").append(slotKey).append("-").append(s).toString());
        if (loadCallback != null) {
            loadCallback.onError("yt", slotKey);
        }
    }
}
