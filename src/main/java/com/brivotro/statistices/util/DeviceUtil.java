/*
 * Reads the visitor id and the display size in pixels from the given context.
 */
package com.brivotro.statistices.util;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备信息：访客ID与屏幕分辨率
 */
public class DeviceUtil {

    /**
     * 设备的唯一标识符（ANDROID_ID）
     */
    public static String getVisitorId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null: a missing ANDROID_ID becomes an empty string.
        return id == null ? "" : id;
    }

    /**
     * 分辨率，格式为 宽*高
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first in the current orientation; a 1080 by 2340 display gives "1080*2340".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getScreenResolution(Context context) {
        return getResolution(context);
    }
}
