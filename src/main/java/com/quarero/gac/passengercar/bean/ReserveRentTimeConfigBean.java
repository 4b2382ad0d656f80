/*
 * Holds the time settings for reserving a rental: opening and closing times, operation start and
 * end, fetch, return and appointment times, a calendar month count, and a maximum tenancy term.
 * All values except maxTenancyTerm are strings that callers must parse, and the setters store them
 * unchecked.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 预约租车时间配置
 */

public class ReserveRentTimeConfigBean {

    private String appointmentTime;
    /**
     * calendarMonthNum is a string even though it counts months, so a value such as "3" must go
     * through Integer.parseInt before use, which throws NumberFormatException on null or non-digit
     * text.
     */
    private String calendarMonthNum;
    private String closeTime;
    private String endOperationTime;
    private String fetchTime;
    /**
     * maxTenancyTerm is a primitive int, so it reads 0 rather than null when never set; a check
     * such as term <= maxTenancyTerm then rejects every positive term.
     */
    private int maxTenancyTerm;
    private String openTime;
    private String returnTime;
    private String starOperationTime;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getCalendarMonthNum() {
        return calendarMonthNum;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getEndOperationTime() {
        return endOperationTime;
    }

    public String getFetchTime() {
        return fetchTime;
    }

    public int getMaxTenancyTerm() {
        return maxTenancyTerm;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStarOperationTime() {
        return starOperationTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setCalendarMonthNum(String calendarMonthNum) {
        this.calendarMonthNum = calendarMonthNum;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setEndOperationTime(String endOperationTime) {
        this.endOperationTime = endOperationTime;
    }

    public void setFetchTime(String fetchTime) {
        this.fetchTime = fetchTime;
    }

    public void setMaxTenancyTerm(int maxTenancyTerm) {
        this.maxTenancyTerm = maxTenancyTerm;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStarOperationTime(String starOperationTime) {
        this.starOperationTime = starOperationTime;
    }
}
