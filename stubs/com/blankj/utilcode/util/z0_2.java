// Stand-in for the shrunk build's short name of blankj utilcodex StringUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.StringUtils.
package com.blankj.utilcode.util;

public final class z0_2 {

    private z0_2() {
    }

    /** StringUtils.equals */
    public static boolean a(CharSequence s1, CharSequence s2) {
        return StringUtils.equals(s1, s2);
    }

    /** StringUtils.isEmpty */
    public static boolean g(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
