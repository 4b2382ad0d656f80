// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setLimitPersonalAds(boolean a0) { }
    public static void setPermissionAppList(boolean a0) { }
    public static void setPermissionReadDeviceID(boolean a0) { }
}
