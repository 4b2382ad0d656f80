/*
 * Stores a single string, the Bluetooth key, in a private SharedPreferences file. read returns an
 * empty string when nothing is stored.
 */
package com.brivotro.lease.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 保存蓝牙钥匙（authKey）
 */
public class Preferences {
    private static final String NAME = "rl_preferences";
    private static final String KEY_AUTH = "authKey";
    private final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void save(String authKey) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // a save already sees the new value.
        sharedPreferences.edit().putString(KEY_AUTH, authKey).apply();
    }

    public String read() {
        return sharedPreferences.getString(KEY_AUTH, "");
    }

    public boolean isNull(String value) {
        // The literal text "null" counts as missing, as do null and the empty string.
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    /**
     * 清除共享的钥匙，之后 isNull(read()) 为真，蓝牙控车不再可用
     */
    public void clearShareTokenAndDisconnect() {
        sharedPreferences.edit().remove(KEY_AUTH).apply();
    }

    public void clear() {
        // Removes every key in this preferences file, not only the auth key.
        sharedPreferences.edit().clear().apply();
    }
}
