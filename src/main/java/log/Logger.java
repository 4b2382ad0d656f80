/*
 * Writes log lines and reads a small string cache in SharedPreferences. Every line goes out under
 * one Android tag, with the caller's tag at the start of the message. Debug, info and warn are
 * logged only while AdConfig.debugEnabled is set; error is always logged. The many aliases lead to
 * these four levels or to one get/put pair on the "ad_cache" file. Daily counts are read from a
 * separate per-package file.
 */
package log;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import core.AdConfig;

/**
 * The aggregator's log (written while AdConfig.debugEnabled) and its small cache of server
 * answers in SharedPreferences.
 */
public class Logger {
    /**
     * For example, info("Splash", "ok") logs "Splash ok" under this tag.
     */
    public static final String TAG = "AdSdk";
    /**
     * Backs getString, putString, their aliases and getDeviceInfo; getDailyCount reads a different
     * file.
     */
    private static final String PREFS = "ad_cache";
    /**
     * Kept in memory only for the life of the process; a second record under the same key replaces
     * the first.
     */
    public static final Map<String, String> records = new HashMap<>();

    public static void debug(String tag, String msg) {
        if (AdConfig.debugEnabled) {
            Log.d(TAG, tag + " " + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (AdConfig.debugEnabled) {
            Log.i(TAG, tag + " " + msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (AdConfig.debugEnabled) {
            Log.w(TAG, tag + " " + msg);
        }
    }

    /**
     * No debug check here, so errors are logged even when debug is off.
     */
    public static void error(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }

    /**
     * The overloads below only rename a level: log, print and logInfo all reach info, so they are
     * silent while debug is off.
     */
    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * String.valueOf turns a null tag into the text "null" instead of throwing.
     */
    public static void log(Object tag, String msg) {
        info(String.valueOf(tag), msg);
    }

    public static void print(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * Keeps a device/init fact for the log upload.
     */
    public static void record(String key, String value) {
        records.put(key, value);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "" and never as null, so a key that was never stored looks the
        // same as one stored empty.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a getString right after this returns the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * load/store and readCache/writeCache are the same pair under other names; AdChainTest uses
     * both, and both land in "ad_cache".
     */
    public static String load(Context context, String key) {
        return getString(context, key);
    }

    public static void store(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String readCache(Context context, String key) {
        return getString(context, key);
    }

    public static void writeCache(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * Jj reward videos shown today, as JajeIncentiveListener counts them and RewardLoadTask limits
     * them: "jj" plus yyyy-MM-dd in the "cj_sp"+package preferences.
     */
    public static int getDailyCount(Context context) {
        return getDailyCount(context, "jj");
    }

    static int getDailyCount(Context context, String plat) {
        // The date comes from the device's current local day, so the count starts again when the
        // date changes; "jj" reads the key "jj" followed by that day's yyyy-MM-dd.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only read here; a day with no entry counts as 0.
        return context.getSharedPreferences("cj_sp" + context.getPackageName(), Context.MODE_PRIVATE).getInt(plat + day, 0);
    }

    public static String getDeviceInfo(Context context, String key) {
        // Device facts sit in "ad_cache" under "device-" plus the key; a missing one reads as "".
        return prefs(context).getString("device-" + key, "");
    }
}
