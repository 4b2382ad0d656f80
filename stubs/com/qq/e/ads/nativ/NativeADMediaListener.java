// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    void onVideoClicked();
    void onVideoCompleted();
    void onVideoError(com.qq.e.comm.util.AdError adError);
    void onVideoInit();
    void onVideoLoaded(int i);
    void onVideoLoading();
    void onVideoPause();
    void onVideoReady();
    void onVideoResume();
    void onVideoStart();
    void onVideoStop();
}
