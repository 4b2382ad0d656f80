// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
    public RewardVideoAd(android.content.Context a0, String a1, com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener a2) { this.listener0 = a2; }
    private com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener listener0;
    public void biddingFail(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public void biddingSuccess(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public String getECPMLevel() { return null; }
    /**
     * Load fails at once, on the calling thread, with "no fill", unlike the Baidu SDK, which
     * fetches the ad and reports later.
     */
    public void load() { if (listener0 != null) listener0.onAdFailed("no fill"); }
    public void setAppSid(String a0) { }
    public void setDownloadAppConfirmPolicy(int a0) { }
    public void show() { }
    public static interface RewardVideoAdListener {
        void onAdClick();
        void onAdClose(float v);
        void onAdFailed(String s);
        void onAdLoaded();
        void onAdShow();
        void onAdSkip(float v);
        void onRewardVerify(boolean b);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
        void playCompletion();
    }
}
