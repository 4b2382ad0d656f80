// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ;

public interface NativeADUnifiedListener {
    void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeUnifiedADData> list);
    void onNoAD(com.qq.e.comm.util.AdError error);
}
