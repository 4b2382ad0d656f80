// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad.Splash;

public class WindSplashAD {
    public WindSplashAD(com.sigmob.windad.Splash.WindSplashAdRequest a0, com.sigmob.windad.Splash.WindSplashADListener a1) { this.listener0 = a1; }
    private com.sigmob.windad.Splash.WindSplashADListener listener0;
    public String getEcpm() { return null; }
    public void loadAd() { if (listener0 != null) listener0.c(new com.sigmob.windad.WindAdError(), "no fill"); }
    public void sendLossNotificationWithInfo(java.util.Map<String,Object> a0) { }
    public void sendWinNotificationWithInfo(java.util.Map<String,Object> a0) { }
    public void setBidFloor(int a0) { }
}
