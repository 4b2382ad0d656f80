// Stand-in for the Baidu map SDK (not served; short name from the shrunk build): the app's map
// registration info, bundle id (b) and signature (d).
package com.baidu.mapapi;

public class b_2 {
    private final String bundleId;
    private final String sign;

    public b_2(String bundleId, String sign) {
        this.bundleId = bundleId;
        this.sign = sign;
    }

    public String b() {
        return bundleId;
    }

    public String d() {
        return sign;
    }
}
