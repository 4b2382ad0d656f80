/*
 * Handles one KsLoadManager interstitial load for posId and settles it once through
 * ksState.loadedFlags. Whichever of onInterstitialAdLoad and onError runs first sets the flag for
 * that position, and the other then returns. A loaded list is cut to its first ad and checked
 * against the bidding floor. The ad is given an interaction listener that reports shows and clicks
 * and forwards them to interactionCallback. Its reduced price is then reported and passed to
 * loadCallback.onReady, followed by interactionCallback.onLoaded.
 */
package ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import ad.callback.AdInteractionCallback2;
import util.StringUtil;

public class KsInterstitialListener implements KsLoadManager.InterstitialAdListener {

    public final KsAdHolder ksState;
    public final String posId;
    public final String reqId;
    public final AdCallback loadCallback;
    public final Context context;
    public final String appKey;
    public final AdInteractionCallback2 interactionCallback;

    public KsInterstitialListener(KsAdHolder ksState, String posId, String reqId, AdCallback loadCallback, Context context, String appKey, AdInteractionCallback2 interactionCallback) {
        this.ksState = ksState;
        this.posId = posId;
        this.reqId = reqId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.appKey = appKey;
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        if (ksState.loadedFlags.get(posId)) {
            return;
        }
        ksState.loadedFlags.put(posId, true);
        // A null or empty list settles the request as a failure. It is logged but not sent to
        // AdReporter.
        if (null == list || list.size() == 0) {
            StringUtil.appendAndLog(StringUtil.newBuilder("ks-"), posId, "---list.size()=0", "Interstitial");
            loadCallback.onFail("ks", posId);
            return;
        }
        ksState.interstitialAd = list.get(0);

        //竞价策略
        if (ksState.biddingEnabled) {
            // With bidding on, bidPosition is the floor. A lower eCPM fails the load; otherwise
            // the eCPM replaces it as the price.
            if (ksState.interstitialAd.getECPM() < ksState.bidPosition) {
                AdReporter.reportLoadFail("ks", posId, reqId, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                StringUtil.appendAndLog(StringUtil.newBuilder("ks-"), posId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", ksState.sdkLogTag);
                loadCallback.onFail("ks", posId);
                return;
            }
            ksState.bidPosition = ksState.interstitialAd.getECPM();
        }

        // The listener is attached before the price reduction below. Its reports read bidPosition
        // and adSeq only when an event fires, so they carry the reduced price.
        ksState.interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdReporter.reportClick(context, appKey, "ks", posId, ksState.bidPosition, ksState.adSeq, ksState.adSlotId, reqId);
                interactionCallback.onClick();
            }

            @Override
            public void onAdShow() {
                AdReporter.reportShow(context, appKey, "ks", posId, ksState.bidPosition, ksState.adSeq, ksState.adSlotId, reqId);
                interactionCallback.onShow();
            }

            @Override
            public void onAdClosed() {
                interactionCallback.onClose();
            }

            @Override
            public void onPageDismiss() {

            }

            @Override
            public void onVideoPlayError(int i, int i1) {

            }

            @Override
            public void onSkippedAd() {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {

            }
        });
        // Scales the price by adSeq parts in 10000. For example, bidPosition 800 with adSeq 250
        // gives (int)(800 * 0.975) = 780, which is then reported and passed to onReady.
        ksState.bidPosition = (int) (ksState.bidPosition * ((10000 - ksState.adSeq) / 10000.0));
        AdReporter.reportBidPrice("ks", ksState.bidPosition, ksState.adSeq, posId, reqId);
        loadCallback.onReady("ks", posId, ksState.bidPosition);
        interactionCallback.onLoaded();
    }

    @Override
    public void onError(int code, String msg) {
        if (ksState.loadedFlags.get(posId)) {
            return;
        }
        ksState.loadedFlags.put(posId, true);
        // Reports the error code, then logs the code and message under the "Interstitial" tag
        // before failing the load.
        AdReporter.reportLoadError("ks", posId, reqId, code);
        StringUtil.appendMessageAndLog(new StringBuilder().append("ks-").append(posId).append("-").append(code).append("---"), msg, "Interstitial");
        loadCallback.onFail("ks", posId);
    }

}
