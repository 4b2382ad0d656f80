// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; loads report no fill or an error.
package com.dalrilor.fusion;

public interface AdListener {
    void onAdClicked();
    void onAdClosed();
    void onAdFailedToLoad(int i);
    void onAdLoaded();
    void onAdShown();
    void onAdTick(long millisUntilFinished);
}
