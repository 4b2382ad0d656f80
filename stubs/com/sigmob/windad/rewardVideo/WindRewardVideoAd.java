// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad.rewardVideo;

public class WindRewardVideoAd {
    public WindRewardVideoAd(com.sigmob.windad.rewardVideo.WindRewardAdRequest a0) { }
    private com.sigmob.windad.rewardVideo.WindRewardVideoAdListener listener0;
    public void destroy() { }
    public String getEcpm() { return null; }
    public void loadAd() { if (listener0 != null) listener0.c(new com.sigmob.windad.WindAdError(), "no fill"); }
    public void sendLossNotificationWithInfo(java.util.Map<String,Object> a0) { }
    public void sendWinNotificationWithInfo(java.util.Map<String,Object> a0) { }
    public void setBidFloor(int a0) { }
    public void setWindRewardVideoAdListener(com.sigmob.windad.rewardVideo.WindRewardVideoAdListener a0) { this.listener0 = a0; }
    public void show(Object a0) { }
}
