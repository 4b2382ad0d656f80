// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public interface j_2 {
    void a(boolean is);
    void onAdClicked();
    void onAdClosed();
    void onAdFailedToLoad(int i);
    void onAdLoaded();
    void onAdShown();
}
