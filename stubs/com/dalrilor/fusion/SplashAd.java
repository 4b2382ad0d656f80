// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; every load reports no fill (error 10003)
// to the listener, so the caller's fallback runs.
package com.dalrilor.fusion;

public class SplashAd {
    private com.dalrilor.fusion.AdListener listener;
    public SplashAd(android.content.Context a0, Object a1, String a2, com.dalrilor.fusion.AdListener a3, int a4) { this.listener = a3; }
    public boolean cancel(android.content.Context a0) { return false; }
    public int getECPM() { return 0; }
    public void loadAd() { if (listener != null) { listener.onAdFailedToLoad(10003); } }
    public void loadAd(int a0, int a1) { if (listener != null) { listener.onAdFailedToLoad(10003); } }
    public void onAdClicked() { }
    public void onAdClosed() { }
    public void onAdFailedToLoad(int error) { }
    public void onAdLoaded() { }
    public void onAdShown() { }
    public void onAdTick(long millisUntilFinished) { }
    public void reportNotShow() { }
    public void setSplashClickEyeListener(com.dalrilor.fusion.SplashAd.SplashClickEyeListener a0) { }
    public void show(android.view.ViewGroup a0) { }
    public void show(android.widget.FrameLayout a0) { }
    public static interface SplashClickEyeListener {
        void isSupportSplashClickEye(boolean isSupport);
        void onSplashClickEyeAnimationFinish();
    }
}
