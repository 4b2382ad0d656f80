// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.banner2;

public class UnifiedBannerView extends android.widget.FrameLayout {
    public UnifiedBannerView(android.app.Activity a0, String a1, com.qq.e.ads.banner2.UnifiedBannerADListener a2) { super(a0); this.listener0 = a2; }
    public UnifiedBannerView(android.content.Context context) { super(context); }
    private com.qq.e.ads.banner2.UnifiedBannerADListener listener0;
    public void destroy() { }
    public int getECPM() { return 0; }
    public void loadAD() { if (listener0 != null) listener0.onNoAD(new com.qq.e.comm.util.AdError()); }
    public void sendLossNotification(java.util.Map<String,Object> a0) { }
    public void sendWinNotification(java.util.Map<String,Object> a0) { }
    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener a0) { }
    public void setRefresh(int a0) { }
}
