/*
 * Tells whether the running app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags; a null context counts as not debuggable.
 */
package com.renvebex.log.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * @Description : 安装包相关工具类
 */
public class RSLogPacketUtils {

    /**
     * 判断当前应用是否是debug状态
     */
    public static boolean isApkInDebug(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
