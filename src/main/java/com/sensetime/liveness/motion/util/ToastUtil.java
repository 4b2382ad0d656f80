/*
 * Shows a short toast through the application context; a null context shows nothing.
 */
package com.sensetime.liveness.motion.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
