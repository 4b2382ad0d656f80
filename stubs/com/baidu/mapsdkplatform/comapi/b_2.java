// Stand-in for the Baidu map SDK platform (not served; short name from the shrunk build): the map
// registration info, which is null until the map SDK has been initialised with a key; here it never is.
package com.baidu.mapsdkplatform.comapi;

public class b_2 {

    public static com.baidu.mapapi.b_2 f() {
        return null;
    }
}
