// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.splashad.api;

public class ATSplashAd {
    public ATSplashAd(android.content.Context a0, String a1, com.anythink.splashad.api.ATSplashAdListener a2, int a3) { this.listener0 = a2; }
    private com.anythink.splashad.api.ATSplashAdListener listener0;
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return null; }
    public void loadAd() { if (listener0 != null) listener0.onNoAdError(new com.anythink.core.api.AdError()); }
}
