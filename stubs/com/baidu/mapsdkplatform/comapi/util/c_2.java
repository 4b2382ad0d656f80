// Stand-in for the Baidu map SDK platform (not served; short name from the shrunk build): the package
// name of the app that initialised the SDK, empty until then.
package com.baidu.mapsdkplatform.comapi.util;

public class c_2 {
    private static String packageName = "";

    public static String h() {
        return packageName;
    }
}
