// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdk {
    public static String getSDKVersion() { return null; }
    public static void init(android.content.Context a0, com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig a1) { }
}
