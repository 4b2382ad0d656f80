// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.splash;

public class JADSplash {
    public JADSplash(android.content.Context a0, com.jd.ad.sdk.dl.model.JADSlot a1) { }
    public com.jd.ad.sdk.splash.JADSplash getJADExtra() { return null; }
    public int getPrice() { return 0; }
    public void loadAd(com.jd.ad.sdk.splash.JADSplashListener a0) { a0.d(40004, "no fill"); }
}
