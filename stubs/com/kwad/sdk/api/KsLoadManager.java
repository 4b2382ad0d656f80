// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsLoadManager {
    public com.kwad.sdk.api.KsContentPage loadContentPage(com.kwad.sdk.api.KsScene a0) { return null; }
    /**
     * Each load here calls the listener's onError at once with a fixed no-fill code, on the
     * caller's thread and before the call returns, whereas the Kuaishou SDK requests ads over the
     * network and answers later through the listener.
     */
    public Object loadFullScreenVideoAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener a1) { a1.onError(40004, "no fill"); return null; }
    public Object loadNativeAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.NativeAdListener a1) { a1.onError(40004, "no fill"); return null; }
    public Object loadRewardVideoAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener a1) { a1.onError(40004, "no fill"); return null; }
    public Object loadSplashScreenAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener a1) { a1.onError(40004, "no fill"); return null; }
    public static interface SplashScreenAdListener {
        void onError(int errorCode, String message);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(com.kwad.sdk.api.KsSplashScreenAd ad);
    }
    public static interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(java.util.List<com.kwad.sdk.api.KsNativeAd> list);
    }
    public static interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoAdLoad(java.util.List<com.kwad.sdk.api.KsFullScreenVideoAd> list);
        void onFullScreenVideoResult(java.util.List<com.kwad.sdk.api.KsFullScreenVideoAd> list);
    }
    public static interface DrawAdListener {
        void onDrawAdLoad(java.util.List<com.kwad.sdk.api.KsDrawAd> list);
        void onError(int i, String s);
    }
    public static interface RewardVideoAdListener {
        void onError(int i, String s);
        void onRewardVideoAdLoad(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> list);
        void onRewardVideoResult(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> list);
    }
    public static interface InterstitialAdListener {
        void onError(int code, String msg);
        void onInterstitialAdLoad(java.util.List<com.kwad.sdk.api.KsInterstitialAd> list);
        void onRequestResult(int adNumber);
    }
    public static interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(java.util.List<com.kwad.sdk.api.KsFeedAd> ksFeedAds);
    }
}
