// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String getAppId() { return null; }
    public static com.kwad.sdk.api.KsLoadManager getLoadManager() { return new com.kwad.sdk.api.KsLoadManager(); }
    public static String getSDKVersion() { return null; }
    public static boolean haseInit() { return false; }
    public static void init(android.content.Context a0, com.kwad.sdk.api.SdkConfig a1) { }
    public static void setPersonalRecommend(boolean a0) { }
    public static void start() { }
}
