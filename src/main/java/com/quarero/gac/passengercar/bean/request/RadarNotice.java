/*
 * Adds to BaseRequestBody an area and an end time: an address, a centre point given as two
 * doubles, an int radius and an end time string. The constructor fills all five fields and the
 * getters and setters read or replace them one at a time. Nothing checks that the coordinates are
 * in range or that the radius is positive.
 */
package com.quarero.gac.passengercar.bean.request;

public class RadarNotice extends BaseRequestBody {
    private String endTime;
    private String remindAddress;
    private double remindLatitude;
    private double remindLongitude;
    private int remindRadius;

    /**
     * The parameters come in the order end time, radius, address, longitude, latitude. Longitude
     * comes before latitude, and both are doubles, so swapping them compiles without error and
     * silently moves the point.
     */
    public RadarNotice(String endTime,int remindRadius,String remindAddress,double remindLongitude,double remindLatitude) {
        this.endTime = endTime;
        this.remindRadius = remindRadius;
        this.remindAddress = remindAddress;
        this.remindLongitude = remindLongitude;
        this.remindLatitude = remindLatitude;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemindAddress() {
        return remindAddress;
    }

    public double getRemindLatitude() {
        return remindLatitude;
    }

    public double getRemindLongitude() {
        return remindLongitude;
    }

    public int getRemindRadius() {
        return remindRadius;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRemindAddress(String remindAddress) {
        this.remindAddress = remindAddress;
    }

    public void setRemindLatitude(double remindLatitude) {
        this.remindLatitude = remindLatitude;
    }

    public void setRemindLongitude(double remindLongitude) {
        this.remindLongitude = remindLongitude;
    }

    public void setRemindRadius(int remindRadius) {
        this.remindRadius = remindRadius;
    }
}
