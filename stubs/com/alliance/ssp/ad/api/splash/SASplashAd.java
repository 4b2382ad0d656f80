// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.splash;

public class SASplashAd {
    public String getECPM() { return null; }
    public void setSplashAdInteractionListener(com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener a0) { }
}
