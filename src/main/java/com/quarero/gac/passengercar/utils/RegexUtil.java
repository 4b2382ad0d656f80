package com.quarero.gac.passengercar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Format rules for passwords and dates typed by hand.
 */
public class RegexUtil {
    /** 6 to 20 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    private static final Pattern DATE = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");

    public static boolean isAvailablePwd(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * True for a real calendar day written yyyy-MM-dd, as the date pickers fill it in.
     */
    public static boolean checkDate(String date) {
        if (date == null || !DATE.matcher(date).matches()) {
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
