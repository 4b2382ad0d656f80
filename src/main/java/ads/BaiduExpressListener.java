/*
 * Handles the result of one Baidu native express request and turns it into a single outcome on the
 * shared BaiduAdWrapper. Whichever of the three load callbacks runs first sets
 * expressState.timedOut, and any later callback then returns at once. The same happens for a
 * callback arriving after the wrapper was already marked. A failure reports the error code, logs
 * it and calls loadCallback.onFail. A success may be rejected by a bidding floor; otherwise it is
 * rendered, its price is reported and reduced, and loadCallback.onReady receives the reduced
 * price.
 */
package ads;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import ad.callback.NativeAdCallback;
import log.LogUtil;
import util.StringUtil;

public class BaiduExpressListener implements BaiduNativeManager.ExpressAdListener {
    public final BaiduAdWrapper expressState;
    public final String posId;
    public final String reqId;
    public final AdCallback loadCallback;
    public final NativeAdCallback interactionCallback;
    public final Context context;
    public final String appKey;

    public BaiduExpressListener(BaiduAdWrapper express, String posId, String reqId, AdCallback loadCallback, Context context, String appKey, NativeAdCallback interactionCallback) {
        this.expressState = express;
        this.posId = posId;
        this.reqId = reqId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.appKey = appKey;
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void onNoAd(int code, String msg, ExpressResponse expressResponse) {
        if (expressState.timedOut) {
            return;
        }
        expressState.timedOut = true;
        AdReporter.reportLoadError("bd", posId, reqId, code);
        LogUtil.error("NativeExpress", "bd" + code + "---" + msg);
        loadCallback.onFail("bd", posId);
    }

    @Override
    public void onNativeFail(int code, String msg, ExpressResponse expressResponse) {
        if (expressState.timedOut) {
            return;
        }
        expressState.timedOut = true;
        AdReporter.reportLoadError("bd", posId, reqId, code);
        LogUtil.error("NativeExpress", "bd" + code + "---" + msg);
        loadCallback.onFail("bd", posId);
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        if (expressState.timedOut) {
            return;
        }
        expressState.timedOut = true;
        // Only the first response of the list is kept; the rest are ignored.
        expressState.expressAd = list.get(0);
        //竞价策略
        if (expressState.bidding) {
            // In bidding mode, a null or empty eCPM level skips the floor check and leaves
            // baseEcpm unchanged, so the ad is accepted at the configured price.
            if (expressState.expressAd.getECPMLevel() != null) {
                if (!expressState.expressAd.getECPMLevel().equals("")) {
                    int eCpm = Integer.parseInt(expressState.expressAd.getECPMLevel());
                    // baseEcpm acts as the floor. A parsed price below it sets reason to "202",
                    // then reports and fails the load without rendering.
                    if (eCpm < expressState.baseEcpm) {
                        expressState.reason = "202";
                        AdReporter.reportLoadFail("bd", posId, reqId, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                        StringUtil.appendAndLog(StringUtil.newBuilder("bd-"), posId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", expressState.logTag);
                        if (null != loadCallback) {
                            loadCallback.onFail("bd", posId);
                        }
                        return;
                    }
                    // A price at or above the floor replaces it, so the rest of the method works
                    // with the bid price.
                    expressState.baseEcpm = eCpm;
                }
            }
        }
        expressState.renderExpressAd(context, appKey, reqId, interactionCallback, expressState.expressAd);
        expressState.adView = expressState.expressAd.getExpressAdView();
        // The price is reported before the reduction below, so the report carries the unreduced
        // value together with minEcpm.
        AdReporter.reportBidPrice("bd", expressState.baseEcpm, expressState.minEcpm, posId, reqId);
        // Scales the price down by minEcpm parts in 10000, truncating. For example, baseEcpm 500
        // with minEcpm 1000 gives (int)(500 * 0.9) = 450, which is what onReady receives.
        expressState.baseEcpm = (int) (expressState.baseEcpm * ((10000 - expressState.minEcpm) / 10000.0));
        if (null != loadCallback) {
            loadCallback.onReady("bd", posId, expressState.baseEcpm);
        }
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
