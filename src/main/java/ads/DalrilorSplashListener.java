/*
 * Handles one splash ad load attempt. The first of onAdLoaded and onAdFailedToLoad to find
 * slot.timedOut false sends a success or failure to the AdCallback. Later show, click and close
 * events are reported and passed on to the SplashAdCallback. In bidding mode the ad's eCPM must
 * reach ecpmFloor. The accepted price is then reduced by priceReduction and written back to
 * ecpmFloor, which the show and click reports reuse.
 */
package ads;

import android.content.Context;

import com.dalrilor.fusion.AdListener;

import core.AdCallback;
import core.AdReporter;
import ad.callback.SplashAdCallback;
import log.Logger;

public class DalrilorSplashListener implements AdListener {


    public final SplashAdHolder slot;
    public final String adId;
    public final String placementId;
    public final AdCallback callback;
    public final SplashAdCallback splashListener;
    public final Context context;
    public final String pageName;
    public DalrilorSplashListener(SplashAdHolder slot, String adId, String placementId, AdCallback callback, SplashAdCallback splashListener, Context context, String pageName) {
        this.slot=slot;
        this.adId=adId;
        this.placementId=placementId;
        this.callback=callback;
        this.splashListener=splashListener;
        this.context=context;
        this.pageName=pageName;
    }

    @Override
    public void onAdLoaded() {
        if (slot.timedOut) {
            return;
        }
        slot.timedOut = true;
        // A bid below ecpmFloor fails the attempt and leaves ecpmFloor unchanged. Otherwise the
        // ad's eCPM replaces the floor as the price.
        if (slot.biddingEnabled) {
            if (slot.splashAd.getECPM() < slot.ecpmFloor) {
                AdReporter.reportFail("as", adId, placementId, "bidding-eCpm<后台设定");
                Logger.print(slot.adCode, "as-" + adId + "-" + slot.splashAd.getECPM() + "-bidding-eCpm<后台设定");
                if (callback != null) {
                    callback.onFail("as", adId);
                }
                return;
            } else {
                slot.ecpmFloor = slot.splashAd.getECPM();
            }
        }
        // apply the price reduction (in 1/10000) to the price
        slot.ecpmFloor=(int) ((10000 - slot.priceReduction) / 10000.0 * slot.ecpmFloor);
        // Example: priceReduction 1000 and ecpmFloor 3000 give (9000/10000.0)*3000 = 2700.
        AdReporter.reportPrice("as", slot.ecpmFloor, slot.priceReduction, adId, placementId);
        if (callback != null) {
            callback.onSuccess("as", adId, slot.ecpmFloor);
        }
        // onLoad is sent only after the auction callback has the price, and never on the
        // below-floor path.
        if (splashListener != null) {
            splashListener.onLoad();
        }
    }

    @Override
    public void onAdShown() {
        // Show and click pass an empty string in the argument where the reward listeners pass a
        // position name.
        AdReporter.reportShow(context, pageName, "as",adId,slot.ecpmFloor,slot.priceReduction,"",placementId);
        if (splashListener != null) {
            splashListener.onShow();
        }
    }
    @Override
    public void onAdClosed() {
        if (splashListener != null) {
            splashListener.onClose();
        }
    }
    @Override
    public void onAdFailedToLoad(int i) {
        if (slot.timedOut) {
            return;
        }
        // The flag is set before reporting, so a late onAdLoaded is ignored.
        slot.timedOut = true;
        Logger.print("splash","as-" + adId + "-" + i);
        AdReporter.reportFail("as", adId, placementId, i);
        if (callback != null) {
            callback.onFail("as", adId);
        }
    }


    @Override
    public void onAdTick(long millisUntilFinished) {
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(context, pageName, "as",adId,slot.ecpmFloor,slot.priceReduction,"",placementId);
        if (splashListener != null) {
            splashListener.onClick();
        }
    }
}
