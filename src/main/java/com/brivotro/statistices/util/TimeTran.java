/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the default time zone, using a new
 * formatter on each call.
 */
package com.brivotro.statistices.util;

import java.text.SimpleDateFormat;

public class TimeTran {

    public static String TRAN(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }
}
