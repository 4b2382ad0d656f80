// Stand-in for the Baidu map SDK platform (not served; short name from the shrunk build): device facts
// sent with a licence request: cuid (C), app version (v), OS version (x), device model (t).
package com.baidu.mapsdkplatform.comapi.util;

import android.os.Build;

public class q_2 {

    public static String C() {
        return "";
    }

    public static String v() {
        return "";
    }

    public static String x() {
        return Build.VERSION.RELEASE;
    }

    public static String t() {
        return Build.MODEL;
    }
}
