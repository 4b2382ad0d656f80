package com.quarero.gac.passengercar.ui.calendar;

/**
 * All arguments are millisecond timestamps. Each method uses its own strict, inclusive or
 * half-open bounds, so equal endpoints change the result.
 */
public class DateRangeUtils {

    /**
     * 判断时间段 A 是否严格包含时间段 B（A 开始早于 B 开始，且 A 结束晚于 B 结束）
     * @return true 如果 A 严格包含 B，否则 false
     */
    public static boolean isOverlapping(long aStart, long aEnd, long bStart, long bEnd) {
        // True only for strict containment of B in A. For example, A 0–10 with B 2–5 gives true,
        // but A 0–10 with B 0–5 gives false.
        return aStart < bStart && aEnd > bEnd;
    }


    /**
     * 判断时间段 A 是否完全包含在时间段 B 之内
     * @return true 如果 A 完全在 B 内，否则 false
     */
    public static boolean isContainedIn(long aStart, long aEnd, long bStart, long bEnd) {
        return aStart > bStart && aEnd < bEnd;
    }

    /**
     * 判断当前时间是否位于 [start, end) 半开区间内
     *
     * @param start 区间开始时间（含起点）
     * @param end   区间结束时间（不含终点）
     * @return 如果当前时间在区间内返回 true，否则返回 false
     */
    public static boolean isNowWithin(long start, long end) {
        long now = System.currentTimeMillis();
        return now < end && now >= start;
    }

    /**
     * 判断时间 a 是否在时间 b 之前
     *
     * @param a 第一个时间（毫秒时间戳）
     * @param b 第二个时间（毫秒时间戳）
     * @return 如果 a 在 b 之前则返回 true
     */
    public static boolean isBefore(long a, long b) {
        return a < b;
    }


    /**
     * 判断两个时间段是否无交集（即互斥）
     * @param aStart A 时间段开始时间
     * @param aEnd   A 时间段结束时间
     * @param bStart B 时间段开始时间
     * @param bEnd   B 时间段结束时间
     * @return true 如果 A 和 B 没有任何交集，否则 false
     */
    public static boolean isDisjoint(long aStart, long aEnd, long bStart, long bEnd) {
        // Intervals that only touch count as overlapping. A 0–5 with B 5–9 gives false.
        return aStart > bEnd || aEnd < bStart;
    }

    /**
     * 判断时间 t 是否在区间 [start, end] 之外（不包括边界）
     */
    public static boolean isOutside(long t, long start, long end) {
        // Endpoints count as inside. t equal to start or end returns false.
        return t < start || t > end;
    }

    /**
     * 判断时间 a 的起点是否在时间 b 的起点之后，且 a 的终点不早于 b 的终点
     */
    public static boolean startsAfterAndEndsNotBefore(long aStart, long aEnd, long bStart, long bEnd) {
        // For example, A 3–10 with B 1–10 gives true, but A 1–10 with B 1–10 gives false.
        return aStart > bStart && aEnd >= bEnd;
    }

    /**
     * 判断 n 是否在半开区间 [start, end) 内
     * <p>
     * 包含 start，不包含 end
     */
    public static boolean isInHalfOpenRange(long n, long start, long end) {
        return n >= start && n < end;
    }

    /**
     * True when A both starts and ends strictly before B. A 0–5 with B 3–8 gives true even though
     * the two overlap.
     */
    public static boolean isStartAndEndBefore(long aStart, long aEnd, long bStart, long bEnd) {
        return aStart < bStart && aEnd < bEnd;
    }
}
