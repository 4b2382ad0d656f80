package internal;

import android.os.Message;

import java.util.Map;

/**
 * String building and log lines of the banner loaders; they hand on to util.StringUtil.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static StringBuilder keyBuilder(String start) {
        return util.StringUtil.newBuilder(start);
    }

    public static String appendText(StringBuilder sb, String a, String b) {
        return util.StringUtil.appendAll(sb, a, b);
    }

    public static String appendSuffix(String text, String suffix) {
        return util.StringUtil.concat(text, suffix);
    }

    /**
     * Logs prefix + id with the tag and gives back the flag.
     */
    public static boolean buildTag(String prefix, String id, String tag, boolean flag) {
        return util.StringUtil.joinAndLog(prefix, id, tag, flag);
    }

    public static Message createMessage(boolean flag, Map<String, Boolean> flags, String id) {
        return util.StringUtil.createTimeoutMessage(flag, flags, id);
    }

    public static void logLoad(String prefix, String id, String tag) {
        util.StringUtil.logLoadStart(prefix, id, tag);
    }

    public static void logEvent(String plat, String sep, String id, String tag) {
        util.StringUtil.logEvent(plat, sep, id, tag);
    }

    public static void logPlatform(String head, String plat, String tag) {
        util.StringUtil.logPlatform(head, plat, tag);
    }

    public static void logShow(StringBuilder head, String id, String tag) {
        util.StringUtil.logShow(head, id, tag);
    }
}
