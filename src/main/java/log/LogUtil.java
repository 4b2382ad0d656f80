package log;

import android.content.Context;

/**
 * Short log calls of the ad listeners; they go to Logger.
 */
public class LogUtil {
    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }

    /** Ym reward videos shown today, as YmRewardListener counts them ("ym" plus yyyy-MM-dd). */
    public static int getYmCount(Context context) {
        return Logger.getDailyCount(context, "ym");
    }
}
