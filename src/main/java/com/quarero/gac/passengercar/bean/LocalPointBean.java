/*
 * Holds a point's name and address, latitude and longitude as strings, and a no field. The
 * coordinates must be parsed to numbers before any map or distance use, and nothing here supplies
 * a fallback for null or malformed text.
 */
package com.quarero.gac.passengercar.bean;

public class LocalPointBean {
    private String no;
    private String name;
    private String address;
    private String latitude;
    private String longitude;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
