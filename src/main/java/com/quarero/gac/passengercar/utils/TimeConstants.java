/*
 * Millisecond counts for each time unit, from one millisecond up to one day, as int constants.
 * DAY's 86,400,000 fits easily within the int range.
 */
package com.quarero.gac.passengercar.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TimeConstants {
    public static final int MSEC = 1;
    public static final int SEC = 1000;
    public static final int MIN = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
