/*
 * Formats the current moment as year-month-day hour:minute:second text in the default time zone.
 */
package com.brivotro.lease.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RL_TimeUtil {

    public static String getYMDHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
