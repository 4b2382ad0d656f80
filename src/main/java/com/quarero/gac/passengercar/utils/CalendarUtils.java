/*
 * Static helpers that move between epoch milliseconds, Date and Calendar objects and fixed-pattern
 * date strings, and that turn durations into text with Chinese units. The FORMAT_ integer codes
 * pick a pattern in formatByType and parseToMillis. Every call builds its own Calendar or
 * SimpleDateFormat in the default time zone, so calls share no state. Some methods chain:
 * getStartOfDayMillis formats with formatStartOfDay and parses the text back with parseToMillis.
 * getWeekdayFromMillis goes through getCalendar into getWeekdayChinese, getFirstDayOfWeek relies
 * on getFirstDayOfMonth, and formatDurationMinutes scales its input into formatDurationMillis.
 */
package com.quarero.gac.passengercar.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarUtils {
    /**
     * Codes 0 to 14 are passed as the type of formatByType, which has a branch for each of them
     * and falls back to MM.dd for any other value. parseToMillis recognises only 1, 2, 5 and 11
     * and parses every other code with the pattern of 5.
     */
    public static final int FORMAT_YEAR_MONTH=0;
    public static final int FORMAT_DATE_DOT=1;
    public static final int FORMAT_DATE_MINUTE=2;
    public static final int FORMAT_DATE_DOT_PADDED=3;
    public static final int FORMAT_MONTH_DAY_DOT=4;
    public static final int FORMAT_DATE_TIME=5;
    public static final int FORMAT_WEEKDAY_FULL_DATE=6;
    public static final int FORMAT_MONTH_DAY_MINUTE=7;
    public static final int FORMAT_WEEKDAY_FULL_MONTH_DAY=8;
    public static final int FORMAT_WEEKDAY_SHORT_MONTH_DAY=9;
    public static final int FORMAT_MONTH_DAY_CHINESE=10;
    public static final int FORMAT_DATE=11;
    public static final int FORMAT_WEEKDAY_SHORT=12;
    public static final int FORMAT_TIME_MINUTE=13;
    public static final int FORMAT_MONTH_DAY_CHINESE_MINUTE=14;

    /**
     * 返回某个月多少天
     * @param year
     * @param month
     */
    public static int getDaysInMonth(int year, int month) {
        // The month is 1-based. An out-of-range value wraps by exactly one step, whatever its
        // size: 13 and 20 both become January of the next year, and 0 or -5 become December of the
        // previous year. For example, getDaysInMonth(2023, 13) returns 31.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days = 0;

        // Gregorian leap rule: 2024 and 2000 get 29 February days, but 1900 keeps 28.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            arr[1] = 29; // 闰年
        }

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }

    /**
     * 根据小时数,按每8小时一天返回xx天,xx小时
     * @param mS
     */
    public static String formatDurationHours(long mS) {
        // mS counts hours, and 8 of them make one day. For example, 19 gives 19/8 = 2 and 19%8 =
        // 3, so "2天3小时"; 16 gives "2天" and 5 gives "5小时". Zero gives only "时间异常". Negative input
        // keeps Java's signed remainder, so -3 gives "时间异常-3小时".
        String rs = "";
        if (mS < 1) {
            rs = "时间异常";
        }
        if (mS > 7) {
            rs += mS / 8 + "天";
        }
        return mS % 8 != 0 ? rs + mS % 8 + "小时" : rs;
    }

    /**
     * 返回传入日期当天的起始时间,例如:yyyy-MM-dd 00:00:00
     * @param date
     */
    public static String formatStartOfDay(Date date) {
        // Clears the clock fields in the default time zone. The output pattern stops at seconds,
        // so the result always ends in 00:00:00.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(calendar.getTime());
    }

    /**
     * 依据传入日期,返回最小时间的毫秒
     * @param date
     */
    public static long getStartOfDayMillis(Date date) {
        // Round-trips through text: the string from formatStartOfDay is parsed back with the
        // matching FORMAT_DATE_TIME pattern. The result is local midnight in milliseconds, not the
        // Long.MAX_VALUE failure value.
        return parseToMillis(formatStartOfDay(date),FORMAT_DATE_TIME);
    }

    /**
     * 格式化分钟数
     *
     * @param mMinutes
     */
    public static String formatMinutes(long mMinutes) {
        // Below one hour the result is bare minutes, such as "45分". Negative input also takes this
        // branch, for example "-5分".
        if (mMinutes < 60) {
            return mMinutes + "分";
        } else {
            // Minutes after the hour are padded to two digits: 125 gives "2小时05分" and 600 gives
            // "10小时00分".
            String return_vale = mMinutes / 60 + "小时";
            if (mMinutes % 60 < 10) {
                return_vale += "0";
            }
            return_vale += mMinutes % 60 + "分";
            return return_vale;
        }
    }

    /**
     * 根据日期 yyyy-MM-dd返回"星期"几
     *
     * @param date
     */
    public static String getWeekdayFromDate(String date) {
        String Week = "星期";

        // The pattern is parsed with the default locale and is lenient. If parsing fails, the
        // exception is only printed and c keeps the current time, so the result is today's
        // weekday.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Sunday is written "星期天".
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * 获取当前星期数
     */
    public static int getCurrentWeekday() {
        Calendar calendar = Calendar.getInstance();
        // Uses Calendar numbering, 1 for Sunday to 7 for Saturday. This differs from
        // getFirstDayOfWeek, which counts from 0.
        return calendar.get(Calendar.DAY_OF_WEEK);

    }

    /**
     * 根据毫秒返回_星期几
     *
     * @param millis 毫秒
     */
    public static String getWeekdayFromMillis(String millis) {
        // millis is decimal text. Long.valueOf throws NumberFormatException for text that is not a
        // whole number, and this method does not catch it.
        Calendar calendar = getCalendar(Long.valueOf(millis));
        return getWeekdayChinese(calendar);
    }

    /**
     * 根据日历返回周几
     */
    public static String getWeekdayChinese(Calendar calendar) {
        // Same mapping as getWeekdayFromDate but with the "周" prefix, so Sunday gives "周天".
        String Week = "周";

        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * 返回某月1号是星期几(0为星期天)
     *
     * @param year
     * @param month
     */
    public static int getFirstDayOfWeek(int year, int month) {
        // month is 1-based and is turned into a date by parsing the text built in
        // getFirstDayOfMonth.
        Calendar cal = Calendar.getInstance();
        cal.setTime(getFirstDayOfMonth(year, month));
        // Shifts Calendar's 1..7 down to 0..6 with Sunday as 0. March 2024 starts on a Friday
        // (DAY_OF_WEEK 6), so the result is 5.
        int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return i;
    }

    /**
     * 返回一个天数最终返回一个计算后的日期
     * @param currYear
     * @param currMonth
     * @param currDay
     * @param day
     */
    public static int[] addDays(int currYear,int currMonth,int currDay, int day) {
        int[] ras=new int[3];
        // getInstance keeps the current time of day, and the lenient calendar carries overflowing
        // days into later months and years.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, currYear);
        // currMonth goes straight into Calendar.MONTH, which is 0-based (0 is January), while
        // ras[1] is returned 1-based. For example, addDays(2024, 0, 31, 1) gives {2024, 2, 1}.
        cal.set(Calendar.MONTH, currMonth);
        cal.set(Calendar.DAY_OF_MONTH, currDay);
        cal.add(Calendar.DATE, day);    //天数
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        month = month + 1;
        int today = cal.get(Calendar.DATE);
        ras[0]=year;
        ras[1]=month;
        ras[2]=today;
        return ras;
    }
    /**
     * 根据当前日期返回年份
     *
     * @param date
     */
    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 根据毫秒返回日历
     *
     * @param millis
     */
    public static Calendar getCalendar(long millis) {
        // The Calendar uses the default time zone and locale, so field values depend on the device
        // settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * 根据秒数返回,时分秒
     * @param second
     */
    public static String formatClock(long second) {
        StringBuilder builder = new StringBuilder();
        // Zero and negative seconds both print "00:00".
        if (second <= 0) {
            builder.append("00:00");
        } else {
            long minute = second / 60;
            // Under one hour the result is mm:ss, for example 59 gives "00:59". Otherwise it is
            // hh:mm:ss.
            if (minute < 60) {
                long seconds = second % 60;
                builder.append(padTwoDigits(minute) + ":" + padTwoDigits(seconds));
            } else {
                long hour = minute / 60;
                long minutes = minute % 60;
                // Worked example: 3725 s gives minute 62, hour 1, minutes 2 and seconds 3725 -
                // 3600 - 120 = 5, so "01:02:05". Hours above 99 are printed in full.
                long seconds = second - hour * 3600 - minutes * 60;
                builder.append(
                        padTwoDigits(hour) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds));
            }
        }
        return builder.toString();
    }

    /**
     * 将字符日期转化为毫秒
     *
     * @param dateFormat 1,2,5,11,其他按5处理
     */
    public static long parseToMillis(String strDate, int dateFormat) {
        // Long.MAX_VALUE is what comes back when the text does not parse, because every
        // ParseException is swallowed. Callers must test for it.
        long millis = Long.MAX_VALUE;
        SimpleDateFormat dateFormat_  ;
        if(FORMAT_DATE_DOT==dateFormat){
             dateFormat_  = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            try {
                // SimpleDateFormat is lenient and parse reads only a leading match. So
                // "2024-13-01" rolls into January 2025, and FORMAT_DATE also accepts "2024-03-01
                // 10:00", with the time ignored.
                millis = dateFormat_.parse(strDate).getTime();
            } catch (ParseException e) {
            }
        }else if(FORMAT_DATE_MINUTE==dateFormat){
            dateFormat_ = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                millis = dateFormat_.parse(strDate).getTime();
            } catch (ParseException e) {
            }
        }else if(FORMAT_DATE_TIME==dateFormat){
            dateFormat_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                millis = dateFormat_.parse(strDate).getTime();
            } catch (ParseException e) {
            }
        }else if(FORMAT_DATE==dateFormat){
            dateFormat_ = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                millis = dateFormat_.parse(strDate).getTime();
            } catch (ParseException e) {
            }
        }else{
            dateFormat_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                millis = dateFormat_.parse(strDate).getTime();
            } catch (ParseException e) {
            }
        }
        return millis;
    }

    private static String padTwoDigits(long value) {
        // Only 0 to 9 gain a leading zero. Negative values and values of 10 or more are returned
        // as they are.
        if (value >= 0 && value < 10) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    /**
     * 判断传入的日期是否在当前时间的前或3小时以内
     * @param target 目标时间
     */

    public static boolean isWithinNextThreeHours(Date target) {
        // Returns true for any instant strictly earlier than three hours from now, past times
        // included. With now at 10:00, 12:59 gives true and 13:00 gives false.
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(target);

        Calendar now = Calendar.getInstance();

        // 情况1：目标时间在现在之前
        if (targetCal.before(now)) {
            return true;
        }

        // 情况2：距离现在时间差在 3 小时内
        now.add(Calendar.HOUR, 3);
        return targetCal.before(now);
    }


    /**
     * 判断传入日期是否在两个时间之间
     *  @param target 目标日期
     * @param start  开始时间
     * @param end    结束时间
     */

    public static boolean isBetween(Date target, Date start, Date end) {
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(target);

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);

        // Both ends are excluded, so a target equal to start or end gives false. If start is after
        // end, the result is always false.
        return targetCal.after(startCal) && targetCal.before(endCal);
    }
    /**
     * 格式化时间显示为"yyyy-MM-dd HH:mm"
     *
     * @param mills
     */
    public static String formatDateTimeMinute(long mills) {
        // Zero and negative inputs return "", so the epoch itself and earlier instants cannot be
        // formatted here.
        if (mills <= 0) {
            return "";
        }
        try {
            BigDecimal b = new BigDecimal(mills);
            long time = b.longValue();
            Date date = new Date(time);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化时间显示为"yyyy-MM-dd HH:mm"
     *
     * @param time
     */
    public static String formatDateTimeMinute(String time) {
        // The text is a millisecond count. BigDecimal also accepts fractions and exponents, such
        // as "1.7E12", and longValue drops any fraction. Text that is not a number raises
        // NumberFormatException, which is caught and gives "". Unlike the long overload, "0" or
        // negative text is still formatted.
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            BigDecimal b = new BigDecimal(time);
            long mills = b.longValue();
            Date date = new Date(mills);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化时间显示(年月日)
     *
     * @param mills
     */
    public static String formatDate(long mills) {
        // Same non-positive cut-off as the other long formatters: mills of 0 or less give "".
        if (mills <= 0) {
            return "";
        }
        try {
            Date date = new Date(mills);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化时间显示(年月日)
     *
     * @param time
     */
    public static String formatDate(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            // Parses the text the same way as formatDateTimeMinute(String), so zero or negative
            // text is still formatted.
            BigDecimal b = new BigDecimal(time);
            long mills = b.longValue();
            Date date = new Date(mills);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化时间显示
     *
     * @param mills
     */
    public static String formatDateTime(long mills) {
        // Pattern with seconds, the same as formatByType with FORMAT_DATE_TIME, except that
        // non-positive input gives "".
        if (mills <= 0) {
            return "";
        }
        try {
            BigDecimal b = new BigDecimal(mills);
            long time = b.longValue();
            Date date = new Date(time);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Date getFirstDayOfMonth(int year, int month) {
        // month is 1-based and padded to two digits: 3 becomes "2024-03-01". Because parsing is
        // lenient, 13 gives January of the next year and 0 gives December of the previous year.
        // The result is null only if parse throws.
        String month1 = month>9?month+"":"0"+month;
        String firstDay = year + "-" + month1 +"-"+"01";
        Date first = null;
        try {
            first = new SimpleDateFormat("yyyy-MM-dd").parse(firstDay);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return first;
    }

    /**
     * 格式化时间
     *
     * @param time 某一时刻
     * @param type 需要格式化的日期类型
     */
    public static String formatByType(long time, int type) {
        // A chain of tests on the type code. Each branch creates its own formatter, and any
        // unmatched code reaches the MM.dd fallback at the end.
        if (FORMAT_YEAR_MONTH == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_DATE_DOT == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_DATE_MINUTE == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_MONTH_DAY_DOT == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_DATE_DOT_PADDED == type) {
            // Pads month and day by hand: 7 March 2024 gives "2024.03.07". The year is written as
            // Calendar returns it.
            Calendar calendar = getCalendar(time);
            String CurrentMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            StringBuilder sb = new StringBuilder();
            if (CurrentMonth.length() == 1) {
                sb.append("0");
                sb.append(CurrentMonth);
            } else {
                sb.append(CurrentMonth);
            }
            String CurrentDayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            StringBuilder sb1 = new StringBuilder();
            if (CurrentDayOfMonth.length() == 1) {
                sb1.append("0");
                sb1.append(CurrentDayOfMonth);
            } else {
                sb1.append(CurrentDayOfMonth);
            }
            return calendar.get(Calendar.YEAR) + "." + sb.toString() + "." + sb1.toString();
        } else if (FORMAT_DATE_TIME == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_WEEKDAY_FULL_DATE == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE,yyyy.MM.dd", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_WEEKDAY_FULL_MONTH_DAY == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE,MM.dd", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_MONTH_DAY_MINUTE == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_WEEKDAY_SHORT_MONTH_DAY == type) {
            // The pattern holds a newline, so the weekday and the date come out on two lines.
            SimpleDateFormat sdf = new SimpleDateFormat("EE\nMM.dd", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_MONTH_DAY_CHINESE == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_WEEKDAY_SHORT == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_DATE == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_TIME_MINUTE == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        } else if (FORMAT_MONTH_DAY_CHINESE_MINUTE == type) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            Date date = new Date(time);
            return sdf.format(date);
        }

        // Fallback for codes outside 0 to 14, for example -1 or 99.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.CHINA);
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 格式化时间显示（月-日）
     *
     * @param mills
     */
    public static String formatMonthDayChinese(long mills) {
        // Non-positive input gives "", the same cut-off as formatDate(long).
        if (mills <= 0) {
            return "";
        }
        try {
            Date date = new Date(mills);
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * String overload: parses the millisecond text with BigDecimal as in formatDate(String). Bad
     * text is caught and gives "", and zero or negative text is still formatted.
     */
    public static String formatMonthDayChinese(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            BigDecimal b = new BigDecimal(time);
            long mills = b.longValue();
            Date date = new Date(mills);
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据时间获取当前是当月的几号
     *
     * @param millis 时间 毫秒
     */
    public static int getDayOfMonth(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 取得两个时间的时间差返回天，小时，分，秒
     *
     * @param curTime   开始时间
     * @param startTime 结束时间
     */
    public static List<String> getTimeDifferenceParts(long curTime, long startTime) {
        // The result is startTime minus curTime, so the second argument has to be the later one to
        // get positive parts.
        long temp = startTime - curTime;
        long day = temp / (1000 * 3600 * 24);
        long hour = (temp / (1000 * 3600)) - (24 * day);
        long minute = (temp / (1000 * 60)) - (24 * 60 * day) - (60 * hour);
        // Each part is the remainder after the larger units. For example, 90,061,000 ms gives day
        // 1, hour 25-24 = 1, minute 1501-1440-60 = 1 and second 1. A negative difference makes
        // every part zero or negative, because division truncates toward zero.
        long second = (temp / 1000) - (24 * 60 * 60 * day) - (60 * 60 * hour) - (60 * minute);
        List<String> list = new ArrayList<>();
        list.clear();
        String set_day = Long.toString(day);
        String set_hour = Long.toString(hour);
        String set_min = Long.toString(minute);
        String set_second = Long.toString(second);
        // The list always holds four decimal strings in the order day, hour, minute, second.
        list.add(set_day);
        list.add(set_hour);
        list.add(set_min);
        list.add(set_second);
        return list;
    }

    /**
     * 根据毫秒差返回文字描述
     */
    public static String formatDurationMillis(long duration) {
        StringBuilder builder = new StringBuilder();
        // A negative value adds the "时间异常" prefix and then also falls into the under-one-minute
        // branch, so it gives "时间异常1分钟".
        if (duration < 0) {
            builder.append("时间异常");
        }
        // 分钟
        if (duration < 60 * 1000) {
            // Anything under 60,000 ms, 0 included, rounds up to "1分钟".
            builder.append("1分钟");
            // 小时
        } else if (duration < 60 * 60 * 1000) {
            builder.append(duration / (1000 * 60) + "分钟");
            // 天
        } else if (duration < 24 * 60 * 60 * 1000) {
            // 3,723,000 ms (1 h 2 m 3 s) gives "1小时2分钟". Leftover seconds are dropped and minutes
            // are not padded.
            builder.append(duration / (1000 * 60 * 60) + "小时");
            builder.append(duration % (1000 * 60 * 60) / (1000 * 60) + "分钟");
        } else {
            // 90,061,000 ms gives "1天1小时1分钟". The int constants stay below Integer.MAX_VALUE, and
            // the arithmetic is done in long because duration is long.
            builder.append(duration / (1000 * 60 * 60) / 24 + "天");
            builder.append(duration % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) + "小时");
            builder.append(duration % (1000 * 60 * 60) / (1000 * 60) + "分钟");
        }

        return builder.toString();
    }

    /**
     * 格式化时间差,当前始终返回空字符串
     *
     * @param duration 毫秒
     */
    public static String formatDuration(long duration) {
        return "";
    }

    public static String formatDurationMinutes(long duration) {
        // Converts minutes to milliseconds in long arithmetic: 125 becomes 7,500,000 ms, which
        // gives "2小时5分钟".
        return formatDurationMillis(duration * 60 * 1000);
    }

    /**
     * 根据毫秒差返回文字描述 精确到秒
     */
    public static String formatDurationSeconds(long duration) {
        // duration is in milliseconds. Under 1000 ms, 0 included, gives "1秒", and a negative value
        // gives "时间异常1秒".
        StringBuilder builder = new StringBuilder();
        if (duration < 0) {
            builder.append("时间异常");
        }
        // 秒
        if (duration < 1000) {
            builder.append("1秒");
        } else if (duration < 60 * 1000) {
            builder.append(duration / (1000) + "秒");
            // 分钟
        } else if (duration < 60 * 60 * 1000) {
            builder.append(duration / (1000 * 60) + "分");
            builder.append(duration % (1000 * 60) / (1000) + "秒");
            // 小时
        } else {
            // No day unit exists, so hours grow without limit: 90,061,000 ms gives "25小时1分1秒", and
            // 3,723,000 ms gives "1小时2分3秒".
            builder.append(duration / (1000 * 60 * 60) + "小时");
            builder.append(duration % (1000 * 60 * 60) / (1000 * 60) + "分");
            builder.append(duration % (1000 * 60) / (1000) + "秒");
        }
        return builder.toString();
    }

    /**
     * 返回传入日期当天的最后时间,例如:yyyy-MM-dd 23:59:59
     * @param date
     */
    public static String formatEndOfDay(Date date) {
        // The 999 ms is set on the calendar but not printed, so the text ends in 23:59:59.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(calendar.getTime());
    }

    /**
     * 将分钟数格式化为xx天xx小时xx分钟
     * @param minutes
     */
    public static String formatMinuteOffset(int minutes) {
        // The sign is dropped, so -90 and 90 both give "1小时30分钟".
        int absMinutes = Math.abs(minutes);
        int totalHours = absMinutes / 60;
        int days = totalHours / 24;
        int hoursInDay = totalHours % 24;
        int remainingMinutes = absMinutes % 60;

        StringBuilder sb = new StringBuilder();
        // Once a larger unit appears, the smaller ones are always written, even when zero. 1530
        // gives "1天1小时30分钟" and 1440 gives "1天0小时0分钟".
        if (days > 0) {
            sb.append(days).append("天")
                    .append(hoursInDay).append("小时")
                    .append(remainingMinutes).append("分钟");
        } else if (totalHours > 0) {
            sb.append(totalHours).append("小时")
                    .append( remainingMinutes).append("分钟");
        } else {
            sb.append(absMinutes).append( "分钟");
        }
        return sb.toString();
    }

    /**
     * 获取当前分钟数
     */
    public static int getCurrentMinute() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MINUTE);
    }

    /**
     * 获取当前小时数
     */
    public static int getCurrentHour() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     *
     * @return 获取当前年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前是本月的几号
     */
    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getNextMonthNumber() {
        // MONTH is 0-based, so adding 2 gives next month 1-based. The range is 2 to 13, with 13 in
        // December, which getDaysInMonth reads as January of the next year.
        return Calendar.getInstance().get(Calendar.MONTH)+2;
    }

    public static long getMillis(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    public static String formatByType(Date time, int type) {
        // Same type codes as the long overload.
        return formatByType(time.getTime(), type);
    }

    /**
     * 格式化时间差
     *
     * @param t1
     * @param t2
     */
    public static String formatDurationDifference(long t1, long t2) {
        // formatDuration returns "" for every input, so this result is always an empty string.
        long millis = t1 - t2;
        return formatDuration(millis);
    }

    /**
     * 获取两个时间之间相差天数
     *
     * @param timeMillis1
     * @param timeMillis2
     */
    public static int getDaysBetween(long timeMillis1, long timeMillis2) {
        // Counts whole 24-hour periods of the absolute difference, so argument order does not
        // matter. 47 hours gives 1. Calendar-day boundaries and daylight-saving shifts play no
        // part.
        long differenceMillis = Math.abs(timeMillis1 - timeMillis2);
        return (int) (differenceMillis / (1000 * 60 * 60 * 24));
    }
}
