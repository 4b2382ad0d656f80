// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; every load reports no fill (error 10003)
// to the listener, so the caller's fallback runs.
package com.dalrilor.fusion;

public class InterstitialAd {
    private com.dalrilor.fusion.InterstitialAdListener listener;
    public InterstitialAd(android.content.Context a0, String a1, com.dalrilor.fusion.InterstitialAdListener a2, long a3, int a4) { this.listener = a2; }
    public void destroy() { }
    public boolean isLoaded() { return false; }
    public void loadAd() { if (listener != null) { listener.onAdFailed(10003); } }
    public void onAdClick() { }
    public void onAdClosed() { }
    public void onAdFailed(int i) { }
    public void onAdLoaded() { }
    public void onAdShown() { }
    public void setAdVersion(int a0) { }
    public void showAd(android.content.Context a0) { }
}
