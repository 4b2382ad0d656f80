// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

/**
 * No listener given here is ever called and render draws nothing, unlike the Baidu SDK, which
 * reports render success or failure.
 */
public class ExpressResponse {
    public void biddingFail(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public void biddingSuccess(java.util.LinkedHashMap<String,Object> a0, com.baidu.mobads.sdk.api.BiddingListener a1) { }
    public String getECPMLevel() { return null; }
    public android.view.View getExpressAdView() { return null; }
    public void render() { }
    public void setAdDislikeListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressDislikeListener a0) { }
    public void setInteractionListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener a0) { }
    public static interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(android.view.View adView, String msg, int code);
        void onAdRenderSuccess(android.view.View adView, float width, float height);
        void onAdUnionClick();
    }
    public static interface ExpressDislikeListener {
        void onDislikeItemClick(String s);
        void onDislikeWindowClose();
        void onDislikeWindowShow();
    }
}
