// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
    public NativeUnifiedAD(android.content.Context a0, String a1, com.qq.e.ads.nativ.NativeADUnifiedListener a2) { this.listener0 = a2; }
    private com.qq.e.ads.nativ.NativeADUnifiedListener listener0;
    public void loadData(int a0) { if (listener0 != null) listener0.onNoAD(new com.qq.e.comm.util.AdError()); }
    public void setMinVideoDuration(int a0) { }
}
