// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api;

public class SAAllianceAd {
    public com.alliance.ssp.ad.api.SAAllianceAd createSAAllianceAd(android.app.Activity a0) { return new com.alliance.ssp.ad.api.SAAllianceAd(); }
    public void loadSARewardAd(com.alliance.ssp.ad.api.SAAllianceAdParams a0, com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener a1) { a1.a(40004, "no fill"); }
    public void loadSASplashAd(com.alliance.ssp.ad.api.SAAllianceAdParams a0, Object a1, int a2, com.alliance.ssp.ad.api.splash.SASplashAdLoadListener a3) { a3.a(40004, "no fill"); }
    public void showRewardAd(android.app.Activity a0) { }
}
