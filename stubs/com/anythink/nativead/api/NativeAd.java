// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.nativead.api;

public class NativeAd {
    public void prepare(com.anythink.nativead.api.ATNativeAdView a0, Object a1) { }
    public void renderAdContainer(com.anythink.nativead.api.ATNativeAdView a0, Object a1) { }
    public void setDislikeCallbackListener(com.anythink.nativead.api.ATNativeDislikeListener a0) { }
    public void setNativeEventListener(com.anythink.nativead.api.ATNativeEventExListener a0) { }
}
