// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.interstitial2;

/**
 * Loads fail synchronously inside loadFullScreenAD through onNoAD, unlike the real SDK, which
 * answers asynchronously; showing does nothing.
 */
public class UnifiedInterstitialAD extends com.qq.e.ads.LiteAbstractAD {
    public UnifiedInterstitialAD(android.app.Activity a0, String a1, com.qq.e.ads.interstitial2.UnifiedInterstitialADListener a2) { this.listener0 = a2; }
    private com.qq.e.ads.interstitial2.UnifiedInterstitialADListener listener0;
    public void destroy() { }
    public int getECPM() { return 0; }
    public void loadFullScreenAD() { if (listener0 != null) listener0.onNoAD(new com.qq.e.comm.util.AdError()); }
    public void sendLossNotification(java.util.Map<String,Object> a0) { }
    public void sendWinNotification(java.util.Map<String,Object> a0) { }
    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener a0) { }
    public void setMediaListener(com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener a0) { }
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption a0) { }
    public void showFullScreenAD(android.app.Activity a0) { }
}
