// Stand-in for the Jajepay ad SDK (not served): called members only; loads report no fill or an error.
package com.jajepay.views;

public class JjSdk {
    public static String getJjSdkVer() { return null; }
    public static void init(android.content.Context a0, String a1) { }
    public static void requestIncentiveAd(String a0, com.jajepay.open.AdManager.IncentiveAdListener a1) { a1.a(40004, "no fill"); }
}
