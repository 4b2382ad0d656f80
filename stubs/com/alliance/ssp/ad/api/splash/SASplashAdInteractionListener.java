// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
    void a();
    void b();
    void c();
    void d();
}
