/*
 * Forwards full-screen video events to an AdInteractionCallback2. A show or a bar click is first
 * reported through AdReporter with the manager's platform, codeId, ecpm, discountRate and
 * extraInfo, and only then passed on. Close is passed on without a report, and video completion
 * and skip are ignored.
 */
package ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import core.AdReporter;
import ad.callback.AdInteractionCallback2;

public class CsjFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdSdkManager config;
    public final Context context;
    public final String sdkKey;
    public final String adKey;
    public final AdInteractionCallback2 listener;


    @Override
    public void onAdShow() {
        // The report comes before listener.onShow, so the exposure is already sent even if the
        // listener throws.
        AdReporter.reportExpose(context, sdkKey, config.platform, config.codeId, config.ecpm, config.discountRate, config.extraInfo, adKey);
        listener.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        AdReporter.reportClick(context, sdkKey, config.platform, config.codeId, config.ecpm, config.discountRate, config.extraInfo, adKey);
        listener.onClick();
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }

    public CsjFullScreenListener(AdSdkManager config, Context context, String sdkKey, String adKey, AdInteractionCallback2 listener) {
        this.config = config;
        this.context = context;
        this.sdkKey = sdkKey;
        this.adKey = adKey;
        this.listener = listener;
    }
}
