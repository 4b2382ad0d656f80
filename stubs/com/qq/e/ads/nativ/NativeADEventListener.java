// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADClicked();
    void onADError(com.qq.e.comm.util.AdError error);
    void onADExposed();
    void onADStatusChanged();
}
