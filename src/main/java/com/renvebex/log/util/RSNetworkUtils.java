/*
 * Reads the active network from ConnectivityManager; a null context, a missing service or an
 * active network that is not connected all count as offline.
 */
package com.renvebex.log.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @Description : 网络状态工具类
 */
public class RSNetworkUtils {

    /**
     * 是否有可用网络
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked; another connected network that is not the active one
        // does not count.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：WIFI、MOBILE 等，无网络时为 NONE
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Only a connected active network reaches this point, so the type name never describes a
        // disconnected network.
        return info.getTypeName();
    }
}
