// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdCacheFailed();
    void onAdCacheSuccess();
    void onAdClick();
    void onAdDismissed();
    void onAdExposed();
    void onAdFailed(String s);
    void onAdPresent();
    void onAdSkip();
    void onLpClosed();
}
