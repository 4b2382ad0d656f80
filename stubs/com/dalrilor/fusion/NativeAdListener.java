// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; loads report no fill or an error.
package com.dalrilor.fusion;

public interface NativeAdListener {
    void onAdClick();
    void onAdClosed();
    void onAdClosed(android.view.View adView);
    void onAdFailed(int error);
    void onAdLoaded(android.view.View view);
    void onAdShown();
}
