// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.splashad.api;

public interface ATSplashAdListener {
    void onAdClick(com.anythink.core.api.ATAdInfo adInfo);
    void onAdDismiss(com.anythink.core.api.ATAdInfo adInfo, com.anythink.splashad.api.ATSplashAdExtraInfo extraInfo);
    void onAdLoadTimeout();
    void onAdLoaded(boolean flag);
    void onAdShow(com.anythink.core.api.ATAdInfo adInfo);
    void onNoAdError(com.anythink.core.api.AdError adError);
}
