// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    /**
     * createAdNative returns another TTAdSdk, not a TTAdNative, and each load reports 40004 "no
     * fill" at once, on the calling thread.
     */
    public com.bytedance.sdk.openadsdk.TTAdSdk createAdNative(android.app.Activity a0) { return new com.bytedance.sdk.openadsdk.TTAdSdk(); }
    public com.bytedance.sdk.openadsdk.TTAdSdk createAdNative(android.content.Context a0) { return new com.bytedance.sdk.openadsdk.TTAdSdk(); }
    public static com.bytedance.sdk.openadsdk.TTAdSdk getAdManager() { return new com.bytedance.sdk.openadsdk.TTAdSdk(); }
    public String getSDKVersion() { return null; }
    public static void init(android.content.Context a0, com.bytedance.sdk.openadsdk.TTAdConfig a1) { }
    public void loadBannerExpressAd(com.bytedance.sdk.openadsdk.AdSlot a0, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener a1) { a1.onError(40004, "no fill"); }
    public void loadFullScreenVideoAd(com.bytedance.sdk.openadsdk.AdSlot a0, com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener a1) { a1.onError(40004, "no fill"); }
    public Object loadRewardVideoAd(com.bytedance.sdk.openadsdk.AdSlot a0, com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener a1) { a1.onError(40004, "no fill"); return null; }
    public static void start(com.bytedance.sdk.openadsdk.TTAdSdk.Callback a0) { }
    public static void updateAdConfig(com.bytedance.sdk.openadsdk.TTAdConfig a0) { }
    public static interface Callback {
        void fail(int i, String s);
        void success();
    }
}
