// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    public void biddingFail(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public void biddingSuccess(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public String getECPMLevel() { return null; }
}
