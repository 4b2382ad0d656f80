// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {
    void a(int i, String s);
    void b(com.alliance.ssp.ad.api.interstitial.SAInterstitialAd ad);
    void c();
}
