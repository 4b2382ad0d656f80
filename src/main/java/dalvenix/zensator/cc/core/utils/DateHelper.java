/*
 * Older names for date formatting: the timestamp overloads forward to DateUtils, and
 * getString4Date formats a Date with any pattern the caller gives.
 */
package dalvenix.zensator.cc.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /** "yyyy-MM-dd" of a millisecond timestamp. */
    public static String getStringunixTimestamp(long millis) {
        return DateUtils.formatDate(millis);
    }

    public static String getStringunixTimestamp(String millis) {
        // Text is handled as in DateUtils.formatText: null or blank gives "", and text that is no
        // number comes back unchanged.
        return DateUtils.formatDate(millis);
    }

    public static String getString4Date(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
