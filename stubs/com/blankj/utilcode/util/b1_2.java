// Stand-in for the shrunk build's short name of blankj utilcodex TimeUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.TimeUtils.
package com.blankj.utilcode.util;

import java.util.Date;

public final class b1_2 {

    private b1_2() {
    }

    /** TimeUtils.date2String */
    public static String c(Date date, String pattern) {
        return TimeUtils.date2String(date, pattern);
    }

    /** TimeUtils.millis2String */
    public static String Q0(long millis) {
        return TimeUtils.millis2String(millis);
    }

    /** TimeUtils.string2Date */
    public static Date V0(String time, String pattern) {
        return TimeUtils.string2Date(time, pattern);
    }

    /** TimeUtils.getTimeSpan (millis) */
    public static long X(long millis1, long millis2, int unit) {
        return TimeUtils.getTimeSpan(millis1, millis2, unit);
    }

    /** TimeUtils.string2Millis */
    public static long X0(String time) {
        return TimeUtils.string2Millis(time);
    }

    /** TimeUtils.getTimeSpan (strings, "yyyy-MM-dd HH:mm:ss") */
    public static long Y(String time1, String time2, int unit) {
        return TimeUtils.getTimeSpan(time1, time2, unit);
    }

    /** TimeUtils.getTimeSpanByNow */
    public static long b0(long millis, int unit) {
        return TimeUtils.getTimeSpanByNow(millis, unit);
    }
}
