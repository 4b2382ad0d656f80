/*
 * Static wrapper over SPUtils that keeps two preference files, one for general data and one for
 * user-scoped data, so user values can be cleared without touching general ones. Each getter and
 * setter names its file explicitly; the string getters cast whatever SPUtils returns.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.SPUtils;

public class MobjeStorage {
    private static final String DATA_FILE = "mobje_data";
    private static final String USER_DATA_FILE = "mobje_user_data";

    public static void clearData(Context context) {
        SPUtils.clear(context, DATA_FILE);
    }

    /**
     * Clears only the user-scoped file; general data stays.
     */
    public static void clearUserData(Context context) {
        SPUtils.clear(context, USER_DATA_FILE);
    }

    public static List getListData(Context context, String key) {
        return SPUtils.getList(context, DATA_FILE, key);
    }

    public static Object getData(Context context, String key, Object defaultValue) {
        return SPUtils.get(context, DATA_FILE, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // The cast throws ClassCastException if the key holds a value that is not a String.
        return (String) SPUtils.get(context, DATA_FILE, key, defaultValue);
    }

    public static List getUserListData(Context context, String key) {
        return SPUtils.getList(context, USER_DATA_FILE, key);
    }

    public static Object getUserData(Context context, String key, Object defaultValue) {
        return SPUtils.get(context, USER_DATA_FILE, key, defaultValue);
    }

    public static String getUserString(Context context, String key, String defaultValue) {
        // Same cast rule as getString, applied to the user file.
        return (String) SPUtils.get(context, USER_DATA_FILE, key, defaultValue);
    }

    public static void putListData(Context context, String key, List list) {
        SPUtils.putList(context, DATA_FILE, key, list);
    }

    public static void putData(Context context, String key, Object value) {
        // A null value is written as an empty string instead of being passed to SPUtils.
        SPUtils.put(context, DATA_FILE, key, value != null ? value : "");
    }

    public static void putString(Context context, String key, String value) {
        SPUtils.put(context, DATA_FILE, key, value != null ? value : "");
    }

    public static void putUserListData(Context context, String key, List list) {
        SPUtils.putList(context, USER_DATA_FILE, key, list);
    }

    public static void putUserData(Context context, String key, Object value) {
        // Same null-to-empty-string rule as putData, applied to the user file.
        SPUtils.put(context, USER_DATA_FILE, key, value != null ? value : "");
    }

    public static void putUserString(Context context, String key, String value) {
        SPUtils.put(context, USER_DATA_FILE, key, value != null ? value : "");
    }

    public static void removeData(Context context, String key) {
        SPUtils.remove(context, DATA_FILE, key);
    }

    public static void removeUserData(Context context, String key) {
        SPUtils.remove(context, USER_DATA_FILE, key);
    }

    /** 是否允许彩蛋弹框 */
    public static void putAllowEggDialog(Context context, String orderNo) {
        // Logs the order number, then stores it in the general file under ALLOW_EGG_DIALOG, where
        // getString with that key reads it back.
        LogUtils.d("putAllowEggDialog()", orderNo);
        putString(context, "ALLOW_EGG_DIALOG", orderNo);
    }
}
