// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served): one day of the
// calendar with its scheme (label, colour, marks) and the app's stock status.
package com.haibin.calendarview;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds a day as year, 1-based month and day. compareTo, isCurrentDay and the scheme-map key all
 * use the zero-padded yyyyMMdd string, so days sort in string order. plusDays and getTimeInMillis
 * rebuild a local java.util.Calendar on every call, so adding past a month's end rolls into the
 * next month. hasScheme is true for either a label or any marks.
 */
public class Calendar implements Serializable, Comparable<Calendar> {
    private int year, month, day, schemeColor, stockStatus;
    private String scheme;
    private boolean currentMonth = true;
    private List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getStockStatus() { return stockStatus; }
    public void setStockStatus(int stockStatus) { this.stockStatus = stockStatus; }
    public boolean isCurrentMonth() { return currentMonth; }
    void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    List<Scheme> getSchemes() { return schemes; }
    void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public void addScheme(Scheme s) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(s);
    }

    public void addScheme(int color, String text) { addScheme(new Scheme(color, text)); }

    public boolean hasScheme() { return (schemes != null && !schemes.isEmpty()) || !TextUtils.isEmpty(scheme); }

    public boolean isCurrentDay() { return toString().equals(of(java.util.Calendar.getInstance()).toString()); }

    /** Midnight (local time) at the start of this day. */
    public long getTimeInMillis() { return toJava().getTimeInMillis(); }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** The day of a java calendar (months 1-based here); lenient, so day or month overflow rolls on. */
    static Calendar of(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.year = c.get(java.util.Calendar.YEAR);
        d.month = c.get(java.util.Calendar.MONTH) + 1;
        d.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return d;
    }

    Calendar plusDays(int days) {
        java.util.Calendar c = toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(c);
    }

    @Override
    public int compareTo(Calendar o) { return toString().compareTo(o.toString()); }

    /** yyyyMMdd: the key of the scheme map handed to CalendarView.setSchemeDate. */
    @Override
    public String toString() { return String.format(Locale.US, "%04d%02d%02d", year, month, day); }

    public static class Scheme implements Serializable {
        private int schemeColor;
        private String scheme;

        public Scheme() { }

        public Scheme(int color, String scheme) {
            this.schemeColor = color;
            this.scheme = scheme;
        }
    }
}
