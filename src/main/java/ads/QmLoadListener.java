/*
 * Handles the load result of an ad request for one slot using a HailiangAdHolder. onADLoaded and
 * onAdFailed share handledFlags, so only the first result per slot is reported. A loaded ad is
 * stored, checked against minEcpm in bidding mode, and then minEcpm is discounted and passed to
 * the callback before the SplashAdCallback hears onLoaded.
 */
package ads;

import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;

import core.AdCallback;
import core.AdReporter;
import ad.callback.SplashAdCallback;
import log.Logger;
import util.StringUtil;

/**
 * 广告加载回调
 */
public class QmLoadListener implements AdRequestParam.ADLoadListener {
    public final HailiangAdHolder config;
    public final String slotId;
    public final String adKey;
    public final AdCallback callback;
    public final SplashAdCallback listener;

    @Override
    public void onADLoaded(IMultiAdObject multiAD) {
        if (config.handledFlags.get(slotId)) {
            return;
        }
        config.handledFlags.put(slotId, true);
        config.adObject = multiAD;
        if (config.biddingMode) {
            // An ad eCPM of zero or less skips the floor check and keeps minEcpm as the price;
            // e.g. eCPM 0 with minEcpm 300 prices the ad from 300.
            if (multiAD.getECPM() > 0) {
                // 标准竞价
                int ecpm = config.adObject.getECPM();
                if (ecpm < config.minEcpm) {
                    // errorCode is set to "100" only on this floor failure, before reporting.
                    config.errorCode = "100";
                    AdReporter.reportFail("qm", slotId, adKey, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                    StringUtil.logError(StringUtil.newBuilder("qm-"), slotId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", config.sourceName);
                    if (callback != null) {
                        callback.onFail("qm", slotId);
                    }
                    return;
                }
                config.minEcpm = ecpm;
            }
        }

        double ecpm = config.minEcpm;
        int discountRate = config.discountRate;
        // discountRate is in ten-thousandths: 300 with discountRate 1000 gives 270.
        config.minEcpm = (int) (ecpm * ((10000 - discountRate) / 10000.0));
        AdReporter.reportBidding("qm", config.minEcpm, discountRate, slotId, adKey);
        if (callback != null) {
            callback.onSuccess("qm", slotId, config.minEcpm);
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        if (config.handledFlags.get(slotId)) {
            return;
        }
        // The flag is set even on failure, so a late onADLoaded for this slot is ignored.
        config.handledFlags.put(slotId, true);
        // 错误码上报
        AdReporter.reportFail("qm", slotId, adKey, msg);
        // 错误日志上报
        Logger.error(config.sourceName, StringUtil.newBuilder("qm-").append(slotId).append("-").append(msg).toString());
        if (callback != null) {
            callback.onFail("qm", slotId);
        }
    }

    public QmLoadListener(HailiangAdHolder config, String slotId, String adKey, AdCallback callback, SplashAdCallback listener) {
        this.config = config;
        this.slotId = slotId;
        this.adKey = adKey;
        this.callback = callback;
        this.listener = listener;
    }

}
