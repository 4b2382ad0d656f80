// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public RewardVideoAD(android.content.Context a0, String a1, com.qq.e.ads.rewardvideo.RewardVideoADListener a2) { this.listener0 = a2; }
    private com.qq.e.ads.rewardvideo.RewardVideoADListener listener0;
    public int getECPM() { return 0; }
    public void loadAD() { if (listener0 != null) listener0.onError(new com.qq.e.comm.util.AdError()); }
    public void sendLossNotification(java.util.Map<String,Object> a0) { }
    public void sendWinNotification(java.util.Map<String,Object> a0) { }
    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener a0) { }
    public void showAD() { }
}
