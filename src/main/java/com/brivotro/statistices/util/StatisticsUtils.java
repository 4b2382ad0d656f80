/*
 * Keeps one SimpleDateFormat and one SharedPreferences file named "statistices", plus an editor
 * got from it through RDSPFObjectUtil. Each is created on first use and cached in a static field
 * for all later callers.
 */
package com.brivotro.statistices.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;

public class StatisticsUtils {

    private static SharedPreferences.Editor editor;
    private static SharedPreferences preferences;
    private static SimpleDateFormat dateFormat;

    /**
     * The long is boxed to a Long, which SimpleDateFormat reads as epoch milliseconds in the
     * default time zone.
     */
    public static String formatTime(long time) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return dateFormat.format(time);
    }

    /**
     * Built from getPreferences, so once both are cached, later Context arguments go unused.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        if (editor == null) {
            editor = RDSPFObjectUtil.getEditor(getPreferences(context));
        }
        return editor;
    }

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = RDSPFObjectUtil.getSharedPreferences("statistices", context);
        }
        return preferences;
    }

}
