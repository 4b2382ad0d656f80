// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsRewardVideoAd {
    public int getECPM() { return 0; }
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) { }
    public void setBidEcpm(int a0, int a1) { }
    public void setRewardAdInteractionListener(RewardAdInteractionListener a0) { }
    public void showRewardVideoAd(android.app.Activity a0, com.kwad.sdk.api.KsVideoPlayConfig a1) { }
    public static interface RewardAdInteractionListener {
        void onAdClicked();
        void onExtraRewardVerify(int i);
        void onPageDismiss();
        void onRewardStepVerify(int i, int i1);
        void onRewardVerify();
        void onVideoPlayEnd();
        void onVideoPlayError(int i, int i1);
        void onVideoPlayStart();
        void onVideoSkipToEnd(long l);
    }
}
