package dalvenix.zensator.cc.core.utils;

import android.content.Context;

/**
 * The user preferences file that MobjeStorage's user data reads, by value type (see SPUtils).
 */
public class SharePreferenceHelper {

    public static final String FILE_NAME = "mobje_user_data";

    public static void put(Context context, String key, Object value) {
        SPUtils.put(context, FILE_NAME, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return SPUtils.get(context, FILE_NAME, key, defaultValue);
    }
}
