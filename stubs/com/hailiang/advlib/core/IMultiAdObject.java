// Stand-in for the Hailiang ad SDK (not served): called members only; loads report no fill or an error.
package com.hailiang.advlib.core;

public class IMultiAdObject {
    public void destroy() { }
    public int getECPM() { return 0; }
    public void lossNotice(int a0, String a1, String a2) { }
    public void showRewardVideo(android.app.Activity a0, com.hailiang.advlib.core.AdRequestParam.ADRewardVideoListener a1) { }
    public void winNotice(int a0) { }
    public static interface SplashEventListener {
        void onObClicked();
        void onObShow();
        void onObSkip();
        void onObTimeOver();
    }
}
