/*
 * Receives load results for one position from the ad SDK and reports at most one success or
 * failure per posId, guarded by the holder's handledFlags map. On success the IMultiAdObject is
 * stored on the HailiangAdHolder. In bidding mode a positive ECPM replaces minEcpm, and minEcpm is
 * then discounted by discountRate before it is passed to onSuccess.
 */
package ads;

import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;

import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

public class HailiangAdLoadListener implements AdRequestParam.ADLoadListener {

    public final HailiangAdHolder adSlot;

    public final String adKey;

    public final AdCallback loadCallback;

    public final String posId;

    public HailiangAdLoadListener(HailiangAdHolder adSlot, String posId, String adKey, AdCallback loadCallback) {
        this.adSlot = adSlot;
        this.posId = posId;
        this.adKey = adKey;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onADLoaded(IMultiAdObject adObject) {
        // handledFlags must already hold posId; the flag is set before any check, so a later
        // failure callback is ignored.
        if (this.adSlot.handledFlags.get(this.posId).booleanValue()) {
            return;
        }
        this.adSlot.handledFlags.put(this.posId, Boolean.TRUE);
        // The ad object is stored even when the bid is rejected below.
        this.adSlot.adObject = adObject;
        // A non-positive ECPM, or bidding turned off, skips the floor check and keeps minEcpm as
        // the base price.
        if (this.adSlot.biddingMode && adObject.getECPM() > 0) {
            int ecpm = this.adSlot.adObject.getECPM();
            HailiangAdHolder holder = this.adSlot;
            // Below the floor the load fails, errorCode is set on the holder, and minEcpm is left
            // unchanged.
            if (ecpm < holder.minEcpm) {
                holder.errorCode = "100";
                AdReporter.reportFail("qm", this.posId, this.adKey, "bidding-eCpm<后台设定");
                StringUtil.logTagged(StringUtil.newBuilder("qm-"), this.posId, "-bidding-eCpm<后台设定", this.adSlot.sourceName);
                AdCallback callback = this.loadCallback;
                if (callback != null) {
                    callback.onFail("qm", this.posId);
                    return;
                }
                return;
            }
            holder.minEcpm = ecpm;
        }
        HailiangAdHolder holder = this.adSlot;
        // Example: minEcpm 1000 with discountRate 300 gives (9700 / 10000.0) * 1000 = 970.
        double d = holder.minEcpm;
        int rate = holder.discountRate;
        // Apply the discount given in units of 1/10000
        int discounted = (int) ((10000 - rate) / 10000.0d * d);
        holder.minEcpm = discounted;
        AdReporter.reportLoaded("qm", discounted, rate, this.posId, this.adKey);
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onSuccess("qm", this.posId, this.adSlot.minEcpm);
        }
    }

    @Override
    public void onAdFailed(String message) {
        if (this.adSlot.handledFlags.get(this.posId).booleanValue()) {
            return;
        }
        this.adSlot.handledFlags.put(this.posId, Boolean.TRUE);
        AdReporter.reportFail("qm", this.posId, this.adKey, message);
        Logger.warn(this.adSlot.sourceName, StringUtil.newBuilder("qm-").append(this.posId).append("-").append(message).toString());
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onFail("qm", this.posId);
        }
    }
}
