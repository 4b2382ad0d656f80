// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

/**
 * Only the listener types live here; the load methods of the SDK's TTAdNative sit on TTAdSdk in
 * this stub.
 */
public class TTAdNative {
    public static interface FullScreenVideoAdListener {
        void onError(int errorCode, String s);
        void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ttFullScreenVideoAd);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ttFullScreenVideoAd);
    }
    public static interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(com.bytedance.sdk.openadsdk.TTRewardVideoAd ttRewardVideoAd);
    }
    public static interface NativeExpressAdListener {
        void onError(int i, String s);
        void onNativeExpressAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeExpressAd> list);
    }
    public static interface CSJSplashAdListener {
        void onSplashLoadFail(com.bytedance.sdk.openadsdk.CSJAdError error);
        void onSplashLoadSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd);
        void onSplashRenderFail(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd, com.bytedance.sdk.openadsdk.CSJAdError error);
        void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd);
    }
}
