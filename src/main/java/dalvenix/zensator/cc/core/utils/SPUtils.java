/*
 * Each call opens the named private preferences file again. put and get choose the typed setter or
 * getter by instanceof checks in the same order, so a value should be read back with a default of
 * the same type. Lists go through Gson as JSON text. Every write uses apply, so the change is
 * visible in memory at once and written to disk later.
 */
package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences by file name. A value is stored and read by the type of the value (or of the
 * default value): String, Integer, Boolean, Float or Long; any other object is stored as its text.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value also ends up here and is stored as the text "null", because
            // String.valueOf on a null Object gives "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = sp(context, fileName);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A default of another type, or a null default, reads the key as a string. Reading a key
        // that was stored with a type different from the default's makes SharedPreferences throw
        // ClassCastException.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    /** Stores the list as JSON. */
    public static void putList(Context context, String fileName, String key, List list) {
        sp(context, fileName).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** The list stored under key, or an empty list. */
    public static List getList(Context context, String fileName, String key) {
        String json = sp(context, fileName).getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList();
        }
        // Gson reads a raw List into its default types, so numbers come back as Double and objects
        // as maps, not as the element type that was stored.
        List list = new Gson().fromJson(json, List.class);
        return list == null ? new ArrayList() : list;
    }

    public static void remove(Context context, String fileName, String key) {
        sp(context, fileName).edit().remove(key).apply();
    }

    public static void clear(Context context, String fileName) {
        sp(context, fileName).edit().clear().apply();
    }
}
