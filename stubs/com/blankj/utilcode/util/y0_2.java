// Stand-in for the shrunk build's short name of blankj utilcodex SizeUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.SizeUtils.
package com.blankj.utilcode.util;

public final class y0_2 {

    private y0_2() {
    }

    /** SizeUtils.dp2px */
    public static int b(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
