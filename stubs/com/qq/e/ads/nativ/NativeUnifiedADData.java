// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ;

/**
 * Imitates one GDT native ad with no content, unlike real loaded ads: getters give null or 0,
 * binding does nothing, and the stored event listener is never called.
 */
public class NativeUnifiedADData {
    private com.qq.e.ads.nativ.NativeADEventListener listener0;
    public void bindAdToView(android.app.Activity a0, com.qq.e.ads.nativ.widget.NativeAdContainer a1, Object a2, Object a3, Object a4) { }
    public Object bindAdToView(android.app.Activity a0, com.qq.e.ads.nativ.widget.NativeAdContainer a1, android.widget.FrameLayout.LayoutParams a2, java.util.List<android.view.View> a3) { return null; }
    public void bindMediaView(com.qq.e.ads.nativ.MediaView a0, com.qq.e.ads.cfg.VideoOption a1, com.qq.e.ads.nativ.NativeADMediaListener a2) { }
    public void destroy() { }
    public int getAdPatternType() { return 0; }
    public com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    public Object getAppName() { return null; }
    public String getButtonText() { return null; }
    public String getDesc() { return null; }
    public int getECPM() { return 0; }
    public String getIconUrl() { return null; }
    public java.util.List<String> getImgList() { return null; }
    public String getImgUrl() { return null; }
    public int getProgress() { return 0; }
    public String getTitle() { return null; }
    public void sendLossNotification(java.util.Map<String,Object> a0) { }
    public void sendWinNotification(java.util.Map<String,Object> a0) { }
    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener a0) { }
    public void setNativeAdEventListener(com.qq.e.ads.nativ.NativeADEventListener a0) { this.listener0 = a0; }
}
