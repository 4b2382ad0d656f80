// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; every load reports no fill (error 10003)
// to the listener, so the caller's fallback runs.
package com.dalrilor.fusion;

public class NativeAd {
    private com.dalrilor.fusion.NativeAdListener listener;
    public NativeAd(android.content.Context a0, String a1, com.dalrilor.fusion.NativeAdListener a2, long a3, int a4) { this.listener = a2; }
    public void destroy() { }
    public void loadAd(float a0, float a1) { if (listener != null) { listener.onAdFailed(10003); } }
    public void loadAd(int a0, int a1) { if (listener != null) { listener.onAdFailed(10003); } }
    public void onAdClick() { }
    public void onAdClosed() { }
    public void onAdClosed(android.view.View adView) { }
    public void onAdFailed(int error) { }
    public void onAdLoaded(android.view.View view) { }
    public void onAdShown() { }
    public void resume() { }
}
