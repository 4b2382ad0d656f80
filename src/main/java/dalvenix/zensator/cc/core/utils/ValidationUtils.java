package dalvenix.zensator.cc.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks of the certification forms: ID and licence numbers, and yyyy-MM-dd dates.
 */
public class ValidationUtils {

    /** An 18-character resident ID number (a licence number is the holder's ID number). */
    public static boolean isValidIdNumber(String number) {
        return RegexUtils.checkIdCard(number);
    }

    public static boolean isValidLicenseNumber(String number) {
        return RegexUtils.checkIdCard(number);
    }

    /** A real calendar date written yyyy-MM-dd. */
    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
