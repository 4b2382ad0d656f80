// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.nativead.api;

public class ATNative {
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return null; }
    public com.anythink.nativead.api.NativeAd getNativeAd() { return new com.anythink.nativead.api.NativeAd(); }
}
