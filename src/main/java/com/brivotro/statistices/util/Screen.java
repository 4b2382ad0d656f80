/*
 * Measures the real screen size once as "width*height" in pixels, for example "1080*1920", and
 * returns the cached text on later calls.
 */
package com.brivotro.statistices.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class Screen {
   private static String wh ;
    public static String WH(Context context){

        if(wh==null) {
            // The context must be an Activity, since it is cast to reach the window manager.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

            wh = metrics.widthPixels + "*" + metrics.heightPixels;
        }
        return wh;
    }

}
