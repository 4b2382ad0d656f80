// Stand-in for the shrunk build's short name of blankj utilcodex ConvertUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.ConvertUtils.
package com.blankj.utilcode.util;

public final class t_2 {

    private t_2() {
    }

    /** ConvertUtils.dp2px */
    public static int w(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }
}
