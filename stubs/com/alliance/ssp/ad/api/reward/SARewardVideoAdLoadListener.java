// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
    void a(int i, String msg);
    void b();
    void c(com.alliance.ssp.ad.api.reward.SARewardVideoAd rewardVideoAd);
}
