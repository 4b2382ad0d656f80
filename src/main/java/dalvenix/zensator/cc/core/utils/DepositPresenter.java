package dalvenix.zensator.cc.core.utils;

/**
 * Texts of the order and coupon lists: a use time in minutes, and timestamps.
 */
public class DepositPresenter {

    /** "2小时5分钟" for 125 minutes; "5分钟" under an hour. */
    public static String formatTime(int minutes) {
        return TimeUtils.formatDuration(minutes);
    }

    public static String formatTime(long millis) {
        return DateUtils.formatDateTime(millis);
    }

    public static String formatTime(String millis) {
        return DateUtils.formatDateTime(millis);
    }

    public static String formatDate(long millis) {
        return DateUtils.formatDate(millis);
    }

    public static String formatDate(String millis) {
        return DateUtils.formatDate(millis);
    }
}
