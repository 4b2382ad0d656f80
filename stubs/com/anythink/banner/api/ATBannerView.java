// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.banner.api;

public class ATBannerView extends android.widget.FrameLayout {
    public ATBannerView(android.content.Context context) { super(context); }
    private com.anythink.banner.api.ATBannerExListener listener0;
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return null; }
    public void destroy() { }
    public void loadAd() { if (listener0 != null) listener0.onBannerFailed(new com.anythink.core.api.AdError()); }
    public void setBannerAdListener(com.anythink.banner.api.ATBannerExListener a0) { this.listener0 = a0; }
    public void setPlacementId(String a0) { }
}
