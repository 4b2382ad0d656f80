// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; every load reports no fill (error 10003)
// to the listener, so the caller's fallback runs.
package com.dalrilor.fusion;

public class NativeNotificationAd {
    private com.dalrilor.fusion.NativeNotificationAdListener listener;
    public NativeNotificationAd(android.content.Context a0, String a1, com.dalrilor.fusion.NativeNotificationAdListener a2) { this.listener = a2; a2.onAdFailed(10003); }
    public void destroy() { }
    public void onAdClick() { }
    public void onAdClosed() { }
    public void onAdFailed(int i) { }
    public void onAdShown() { }
}
