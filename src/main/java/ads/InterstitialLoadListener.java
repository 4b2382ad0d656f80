/*
 * Takes the load result for one interstitial position and turns it into a price and a callback.
 * Both methods check and set handledFlags for positionId in the shared holder, so only the first
 * of a load or a failure for that position is acted on. A loaded ad may be rejected by the bidding
 * floor; otherwise its price is discounted before onLoadSuccess and the listener's onLoaded.
 */
package ads;

import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;

import ad.callback.AdInteractionCallback2;
import core.AdCallback;
import core.AdReporter;
import log.LogUtil;
import util.StringUtil;

public class InterstitialLoadListener implements AdRequestParam.ADLoadListener {

    public final AdInteractionCallback2 listener;
    public final HailiangAdHolder adHolder;
    public final String positionId;
    public final String sourceTag;
    public final AdCallback callback;

    public InterstitialLoadListener(HailiangAdHolder adHolder, String positionId,
                             String sourceTag, AdCallback callback,
                             AdInteractionCallback2 listener) {
        this.adHolder = adHolder;
        this.positionId = positionId;
        this.sourceTag = sourceTag;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onADLoaded(IMultiAdObject iMultiAdObject) {
        // handledFlags must already hold an entry for positionId, because its Boolean is unboxed
        // here.
        if (adHolder.handledFlags.get(positionId)) {
            return;
        }
        adHolder.handledFlags.put(positionId, true);
        adHolder.adObject = iMultiAdObject;
        // In bidding mode a positive bid is checked against the floor in minEcpm. A lower bid
        // fails the load with errorCode "100", and a higher one replaces the floor. With bidding
        // off, or a bid of zero or less, the configured minEcpm is kept.
        if (adHolder.biddingMode && iMultiAdObject.getECPM() > 0) {
            int ecpm = adHolder.adObject.getECPM();
            if (ecpm < adHolder.minEcpm) {
                adHolder.errorCode = "100";
                AdReporter.reportFailureMessage("qm", positionId, sourceTag, "bidding-eCpm<后台设定");
                StringUtil.appendAndLog(StringUtil
                        .newBuilder("qm-"), positionId, "-bidding-eCpm<后台设定", adHolder.sourceName);
                callback.onLoadFailed("qm", positionId);
                return;
            } else {
                adHolder.minEcpm = ecpm;
            }
        }
        // discountRate is counted in 1/10000 of the price. With discountRate 1500 and minEcpm
        // 2000, (10000-1500)/10000.0*2000 gives 1700. The cast truncates, so 1699.9 would become
        // 1699, and the result overwrites minEcpm.
        double res = (10000 - adHolder.discountRate) / 10000.0 * adHolder.minEcpm;
        adHolder.minEcpm = (int) res;
        AdReporter.reportLoaded("qm", adHolder.minEcpm, adHolder.discountRate, positionId, sourceTag);
        callback.onLoadSuccess("qm", positionId, adHolder.minEcpm);
        listener.onLoaded();
    }

    @Override
    public void onAdFailed(String s) {
        // Same guard as onADLoaded, so a failure after a success, or a second failure, is ignored.
        if (adHolder.handledFlags.get(positionId)){
            return;
        }
        adHolder.handledFlags.put(positionId, true);
        AdReporter.reportFailureMessage("qm", positionId, sourceTag, s);
        LogUtil.error("interstitial", "qm-" + positionId + "-" +  s);
        callback.onLoadFailed("qm", positionId);
    }
}
