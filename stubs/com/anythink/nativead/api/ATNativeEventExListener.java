// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.nativead.api;

public interface ATNativeEventExListener {
    void onAdClicked(com.anythink.nativead.api.ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo atAdInfo);
    void onAdImpressed(com.anythink.nativead.api.ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo atAdInfo);
    void onAdVideoEnd(com.anythink.nativead.api.ATNativeAdView atNativeAdView);
    void onAdVideoProgress(com.anythink.nativead.api.ATNativeAdView atNativeAdView, int i);
    void onAdVideoStart(com.anythink.nativead.api.ATNativeAdView atNativeAdView);
    void onDeeplinkCallback(com.anythink.nativead.api.ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo atAdInfo, boolean b);
}
