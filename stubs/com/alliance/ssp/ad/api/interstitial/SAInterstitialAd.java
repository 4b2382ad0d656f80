// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.interstitial;

public class SAInterstitialAd {
    public String getECPM() { return null; }
    public void setInterstitialAdInteractionListener(com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener a0) { }
}
