// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsSplashScreenAd {
    public int getECPM() { return 0; }
    public android.view.View getView(android.content.Context a0, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener a1) { return null; }
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) { }
    public void setBidEcpm(int a0, int a1) { }
    public static interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowEnd();
        void onAdShowError(int errorCode, String extra);
        void onAdShowStart();
        void onDownloadTipsDialogCancel();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
        void onSkippedAd();
    }
}
