// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    public static interface NativeExpressADListener {
        void onADClicked(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onADClosed(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onADExposure(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
        void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeExpressADView> adList);
        void onNoAD(com.qq.e.comm.util.AdError adError);
        void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView adView);
    }
}
