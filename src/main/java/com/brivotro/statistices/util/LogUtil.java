/*
 * Sends debug-level log lines only while StatisticsSdk.debugMode is on, and drops them otherwise.
 */
package com.brivotro.statistices.util;

import android.util.Log;

import com.brivotro.statistices.StatisticsSdk;

/**
 * 调试模式下打印日志
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        if (StatisticsSdk.debugMode) {
            Log.d(tag, msg);
        }
    }
}
