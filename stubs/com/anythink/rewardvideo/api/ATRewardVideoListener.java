// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoListener {
    void onReward(com.anythink.core.api.ATAdInfo entity);
    void onRewardedVideoAdClosed(com.anythink.core.api.ATAdInfo entity);
    void onRewardedVideoAdFailed(com.anythink.core.api.AdError adError);
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdPlayClicked(com.anythink.core.api.ATAdInfo entity);
    void onRewardedVideoAdPlayEnd(com.anythink.core.api.ATAdInfo entity);
    void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError adError, com.anythink.core.api.ATAdInfo entity);
    void onRewardedVideoAdPlayStart(com.anythink.core.api.ATAdInfo entity);
}
