// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.splash;

public class SplashAD extends com.qq.e.ads.LiteAbstractAD {
    public SplashAD(android.content.Context a0, String a1, com.qq.e.ads.splash.SplashADListener a2, int a3) { this.listener0 = a2; }
    private com.qq.e.ads.splash.SplashADListener listener0;
    public void fetchAdOnly() { if (listener0 != null) listener0.onNoAD(new com.qq.e.comm.util.AdError()); }
    public int getECPM() { return 0; }
    public void sendLossNotification(java.util.Map<String,Object> a0) { }
    public void sendWinNotification(java.util.Map<String,Object> a0) { }
    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener a0) { }
    public Object showAd(android.view.ViewGroup a0) { return null; }
}
