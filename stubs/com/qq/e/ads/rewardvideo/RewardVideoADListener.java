// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
    void onADClick();
    void onADClose();
    void onADExpose();
    void onADLoad();
    void onADShow();
    void onError(com.qq.e.comm.util.AdError adError);
    void onReward(java.util.Map<String,Object> map);
    void onVideoCached();
    void onVideoComplete();
}
