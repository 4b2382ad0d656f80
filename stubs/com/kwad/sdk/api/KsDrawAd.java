// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsDrawAd {
    public android.view.View getDrawView(android.app.Activity a0) { return null; }
    public int getECPM() { return 0; }
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) { }
    public void setAdInteractionListener(AdInteractionListener a0) { }
    public void setBidEcpm(int a0, int a1) { }
    public static interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onVideoPlayEnd();
        void onVideoPlayError();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayStart();
    }
}
