/*
 * Handles the Kuaishou draw-ad load result for one posId and wires the loaded ad's playback and
 * interaction events to the app's ExpressAdCallback. KsAdHolder is shared state. Its loadedFlags
 * marks the posId as handled by whichever of onError or onDrawAdLoad arrives first. Its
 * bidPosition is turned into the final price, which later show and click reports read. On success
 * the ad, its view and the price are stored in the holder before loadCallback.onSuccess runs.
 */
package ads;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import core.AdCallback;
import core.AdReporter;
import ad.callback.ExpressAdCallback;
import log.Logger;
import util.StringUtil;

import java.util.List;

/**
 * 快手Draw广告加载监听
 */
public class KsDrawListener implements KsLoadManager.DrawAdListener {

    public final KsAdHolder adState;
    public final String posId;
    public final String slotCode;
    public final AdCallback loadCallback;
    public final ExpressAdCallback drawListener;
    public final Activity activity;
    public final String sceneName;

    public KsDrawListener(KsAdHolder adState, String posId, String slotCode, AdCallback loadCallback, Activity activity, String sceneName, ExpressAdCallback drawListener) {
        this.adState = adState;
        this.posId = posId;
        this.slotCode = slotCode;
        this.loadCallback = loadCallback;
        this.activity = activity;
        this.sceneName = sceneName;
        this.drawListener = drawListener;
    }

    @Override
    public void onError(int i, String s) {
        // The first load callback for this posId wins and the other returns here. The flag entry
        // must exist, because it is unboxed for the test.
        if (adState.loadedFlags.get(posId)){
            return;
        }
        adState.loadedFlags.put(posId,true);
        // A failed load also resets exposureRound in the holder to 0.
        adState.exposureRound = 0;
        AdReporter.reportLoadFailed("ks", posId, slotCode, i);
        StringUtil.logWithSuffix(new StringBuilder().append("ks-").append(posId).append("-").append(i).append("---"), s,"VideoFlow");
        loadCallback.onFailed("ks",posId);
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        if (adState.loadedFlags.get(posId)){
            return;
        }
        adState.loadedFlags.put(posId,true);
        // A null or empty list counts as a failure. Otherwise only the first ad in the list is
        // used.
        if (list==null || list.size()==0){
            AdReporter.reportLoadFailedReason("ks", posId, slotCode, "size=0");
            Logger.logInfo("VideoFlow","ks---size=0");
            loadCallback.onFailed("ks",posId);
            return;
        }
        adState.drawAd = list.get(0);
        // With bidding on, the ad's eCPM must reach bidPosition, which serves as the floor. For
        // example, 300 against 500 fails, while 800 passes and replaces it.
        if (adState.biddingEnabled){
            int ecpm = adState.drawAd.getECPM();
            if (ecpm < adState.bidPosition) {
                //竞败了
                AdReporter.reportLoadFailedReason("ks", posId, slotCode, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                StringUtil.logJoin(new StringBuilder().append("ks-"), posId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", "reward");
                if (loadCallback!=null){
                    loadCallback.onFailed("ks",posId);
                }
                return;
            }
            adState.bidPosition = adState.drawAd.getECPM();
        }
        //不竞败
        adState.bidPosition = (int) (adState.bidPosition * ((10000 - adState.adSeq) / 10000.0));
        AdReporter.reportLoaded("ks",adState.bidPosition,adState.adSeq,posId,slotCode);
        //绑定Draw广告事件
        adState.drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                // The report reads bidPosition and adSeq when the event fires, so it carries the
                // discounted price set above.
                AdReporter.reportClick(activity, sceneName, "ks", posId, adState.bidPosition, adState.adSeq, adState.adSlotId, slotCode);
                // Each event fetches the view from the ad again instead of using feedView.
                drawListener.onClick(adState.drawAd.getDrawView(activity));
            }

            @Override
            public void onAdShow() {

                AdReporter.reportShow(activity, sceneName, "ks", posId, adState.bidPosition, adState.adSeq, adState.adSlotId, slotCode);
                drawListener.onShow(adState.drawAd.getDrawView(activity));
            }

            @Override
            public void onVideoPlayStart() {
                drawListener.onVideoStart(adState.drawAd.getDrawView(activity));
            }

            @Override
            public void onVideoPlayPause() {
                drawListener.onVideoPause(adState.drawAd.getDrawView(activity));
            }

            @Override
            public void onVideoPlayResume() {
                drawListener.onVideoResume(adState.drawAd.getDrawView(activity));
            }

            @Override
            public void onVideoPlayEnd() {
                drawListener.onVideoComplete(adState.drawAd.getDrawView(activity));
            }

            @Override
            public void onVideoPlayError() {
                Logger.logInfo("VideoFlow","ks\u89c6\u9891\u64ad\u653e\u9519\u8bef");
            }
        });
        // The view is stored before success is signalled, so it is already in the holder when
        // onSuccess runs.
        adState.feedView = adState.drawAd.getDrawView(activity);
        loadCallback.onSuccess("ks",posId,adState.bidPosition);
    }
}
