/*
 * Checks that the app runs as a debug build and that LOGCAT_TAG is set before taking the tag; the
 * upload and save code calls it when an error occurs.
 */
package com.renvebex.log.util;

import android.text.TextUtils;

import com.renvebex.log.constant.RSLogConstant;

/**
 * 日志辅助类
 */
public class RSLogcat {

    /**
     * 调试日志入口，当前不输出任何内容
     *
     * @param message 日志内容
     */
    public static void e(String message) {

        //只在apk为调试模式且LOGCAT_TAG不为空时读取标签
        if (RSLogPacketUtils.isApkInDebug(RSContextUtil.getApplication())) {
            if (!TextUtils.isEmpty(RSLogConstant.LOGCAT_TAG)) {
                String tag = RSLogConstant.LOGCAT_TAG;
            }
        }
    }

}
