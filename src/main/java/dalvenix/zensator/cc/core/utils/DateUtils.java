/*
 * Every formatter here ends in formatDate(pattern, millis), which builds a new SimpleDateFormat on
 * each call; the String overloads pass through formatText first.
 */
package dalvenix.zensator.cc.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts from millisecond timestamps. A timestamp given as text is parsed first; text that is
 * no number is returned as it is, and null or "" gives "".
 */
public class DateUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    static String formatText(String pattern, String millis) {
        // Blank text counts the same as null, so whitespace alone never reaches the parser.
        if (millis == null || millis.trim().isEmpty()) {
            return "";
        }
        try {
            // Spaces around the number are trimmed before parsing, so " 0 " formats as the epoch
            // in the default time zone.
            return formatDate(pattern, Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            // The untrimmed original is returned, so text that is already a date, such as "today",
            // passes through as it is.
            return millis;
        }
    }

    public static String formatDate(long millis) {
        return formatDate(DATE, millis);
    }

    public static String formatDate(String millis) {
        return formatText(DATE, millis);
    }

    public static String formatDateTime(long millis) {
        return formatDate(DATE_TIME, millis);
    }

    public static String formatDateTime(String millis) {
        return formatText(DATE_TIME, millis);
    }

    /**
     * FULL includes seconds, while formatDateTime stops at minutes and formatDate at the day.
     */
    public static String format(long millis) {
        return formatDate(FULL, millis);
    }

    public static String format(String millis) {
        return formatText(FULL, millis);
    }
}
