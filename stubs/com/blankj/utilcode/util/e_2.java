// Stand-in for the shrunk build's short name of blankj utilcodex BarUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.BarUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class e_2 {

    private e_2() {
    }

    /** BarUtils.setStatusBarLightMode */
    public static void L(Activity activity, boolean isLightMode) {
        BarUtils.setStatusBarLightMode(activity, isLightMode);
    }

    /** BarUtils.transparentStatusBar */
    public static void U(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }
}
