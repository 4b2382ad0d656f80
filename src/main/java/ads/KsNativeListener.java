/*
 * Handles native ad loads from the kwad SDK for one holder, reporting each result and calling the
 * load callback. Results are gated per unit id through loadedFlags: the first result marks the
 * entry true, and later ones return early. Only the first ad of a list is kept. It is rejected
 * when its material type is 1, or when bidding is on and its eCPM is below the floor in
 * bidPosition. Otherwise its price is cut by the adSeq rate and passed to onLoaded.
 */
package ads;

import androidx.annotation.Nullable;

import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsNativeListener implements KsLoadManager.NativeAdListener {
    public final KsAdHolder adSlot;
    public final String unitId;
    public final String sourceId;
    public final AdCallback loadCallback;

    public KsNativeListener(KsAdHolder holder, String unitId, String sourceId, AdCallback callback) {
        adSlot = holder;
        this.unitId = unitId;
        this.sourceId = sourceId;
        loadCallback = callback;
    }

    public void onError(int code, String msg) {
        // The map must already hold an entry for unitId, since its Boolean is unboxed; true means
        // a result was already handled.
        if (adSlot.loadedFlags.get(unitId)) {
            return;
        }
        adSlot.loadedFlags.put(unitId, true);

        // A failed load resets exposureRound to 0.
        adSlot.exposureRound = 0;

        AdReporter.reportFail("ks", unitId, sourceId, code);
        StringUtil.logAppended((new StringBuilder()).append("ks-").append(unitId).append("-").append(code).append("---"), msg, adSlot.slotName);
        loadCallback.onFailed("ks", unitId);
    }

    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {

        if (adSlot.loadedFlags.get(unitId)) {
            return;
        }
        adSlot.loadedFlags.put(unitId, true);

        // A null or empty list fails the load with a size=0 reason.
        if (list == null || list.size() == 0) {
            AdReporter.reportFail("ks", unitId, sourceId, "size=0");
            Logger.warn(adSlot.slotName, "ks---size=0");
            loadCallback.onFailed("ks", unitId);

            return;
        }
        // Only the first ad is used; the rest of the list is dropped.
        adSlot.nativeAd = list.get(0);

        // Material type 1 fails the load, with the reason the message gives for video
        // self-rendered ads.
        if (adSlot.nativeAd.getMaterialType() == 1) {
            AdReporter.reportFail("ks", unitId, sourceId, "视频类自渲染，及时调整配置");
            StringUtil.logSlot((new StringBuilder()).append("ks-"), unitId, "-视频类自渲染暂不支持", adSlot.slotName);
            AdCallback loadCallback = this.loadCallback;
            if (loadCallback != null) {
                loadCallback.onFailed("ks", unitId);
            }
            return;
        }
        if (adSlot.biddingEnabled) {
            int currentEcpm = adSlot.nativeAd.getECPM();
            // bidPosition is the floor here: an eCPM of 250 fails against 300, while 350 passes
            // and becomes the new bidPosition.
            if (currentEcpm < adSlot.bidPosition) {
                AdReporter.reportFail("ks", unitId, sourceId, "bidding-eCpm<后台设定");
                StringUtil.logSlot((new StringBuilder()).append("ks-"), unitId, "-bidding-eCpm<后台设定", adSlot.slotName);
                if (loadCallback != null) {
                    loadCallback.onFailed("ks", unitId);
                }
                return;
            }
            adSlot.bidPosition = adSlot.nativeAd.getECPM();
        }

        // adSeq is a rate in ten-thousandths: bidPosition 300 with adSeq 1000 gives 0.9 × 300 =
        // 270.
        double reductionRate = (10000 - adSlot.adSeq) / 10000.0D;

        adSlot.bidPosition = ((int) (reductionRate * adSlot.bidPosition));

        AdReporter.reportLoaded("ks", adSlot.bidPosition, adSlot.adSeq, unitId, sourceId);

        if (loadCallback != null) {
            loadCallback.onLoaded("ks", unitId, adSlot.bidPosition);
        }
    }
}
