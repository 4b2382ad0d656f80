package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Screen sizes and full-screen mode. The sizes come from DisplayUtils.
 */
public class ScreenUtils extends DisplayUtils {

    /** Hides the status bar, for camera and guide pages. */
    public static void setFullscreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void clearFullscreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The guide images cover the whole screen, status bar included, while they show. */
    public static void enterGuide(Activity activity) {
        setFullscreen(activity);
    }

    public static void exitGuide(Activity activity) {
        clearFullscreen(activity);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
