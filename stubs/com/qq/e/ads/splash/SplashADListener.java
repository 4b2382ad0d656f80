// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADClicked();
    void onADDismissed();
    void onADExposure();
    void onADLoaded(long expireTimestamp);
    void onADPresent();
    void onADTick(long l);
    void onNoAD(com.qq.e.comm.util.AdError error);
}
