// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void a(int i, String s);
    void b();
    void c(com.alliance.ssp.ad.api.splash.SASplashAd sasplashAd);
    void d();
}
