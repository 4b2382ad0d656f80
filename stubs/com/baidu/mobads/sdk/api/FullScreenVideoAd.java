// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class FullScreenVideoAd {
    public FullScreenVideoAd(android.app.Activity a0, String a1, com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener a2) { this.listener0 = a2; }
    private com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener listener0;
    public void load() { if (listener0 != null) listener0.onAdFailed("no fill"); }
    public void show() { }
    public static interface FullScreenVideoAdListener {
        void onAdClick();
        void onAdClose(float f);
        void onAdFailed(String string);
        void onAdLoaded();
        void onAdShow();
        void onAdSkip(float f);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
        void playCompletion();
    }
}
