// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; every load reports no fill (error 10003)
// to the listener, so the caller's fallback runs.
package com.dalrilor.fusion;

public class NativeUnifiedAd {
    private com.dalrilor.fusion.NativeUnifiedAdListener listener;
    public NativeUnifiedAd(android.content.Context a0, String a1, com.dalrilor.fusion.NativeUnifiedAdListener a2, long a3, int a4) { this.listener = a2; }
    public void destroy() { }
    public void loadAd() { if (listener != null) { listener.onAdFailed(10003); } }
    public void onAdClick() { }
    public void onAdFailed(int error) { }
    public void onAdLoaded(com.dalrilor.fusion.NativeUnifiedAdResponse nativeUnifiedAdResponse) { }
    public void onAdShown() { }
    public void resume() { }
}
