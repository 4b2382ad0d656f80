// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.core.api;

public class ATSDK {
    public static String getSDKVersionName() { return null; }
    public static void init(android.content.Context a0, String a1, String a2) { }
}
