/*
 * Holds a business card's name, status, start time and end time, all as strings with plain getters
 * and setters. The times are stored as given, with no parsing and no check that start comes before
 * end.
 */
package com.quarero.gac.passengercar.bean;

public class BusinessCardInfo {
    private String name;
    private String status;
    private String startTime;
    private String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
