// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsFullScreenVideoAd {
    public int getECPM() { return 0; }
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener a0) { }
    public void showFullScreenVideoAd(android.app.Activity a0, com.kwad.sdk.api.KsVideoPlayConfig a1) { }
    public static interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onSkippedVideo();
        void onVideoPlayEnd();
        void onVideoPlayError(int i, int i1);
        void onVideoPlayStart();
    }
}
