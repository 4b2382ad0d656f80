// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public ATRewardVideoAd(android.content.Context a0, String a1) { }
    private com.anythink.rewardvideo.api.ATRewardVideoListener listener0;
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return null; }
    public void load() { if (listener0 != null) listener0.onRewardedVideoAdFailed(new com.anythink.core.api.AdError()); }
    public void setAdListener(com.anythink.rewardvideo.api.ATRewardVideoListener a0) { this.listener0 = a0; }
    public void show(android.app.Activity a0) { }
}
