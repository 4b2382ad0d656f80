// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; loads report no fill or an error.
package com.dalrilor.fusion;

public interface NativeNotificationAdListener {
    void onAdClick();
    void onAdClosed();
    void onAdFailed(int i);
    void onAdShown();
}
