/*
 * Converts between millisecond timestamps, held as strings or longs, and the date and clock text
 * used on reservation screens. Clock strings are joined to a 年月日 date and parsed with
 * SimpleDateFormat in the default time zone. Results therefore depend on that zone and on whether
 * the date comes from now or from a given timestamp. Parse failures are rethrown as
 * RuntimeException and number strings go through Long.valueOf, so bad input throws instead of
 * yielding a default.
 */
package com.quarero.gac.passengercar.ui.main.home;

import com.quarero.gac.passengercar.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReserveTimeUtils {

    /**
     * Gives today's date at timeStr as an epoch millisecond string; for example, "08:00" gives
     * today's 08:00. timeStr is parsed against the HH:mm part of the pattern.
     */
    public static String toTodayTimestamp(String timeStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        // 获取当前时间戳
        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);
        String time = "";
        try {
            Date date = sdf.parse(simpleDateFormat.format(currentDate)+" "+timeStr);
            time = date.getTime() + "";
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return time;
    }



    /**
     * Expects yyyy-MM-dd HH:mm:ss text and returns epoch milliseconds.
     */
    public static Long parseDateTime(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return date.getTime();
    }

    /**
     * Whole days are counted first, then the leftover hours. More than 4 hours rounds up a full
     * day, exactly zero keeps the count, and anything above zero up to 4 hours adds half a day.
     * Examples: 29 h gives "2", 48 h gives "2", 27 h gives "1.5".
     */
    public static String calcRentDays(String startTime, String endTime) {
        // 计算时间差（毫秒）
        long difference = Long.valueOf(endTime) - Long.valueOf(startTime);

        // 计算天数和剩余的时间
        long days = difference / (1000 * 60 * 60 * 24);
        // The fraction is kept, so a leftover of 4 h 1 min counts as more than 4 and rounds up.
        double remainingHours = (double) (difference % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

        String result;
        if (remainingHours > 4) {
            // 如果剩余时间超过4小时，则向上舍入为下一个整数
            result = String.valueOf(days + 1);
        } else if (remainingHours == 0 && remainingHours <= 4){
            result = String.valueOf(days);
        }else {
            // 否则，按半天计算
            result = String.valueOf((float) (days + 0.5));
        }

        return result;
    }


    /**
     * Moves forward to the next :30 or :00. A time at exactly :30 is kept, while :00 moves to :30
     * because 30 - 0 minutes are added. Seconds and milliseconds are untouched. Examples: 10:17:45
     * becomes 10:30:45, and 10:45 becomes 11:00.
     */
    public static long roundUpToHalfHour(long timestamp) {
        Calendar calendar = CalendarUtils.getCalendar(timestamp);
        int minutes = calendar.get(Calendar.MINUTE);
        int roundedMinutes = 0;

        if (minutes < 30) {
            roundedMinutes = 30 - minutes;
        } else if (minutes > 30) {
            roundedMinutes = 60 - minutes;
        }

        long correction = 0;
        if (roundedMinutes > 0) {
            correction = roundedMinutes * 60 * 1000; // 将分钟数转换为毫秒数
        }
        if (correction > 0) {
            timestamp += correction;
        }

        return timestamp;
    }

    /**
     * Shows a millisecond string as HH:mm in the default zone and drops the date.
     */
    public static String formatHourMinute(String times) {
        long currentTime = Long.valueOf(times);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(new Date(currentTime));
    }

    /**
     * The window runs from startTime to endTime on timestamp's own date, with both ends inclusive.
     * If endTime is earlier than startTime, no time can satisfy both bounds, so the result is
     * false.
     */
    public static boolean isInTimeRange(long timestamp, String startTime, String endTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        Date currentDate = new Date(timestamp);
        String timeStringStart = "";
        String timeStringEnd = "";
        Date dateNow = null;
        Date dateEnd = null;
        try {
            timeStringStart = simpleDateFormat.format(currentDate)+" "+startTime;
            timeStringEnd = simpleDateFormat.format(currentDate)+" "+endTime;
            dateNow = sdf.parse(timeStringStart);
            dateEnd = sdf.parse(timeStringEnd);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        boolean isInRange = false;
        if (dateNow != null && dateEnd != null) {
            long targetTime = currentDate.getTime();
            long startTimeLimit = dateNow.getTime();
            long endTimeLimit = dateEnd.getTime();
            isInRange = targetTime >= startTimeLimit && targetTime <= endTimeLimit;
        }
        return isInRange;
    }


    /**
     * The window is the opening to closing time on the date of timestamp. A time inside it is
     * returned unchanged, and a time before opening moves to that day's opening. A time after
     * closing moves to the next day's opening; for example, with 08:00–20:00, 21:00 becomes the
     * next day at 08:00.
     */
    public static String clampPickupTime(String timestamp, String startReservationTime, String endReservationTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        // The window is built on the date of this selected time, not on today.
        long selectedTime = Long.valueOf(timestamp);

        Date currentDate = new Date(selectedTime);
        String startTimeLimitStr = simpleDateFormat.format(currentDate)+" "+startReservationTime;
        String endTimeLimitStr = simpleDateFormat.format(currentDate)+" "+endReservationTime;
        long startTimeLimit = 0;
        long endTimeLimit = 0;
        try {
            startTimeLimit = sdf.parse(startTimeLimitStr).getTime();
            endTimeLimit = sdf.parse(endTimeLimitStr).getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // 判断时间是否在网点配置的时间区间范围内
        if (startTimeLimit <= selectedTime && selectedTime <= endTimeLimit) {
            return "" + selectedTime; // 时间在配置时间区间内，直接返回原始时间戳
        }

        if (selectedTime < startTimeLimit) {
            return "" + startTimeLimit; // 如果选择时间小于配置开始时间，则调整为开始时间
        }
        if (selectedTime > endTimeLimit) {
            // The next-day opening is computed by adding a fixed 24 hours to the opening time.
            return "" + (startTimeLimit + 24 * 60 * 60 * 1000); // 如果选择时间大于配置结束时间，则调整为开始时间后一天
        }

        return "0";
    }



    /**
     * Resolves times against today's date the same way toTodayTimestamp does, then formats the
     * result back through formatHourMinute as HH:mm.
     */
    public static String formatTodayTime(String times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        // 获取当前时间戳
        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);
        String time = "";
        try {
            Date date = sdf.parse(simpleDateFormat.format(currentDate)+" "+times);
            time = date.getTime() + "";
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return formatHourMinute(time);
    }

    /**
     * Formats month, day and time without a year; formatMonthDay below drops the time as well.
     */
    public static String formatMonthDayTime(String times) {
        long currentTime = Long.valueOf(times);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        return dateFormat.format(new Date(currentTime));
    }

    public static String formatMonthDay(String times) {
        long currentTime = Long.valueOf(times);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        return dateFormat.format(new Date(currentTime));
    }

    /**
     * Compares the exact fractional hours, so 23 h 59 min counts as within 24 hours and exactly 24
     * h does not. A negative difference also returns true.
     */
    public static boolean isWithin24Hours(String startDate, String endDate) {
        // 计算时间差（毫秒）
        long difference = Long.valueOf(endDate) - Long.valueOf(startDate);

        // 计算小时数
        double hours = (double) difference / (1000 * 60 * 60);

        return hours < 24;
    }
}
