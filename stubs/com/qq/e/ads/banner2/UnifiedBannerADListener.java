// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.banner2;

public interface UnifiedBannerADListener {
    void onADClicked();
    void onADClosed();
    void onADExposure();
    void onADLeftApplication();
    void onADReceive();
    void onNoAD(com.qq.e.comm.util.AdError adError);
}
