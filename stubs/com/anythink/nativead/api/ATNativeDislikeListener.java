// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.nativead.api;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(com.anythink.nativead.api.ATNativeAdView view, com.anythink.core.api.ATAdInfo atAdInfo);
}
