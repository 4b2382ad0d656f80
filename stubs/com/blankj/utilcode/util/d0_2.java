// Stand-in for the shrunk build's short name of blankj utilcodex GsonUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.GsonUtils.
package com.blankj.utilcode.util;

public final class d0_2 {

    private d0_2() {
    }

    /** GsonUtils.toJson */
    public static String v(Object object) {
        return GsonUtils.toJson(object);
    }
}
