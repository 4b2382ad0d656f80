// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public interface u_2 {
    void a(boolean isReady);
    void onAdClicked();
    void onAdClosed();
    void onAdFailedToLoad(int errorCode);
    void onAdLoaded();
    void onAdShown();
    void onAdTick(long millisUntilFinished);
}
