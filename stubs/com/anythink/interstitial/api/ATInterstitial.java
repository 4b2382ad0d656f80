// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.interstitial.api;

public class ATInterstitial {
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return null; }
}
