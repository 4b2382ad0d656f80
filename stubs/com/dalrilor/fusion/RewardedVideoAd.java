// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; every load reports no fill (error 10003)
// to the listener, so the caller's fallback runs.
package com.dalrilor.fusion;

public class RewardedVideoAd {
    private com.dalrilor.fusion.RewardedVideoAdListener listener;
    public RewardedVideoAd(android.content.Context a0, String a1, com.dalrilor.fusion.RewardedVideoAdListener a2, long a3, int a4) { this.listener = a2; }
    public void destroy() { }
    public boolean isLoaded() { return false; }
    public void loadAd() { if (listener != null) { listener.onRewardedVideoAdFailedToLoad(10003); } }
    public void onRewarded() { }
    public void onRewardedVideoAdClosed() { }
    public void onRewardedVideoAdFailedToLoad(int errorCode) { }
    public void onRewardedVideoAdLoaded() { }
    public void onRewardedVideoAdShown() { }
    public void onRewardedVideoClick() { }
    public void onRewardedVideoComplete() { }
    public void showAd(android.content.Context a0) { }
}
