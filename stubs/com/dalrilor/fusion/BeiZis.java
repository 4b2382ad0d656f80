// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; loads report no fill or an error.
package com.dalrilor.fusion;

public class BeiZis {
    public static String getSdkVersion() { return null; }
    public static void init(android.content.Context a0, String a1) { }
    public static void init(android.content.Context a0, String a1, com.dalrilor.fusion.DalriLorCustomController a2) { }
    public static void setSupportPersonalized(boolean a0) { }
}
