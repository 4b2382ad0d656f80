// Stand-in for the sunyuan CalendarLibrary (not served): the chosen first and last day.
package com.sunyuan.calendarlibrary.model;

public class CalendarSelectDay<T extends CalendarDay> {
    private T firstSelectDay;
    private T lastSelectDay;

    public T getFirstSelectDay() {
        return firstSelectDay;
    }

    public void setFirstSelectDay(T firstSelectDay) {
        this.firstSelectDay = firstSelectDay;
    }

    public T getLastSelectDay() {
        return lastSelectDay;
    }

    public void setLastSelectDay(T lastSelectDay) {
        this.lastSelectDay = lastSelectDay;
    }
}
