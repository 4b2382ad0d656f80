// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; every load reports no fill (error 10003)
// to the listener, so the caller's fallback runs.
package com.dalrilor.fusion;

public class BannerAd {
    private com.dalrilor.fusion.BannerAdListener listener;
    public BannerAd(android.content.Context a0, String a1, com.dalrilor.fusion.BannerAdListener a2, long a3) { this.listener = a2; }
    public void destroy() { }
    public void loadAd(float a0, int a1, android.widget.FrameLayout a2) { if (listener != null) { listener.onAdFailed(10003); } }
    public void onAdClick() { }
    public void onAdClosed() { }
    public void onAdFailed(int i) { }
    public void onAdLoaded() { }
    public void onAdShown() { }
}
