// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class CSJSplashAd {
    public void setSplashAdListener(com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener a0) { }
    public static interface SplashAdListener {
        void onSplashAdClick(com.bytedance.sdk.openadsdk.CSJSplashAd ad);
        void onSplashAdClose(com.bytedance.sdk.openadsdk.CSJSplashAd ad, int i);
        void onSplashAdShow(com.bytedance.sdk.openadsdk.CSJSplashAd ad);
    }
}
