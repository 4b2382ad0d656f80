// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

/**
 * Every method here is empty or returns null, and the stored video listener is never called, so no
 * ad view is ever rendered or shown, unlike the real SDK, which renders ads and reports through
 * these listeners.
 */
public class TTNativeExpressAd {
    private com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener listener0;
    public void destroy() { }
    public android.view.View getExpressAdView() { return null; }
    public Object render() { return null; }
    public void setCanInterruptVideoPlay(boolean a0) { }
    public void setDislikeCallback(android.app.Activity a0, com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback a1) { }
    public void setExpressInteractionListener(AdInteractionListener a0) { }
    public void setExpressInteractionListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener a0) { }
    public void setVideoAdListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener a0) { this.listener0 = a0; }
    public static interface ExpressAdInteractionListener {
        void onAdClicked(android.view.View view, int type);
        void onAdShow(android.view.View view, int type);
        void onRenderFail(android.view.View view, String msg, int code);
        void onRenderSuccess(android.view.View view, float width, float height);
    }
    public static interface ExpressVideoAdListener {
        void onClickRetry();
        void onProgressUpdate(long current, long duration);
        void onVideoAdComplete();
        void onVideoAdContinuePlay();
        void onVideoAdPaused();
        void onVideoAdStartPlay();
        void onVideoError(int errorCode, int extraCode);
        void onVideoLoad();
    }
    public static interface AdInteractionListener {
        void onAdClicked(android.view.View view, int type);
        void onAdDismiss();
        void onAdShow(android.view.View view, int type);
        void onRenderFail(android.view.View view, String s, int i);
        void onRenderSuccess(android.view.View view, float width, float height);
    }
}
