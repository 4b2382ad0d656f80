// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    void onNativeAdLoadFail(com.anythink.core.api.AdError adError);
    void onNativeAdLoaded();
}
