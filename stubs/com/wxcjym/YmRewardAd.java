// Stand-in for the YM ad SDK (not served): called members only; loads report no fill or an error.
package com.wxcjym;

public class YmRewardAd {
    public void destroy() { }
    public void setRewardAdInteractionListener(RewardAdInteractionListener a0) { }
    public void showRewardAd(android.app.Activity a0) { }
    public static interface RewardAdInteractionListener {
    }
}
