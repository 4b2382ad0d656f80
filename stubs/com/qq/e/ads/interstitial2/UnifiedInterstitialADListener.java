// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    void onADClicked();
    void onADClosed();
    void onADExposure();
    void onADLeftApplication();
    void onADOpened();
    void onADReceive();
    void onNoAD(com.qq.e.comm.util.AdError adError);
    void onRenderFail();
    void onRenderSuccess();
    void onVideoCached();
}
