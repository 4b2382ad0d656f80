/*
 * Counts the calendar months between two dates, given either as yyyy-MM-dd strings or as epoch
 * milliseconds. Only the year and month fields count; the day of the month is ignored.
 */
package com.quarero.gac.passengercar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description 日期工具类
 */
public class DateUtils {
    /**
     * Works from year*12+month differences, so 2023-01-31 to 2023-02-01 gives 1, and 2022-12-15 to
     * 2023-03-01 gives 12+2-11=3. The result is negative when the end comes before the start.
     * Unparseable text throws ParseException.
     */
    public static int monthsBetween(String startDate, String endDate) throws ParseException {
        //定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.setTime(sdf.parse(startDate));
        endTime.setTime(sdf.parse(endDate));
        //计算
        return (endTime.get(Calendar.YEAR) - startTime.get(Calendar.YEAR)) * 12 + endTime.get(Calendar.MONTH) - startTime.get(Calendar.MONTH);
    }


    /**
     * Both instants are formatted in the device's default time zone, then counted. The result gets
     * one added, so two instants in the same month give 1. A null Long throws when it is unboxed.
     */
    public static int monthsBetweenInclusive(Long startDateMill, Long endDateMill) {
        Date startDateStr = new Date(startDateMill);
        Date endDateStr = new Date(endDateMill);
        //定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //计算
        int months = 0;
        try {
            months = monthsBetween(sdf.format(startDateStr), sdf.format(endDateStr));
        } catch (ParseException e) {
            // Both strings come from the same pattern that monthsBetween parses, so this branch is
            // reached only if parsing that output fails.
            throw new RuntimeException(e);
        }
        return ++months;
    }
}
