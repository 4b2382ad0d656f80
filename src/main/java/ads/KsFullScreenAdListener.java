/*
 * Receives full-screen video load results from the ad SDK for one placement and passes them to
 * AdCallback and AdInteractionCallback. The loadedFlags map in KsAdHolder, keyed by placement id,
 * marks a placement as settled, so only its first error or load result is handled. On a load, the
 * first ad gets an interaction listener that relays close, video end, play error, start and click.
 * The holder's bidPosition becomes the price, which is checked against the floor and discounted by
 * adSeq. Show and click reports read bidPosition when each event fires.
 */
package ads;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;
import ad.callback.AdInteractionCallback;

import java.util.List;

/**
 * 快手全屏视频广告回调
 */
public class KsFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {

    public final KsAdHolder holder;
    public final String placementId;
    public final String slotId;
    public final AdCallback callback;
    public final Activity activity;
    public final String scene;
    public final AdInteractionCallback listener;

    public KsFullScreenAdListener(KsAdHolder holder, String placementId, String slotId, AdCallback callback, Activity activity, String scene, AdInteractionCallback listener) {
        this.holder = holder;
        this.placementId = placementId;
        this.slotId = slotId;
        this.callback = callback;
        this.activity = activity;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        // loadedFlags must already hold an entry for placementId, because the Boolean is unboxed
        // here.
        if (holder.loadedFlags.get(placementId)) {
            return;
        }
        holder.loadedFlags.put(placementId, true);
        AdReporter.reportError("ks", placementId, slotId, code);
        StringUtil.appendAndLog(StringUtil.newBuilder("ks-").append(placementId).append("-").append(code).append("---"), msg, holder.sdkLogTag);
        callback.onLoadFail("ks", placementId);
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        if (holder.loadedFlags.get(placementId)) {
            return;
        }
        holder.loadedFlags.put(placementId, true);
        // A null or empty list still settles the placement, as a load failure.
        if (list == null || list.size() == 0) {
            StringUtil.appendTwoAndLog(StringUtil.newBuilder("ks-"), placementId, "---list.size()=0", holder.sdkLogTag);
            callback.onLoadFail("ks", placementId);
            return;
        }
        // Only the first ad in the list is kept and wired.
        holder.fullScreenVideoAd = list.get(0);
        holder.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                listener.onClose();
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoPlayEnd() {
                listener.onVideoEnd();
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                Logger.warn(holder.sdkLogTag, "ks" + i + "---" + i1);
                // A playback error is logged and passed to onLoadFail; the interaction listener is
                // not told.
                callback.onLoadFail("ks", placementId);
            }

            @Override
            public void onVideoPlayStart() {
                AdReporter.reportShow(activity, scene, "ks", placementId, holder.bidPosition, holder.adSeq, holder.adSlotId, slotId);
                listener.onShow();
                // onShow is called before onVideoStart.
                listener.onVideoStart();
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportClick(activity, scene, "ks", placementId, holder.bidPosition, holder.adSeq, holder.adSlotId, slotId);
                listener.onClick();
            }
        });
        // With bidding off, bidPosition keeps its configured value and only the discount below
        // applies.
        if (holder.biddingEnabled) {
            int ecpm = holder.fullScreenVideoAd.getECPM();
            // bidPosition serves as the floor here: an ad priced 400 against a floor of 500 fails
            // the load.
            if (ecpm < holder.bidPosition) {
                AdReporter.reportErrorMessage("ks", placementId, slotId, "bidding-eCpm<后台设定");
                StringUtil.appendTwoAndLog(StringUtil.newBuilder("ks-"), placementId, "-bidding-eCpm<后台设定", holder.sdkLogTag);
                callback.onLoadFail("ks", placementId);
                return;
            }
            holder.bidPosition = holder.fullScreenVideoAd.getECPM();
        }
        // adSeq is a discount out of 10000: with bidPosition 500 and adSeq 1000 the factor is 0.9,
        // so the caller gets 450.
        double v = (10000 - holder.adSeq) / 10000D;
        holder.bidPosition = (int) (holder.bidPosition * v);
        AdReporter.reportLoaded("ks", holder.bidPosition, holder.adSeq, placementId, slotId);
        callback.onLoadSuccess("ks", placementId, holder.bidPosition);
        // onReady is called only after onLoadSuccess has reported the discounted price.
        listener.onReady();
    }
}
