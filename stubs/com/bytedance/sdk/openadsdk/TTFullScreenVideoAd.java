// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener a0) { }
    public void showFullScreenVideoAd(android.app.Activity a0) { }
    public static interface FullScreenVideoAdInteractionListener {
        void onAdClose();
        void onAdShow();
        void onAdVideoBarClick();
        void onSkippedVideo();
        void onVideoComplete();
    }
}
