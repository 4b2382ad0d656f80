/*
 * Handles a Kuaishou splash load for one slot. On error it fails the slot; on load it prices the
 * ad and builds the splash view with an interaction listener that forwards display events.
 * state.loadedFlags lets only the first of onError and onSplashScreenAdLoad act for the slot. The
 * load path stores the ad and its view on the KsAdHolder before calling callback.onSuccess and the
 * splash listener's onLoaded, so both can rely on them.
 */
package ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class KsSplashListener implements KsLoadManager.SplashScreenAdListener {
    public final KsAdHolder state;
    public final String slotId;
    public final String requestId;
    public final AdCallback callback;
    public final Context context;
    public final String appKey;
    public final SplashAdCallback listener;

    @Override
    public void onError(int errorCode, String message) {
        // The slot's flag is unboxed, so an entry must exist before this callback. A true value
        // means the slot already has an outcome.
        if (state.loadedFlags.get(slotId)) return;
        state.loadedFlags.put(slotId, true);
        AdReporter.reportError("ks", slotId, requestId, errorCode);
        StringUtil.logNotice(StringUtil.startBuilder("ks-").append(slotId).append("-").append(errorCode).append("---"),
                message, state.sdkLogTag);
        if (callback != null)
            callback.onFail("ks", slotId);
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable final KsSplashScreenAd ad) {
        if (state.loadedFlags.get(slotId)) return;
        state.loadedFlags.put(slotId, true);
        // When bidding, bidPosition holds the floor. An ECPM below it fails the slot; otherwise
        // the ECPM becomes the price.
        if (state.biddingEnabled) {
            if (ad.getECPM() < state.bidPosition) {
                AdReporter.reportError("ks", slotId, requestId, "bidding-eCpm<后台设定");
                StringUtil.logBidding(new StringBuilder("ks-"), slotId, "-bidding-eCpm<后台设定", state.sdkLogTag);
                if (callback != null) callback.onFail("ks", slotId);
                return;
            } else
                state.bidPosition = ad.getECPM();
        }
        state.splashScreenAd = ad;
        // adSeq is applied as a ten-thousandths discount: bidPosition 600 with adSeq 500 gives
        // (int)(600 * 0.95) = 570. That value is used for the later show and click reports and is
        // passed to onSuccess.
        state.bidPosition = (int) (state.bidPosition * ((10000 - state.adSeq) / 10000.0D));
        AdReporter.reportBidding("ks", state.bidPosition, state.adSeq, slotId, requestId);
        state.contentView = ad.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdShowError(int errorCode, String extra) {
                StringUtil.logNotice(StringUtil.startBuilder("ks-").append(slotId).append("-").append(errorCode).append("---"),
                        extra, "splash");
                // Show errors go only to the splash listener, with the error code appended to the
                // ks prefix; callback is not touched.
                if (listener != null)
                    listener.onError("ks" + errorCode, extra);
            }

            @Override
            public void onAdShowStart() {
                AdReporter.reportShow(
                        context, appKey, "ks", slotId,
                        state.bidPosition, state.adSeq, state.adSlotId, requestId
                );
                if (listener != null) listener.onShow();
            }

            // A normal end and a skip both close the splash in the same way.
            @Override
            public void onAdShowEnd() {
                if (listener != null) listener.onClose();
            }

            @Override
            public void onSkippedAd() {
                if (listener != null) listener.onClose();
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportClick(
                        context, appKey, "ks", slotId,
                        state.bidPosition, state.adSeq, state.adSlotId, requestId
                );
                if (listener != null)
                    listener.onClick();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });

        if (callback != null) callback.onSuccess("ks", slotId, state.bidPosition);
        if (listener != null) listener.onLoaded();
    }

    public KsSplashListener(KsAdHolder state, String slotId, String requestId, AdCallback adCallback, Context context, String appKey, SplashAdCallback listener) {
        this.state = state;
        this.slotId = slotId;
        this.requestId = requestId;
        this.callback = adCallback;
        this.context = context;
        this.appKey = appKey;
        this.listener = listener;
    }
}
