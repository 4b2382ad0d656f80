// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.reward;

public class SARewardVideoAd {
    public void destroy() { }
    public String getECPM() { return null; }
    public void setRewardVideoAdInteractionListener(com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener a0) { }
}
