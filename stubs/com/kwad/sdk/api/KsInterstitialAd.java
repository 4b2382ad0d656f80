// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsInterstitialAd {
    public int getECPM() { return 0; }
    public void setAdInteractionListener(AdInteractionListener a0) { }
    public static interface AdInteractionListener {
        void onAdClicked();
        void onAdClosed();
        void onAdShow();
        void onPageDismiss();
        void onSkippedAd();
        void onVideoPlayEnd();
        void onVideoPlayError(int i, int i1);
        void onVideoPlayStart();
    }
}
