// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.banner.api;

public interface ATBannerExListener {
    void onBannerAutoRefreshFail(com.anythink.core.api.AdError adError);
    void onBannerAutoRefreshed(com.anythink.core.api.ATAdInfo adInfo);
    void onBannerClicked(com.anythink.core.api.ATAdInfo adInfo);
    void onBannerClose(com.anythink.core.api.ATAdInfo adInfo);
    void onBannerFailed(com.anythink.core.api.AdError adError);
    void onBannerLoaded();
    void onBannerShow(com.anythink.core.api.ATAdInfo adInfo);
    void onDeeplinkCallback(boolean b, com.anythink.core.api.ATAdInfo atAdInfo, boolean b1);
    void onDownloadConfirm(android.content.Context context, com.anythink.core.api.ATAdInfo atAdInfo, com.anythink.core.api.ATNetworkConfirmInfo atNetworkConfirmInfo);
}
