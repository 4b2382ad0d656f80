// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; loads report no fill or an error.
package com.dalrilor.fusion;

public interface NativeUnifiedAdListener {
    void onAdClick();
    void onAdFailed(int error);
    void onAdLoaded(com.dalrilor.fusion.NativeUnifiedAdResponse nativeUnifiedAdResponse);
    void onAdShown();
}
