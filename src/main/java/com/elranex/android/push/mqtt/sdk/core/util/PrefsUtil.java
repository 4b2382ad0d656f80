/*
 * Stores and reads typed values in one private preferences file, choosing the SharedPreferences
 * method by the runtime type of the value or of the default.
 */
package com.elranex.android.push.mqtt.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings (host, port, sign, appkey, topic, loggable) kept in one preferences file.
 */
public class PrefsUtil {

	private static final String FILE_NAME = "mqtt_push_config";

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Other types are stored by toString, so a Double 1.5 becomes "1.5"; a null value
			// stores a null string, which removes the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// apply writes to disk in the background, but later get calls already see the new value.
		editor.apply();
	}

	/**
	 * Reads the value with the type of the default given.
	 */
	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defaultValue instanceof Integer) {
			// If the stored value has another type than the default, the typed getter throws
			// ClassCastException; a null default reads as a string.
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		}
		return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
	}
}
