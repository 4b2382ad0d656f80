/*
 * Holds a single day's price as an int, the day as a String and a stock status as an int code.
 */
package com.quarero.gac.passengercar.bean;

public class RentPriceBean {

    /**
     * Unset int fields read as 0, which cannot be told apart from a real zero.
     */
    private int price;
    private String calendarDay;
    private int stockStatus;

    public int getPrice() {
        return price;
    }

    public String getCalendarDay() {
        return calendarDay;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCalendarDay(String calendarDay) {
        this.calendarDay = calendarDay;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }
}
