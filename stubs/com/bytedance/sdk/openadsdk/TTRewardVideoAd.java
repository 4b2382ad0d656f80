// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
    private com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener listener0;
    public void setRewardAdInteractionListener(com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener a0) { this.listener0 = a0; }
    public void showRewardVideoAd(android.app.Activity a0) { }
    public static interface RewardAdInteractionListener {
        void onAdClose();
        void onAdShow();
        void onAdVideoBarClick();
        void onRewardArrived(boolean completed, int i, android.os.Bundle bundle);
        void onRewardVerify(boolean b, int i, String s, int i1, String s1);
        void onSkippedVideo();
        void onVideoComplete();
        void onVideoError();
    }
}
