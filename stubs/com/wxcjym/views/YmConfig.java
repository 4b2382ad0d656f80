// Stand-in for the YM ad SDK (not served): called members only; loads report no fill or an error.
package com.wxcjym.views;

public class YmConfig {
    public static String getSDKVersion() { return null; }
    public static void initNovel(android.content.Context a0, String a1) { }
}
