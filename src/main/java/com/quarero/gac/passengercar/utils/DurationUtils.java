package com.quarero.gac.passengercar.utils;

/**
 * Numbers of the trip details: durations in whole minutes, amounts with at most two decimals.
 */
public class DurationUtils {

    public static String format(int minutes) {
        return String.valueOf(minutes);
    }

    /** 12.5 gives "12.5", 3.0 gives "3", 2.456 gives "2.46". */
    public static String format(double value) {
        return MoneyUtils.formatOptionalDecimals(value);
    }
}
