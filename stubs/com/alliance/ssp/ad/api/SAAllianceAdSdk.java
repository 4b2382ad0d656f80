// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api;

public class SAAllianceAdSdk {
    public static com.alliance.ssp.ad.api.SAAllianceAd getSAAllianceAdManager() { return new com.alliance.ssp.ad.api.SAAllianceAd(); }
    public static String getYouTuiADNSDKVersion() { return null; }
    public static void init(String a0, android.content.Context a1, com.alliance.ssp.ad.api.SAAllianceAdInitParams a2) { }
}
