/*
 * Turns banner SDK callbacks for one position into a single load result on loadCallback, and
 * forwards click, exposure and close to the app's BannerAdCallback. The BiddingAdSession is shared
 * state. Its requestStatus map, keyed by posId, marks a position as settled, so only the first of
 * onADReceive and onNoAD for that posId takes effect. When an ad is received, bidding mode
 * replaces the session price with the bid; the price is then discounted by priceReduction and read
 * again by exposure and click reports.
 */
package ads;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import ad.callback.BannerAdCallback;
import core.AdCallback;
import core.AdReporter;
import download.DownloadConfirmHelper;
import log.Logger;
import util.StringUtil;

public class GdtBannerListener implements UnifiedBannerADListener {

    /**
     * requestStatus must already hold an entry for posId before a load callback arrives, because
     * the stored Boolean is unboxed.
     */
    public final BiddingAdSession adSlot;

    public final AdCallback loadCallback;

    public final Activity activity;

    public final String placement;

    public final BannerAdCallback listener;

    public final String adKey;

    public final String posId;

    public GdtBannerListener(BiddingAdSession adSlot, String posId, String adKey, AdCallback loadCallback, Activity activity, String placement, BannerAdCallback listener) {
        this.adSlot = adSlot;
        this.posId = posId;
        this.adKey = adKey;
        this.loadCallback = loadCallback;
        this.activity = activity;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void onADClicked() {
        AdReporter.reportClick(this.activity, this.placement, "gdt", this.posId, this.adSlot.price, this.adSlot.priceReduction, this.adSlot.slotId, this.adKey);
        BannerAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onADClosed() {
        BannerAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onADExposure() {
        AdReporter.reportShow(this.activity, this.placement, "gdt", this.posId, this.adSlot.price, this.adSlot.priceReduction, this.adSlot.slotId, this.adKey);
        BannerAdCallback callback = this.listener;
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADReceive() {
        if (this.adSlot.requestStatus.get(this.posId).booleanValue()) {
            return;
        }
        // The position is marked settled before the null and price checks, so a rejected ad also
        // stops later callbacks for this posId.
        this.adSlot.requestStatus.put(this.posId, Boolean.TRUE);
        // A callback that finds no bannerAd on the session counts as a failure with reason
        // ad=null.
        if (this.adSlot.bannerAd == null) {
            AdReporter.reportFail("gdt", this.posId, this.adKey, "ad=null");
            StringUtil.logTagged(StringUtil.newBuilder("gdt-"), this.posId, "-ad=null", this.adSlot.logTag);
            AdCallback callback = this.loadCallback;
            if (callback != null) {
                callback.onFail("gdt", this.posId);
                return;
            }
            return;
        }
        BiddingAdSession session = this.adSlot;
        // With bidding enabled, the SDK ECPM is compared against price, which holds the floor; a
        // lower bid fails and leaves price untouched.
        if (session.biddingEnabled) {
            int ecpm = session.bannerAd.getECPM();
            BiddingAdSession current = this.adSlot;
            if (ecpm < current.price) {
                AdReporter.reportFail("gdt", this.posId, this.adKey, "bidding-eCpm<后台设定");
                Logger.warn(this.adSlot.logTag, StringUtil.newBuilder("gdt-").append(this.posId).append("-").append(this.adSlot.bannerAd.getECPM()).append("-bidding-eCpm<后台设定").toString());
                AdCallback callback = this.loadCallback;
                if (callback != null) {
                    callback.onFail("gdt", this.posId);
                    return;
                }
                return;
            }
            // The bid becomes the price; getECPM is called again here instead of reusing ecpm.
            current.price = session.bannerAd.getECPM();
        }
        BiddingAdSession loaded = this.adSlot;
        // Example: price 1500 with priceReduction 2000 gives (8000 / 10000.0) * 1500 = 1200,
        // truncated to an int.
        double d = loaded.price;
        int rate = loaded.priceReduction;
        // Apply the discount given in units of 1/10000
        int discounted = (int) ((10000 - rate) / 10000.0d * d);
        loaded.price = discounted;
        AdReporter.reportLoaded("gdt", discounted, rate, this.posId, this.adKey);
        // The download confirm listener is attached only on a successful load, after the price is
        // settled.
        this.adSlot.bannerAd.setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onSuccess("gdt", this.posId, this.adSlot.price);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (this.adSlot.requestStatus.get(this.posId).booleanValue()) {
            return;
        }
        this.adSlot.requestStatus.put(this.posId, Boolean.TRUE);
        // The SDK error code goes into the failure report, and both the code and the message go
        // into the log.
        AdReporter.reportFail("gdt", this.posId, this.adKey, adError.getErrorCode());
        Logger.warn(this.adSlot.logTag, StringUtil.newBuilder("gdt-").append(this.posId).append("-").append(adError.getErrorCode()).append("---").append(adError.getErrorMsg()).toString());
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onFail("gdt", this.posId);
        }
    }
}
