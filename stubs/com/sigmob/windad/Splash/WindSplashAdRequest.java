// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad.Splash;

public class WindSplashAdRequest {
    public WindSplashAdRequest(String a0, String a1, Object a2) { }
    public void setDisableAutoHideAd(boolean a0) { }
    public void setFetchDelay(int a0) { }
}
