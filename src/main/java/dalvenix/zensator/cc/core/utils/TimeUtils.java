package dalvenix.zensator.cc.core.utils;

/**
 * Trip times: a timestamp as "yyyy-MM-dd HH:mm", and a duration in minutes as hours and minutes.
 */
public class TimeUtils {

    public static String formatTime(long millis) {
        return DateUtils.formatDateTime(millis);
    }

    public static String formatTime(String millis) {
        return DateUtils.formatDateTime(millis);
    }

    /** "1小时5分钟" for 65 minutes; "5分钟" under an hour. */
    public static String formatDuration(int minutes) {
        int hours = minutes / 60;
        minutes = minutes % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }
}
