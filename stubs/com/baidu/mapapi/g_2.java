// Stand-in for the Baidu map SDK (not served; short name from the shrunk build): the switch that tells
// whether the map key grants multi-instance walking/cycling navigation. No key is granted here.
package com.baidu.mapapi;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    public boolean c() {
        return false;
    }
}
