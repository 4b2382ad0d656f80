// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() { return null; }
}
