// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class SplashAd {
    public SplashAd(android.content.Context a0, String a1, com.baidu.mobads.sdk.api.RequestParameters a2, com.baidu.mobads.sdk.api.SplashInteractionListener a3) { this.listener0 = a3; }
    private com.baidu.mobads.sdk.api.SplashInteractionListener listener0;
    public void biddingFail(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public void biddingSuccess(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public String getECPMLevel() { return null; }
    public void load() { if (listener0 != null) listener0.onAdFailed("no fill"); }
    public void setAppSid(String a0) { }
    public void show(android.view.ViewGroup a0) { }
}
