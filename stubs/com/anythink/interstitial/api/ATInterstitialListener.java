// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.interstitial.api;

public interface ATInterstitialListener {
    void onInterstitialAdClicked(com.anythink.core.api.ATAdInfo aTAdInfo);
    void onInterstitialAdClose(com.anythink.core.api.ATAdInfo aTAdInfo);
    void onInterstitialAdLoadFail(com.anythink.core.api.AdError aTAdInfo);
    void onInterstitialAdLoaded();
    void onInterstitialAdShow(com.anythink.core.api.ATAdInfo aTAdInfo);
    void onInterstitialAdVideoEnd(com.anythink.core.api.ATAdInfo anyThinkAdInfo);
    void onInterstitialAdVideoError(com.anythink.core.api.AdError adError);
    void onInterstitialAdVideoStart(com.anythink.core.api.ATAdInfo anyThinkAdInfo);
}
