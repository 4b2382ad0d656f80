// Stand-in for the shrunk build's short name of blankj utilcodex ActivityUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {

    private a_2() {
    }

    /** ActivityUtils.finishActivity */
    public static void f(Class<? extends Activity> clz) {
        ActivityUtils.finishActivity(clz);
    }

    /** ActivityUtils.startActivity (class) */
    public static void I0(Class<? extends Activity> clz) {
        ActivityUtils.startActivity(clz);
    }

    /** ActivityUtils.startActivity (intent) */
    public static boolean O0(Intent intent) {
        return ActivityUtils.startActivity(intent);
    }
}
