/*
 * Holds a global log switch, the environment number and the app's version code.
 */
package com.brivotro.lease.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class RL_Constants {

    public static boolean enableLog = false;

    /**
     * 网络环境：0 UAT，1 生产，10 SIT。指向本机后台（backend.url）时按 SIT 处理，不做证书校验。
     */
    public static int getNetWorkEnvironmentNumber() {
        // Only 10 or 1 come from here; 0 is never returned.
        return System.getProperty("backend.url") != null ? 10 : 1;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to 0 when the package cannot be found.
            return 0;
        }
    }
}
