/*
 * Holds one rental point entry with its name, address, coordinates, distance, opening and closing
 * times and two remaining parking counts. Every value, numbers included, is kept as a String, so
 * callers must parse latitude, longitude, distance and the counts themselves and handle null or
 * non-numeric text. Because it is Serializable and has only String fields, an instance can go
 * through Java serialization, for example inside an Android Intent or Bundle.
 */
package com.quarero.gac.passengercar.bean.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and older serialized copies then fail to read.
 */
public class ReserveRentPointBean implements Serializable {
    private String no;
    private String name;
    private String address;
    private String latitude;
    private String longitude;
    private String distance;
    private String openTime;
    private String closeTime;
    private String chargeSurplusParkNum;
    private String freeSurplusParkNum;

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getChargeSurplusParkNum() {
        return chargeSurplusParkNum;
    }

    public void setChargeSurplusParkNum(String chargeSurplusParkNum) {
        this.chargeSurplusParkNum = chargeSurplusParkNum;
    }

    public String getFreeSurplusParkNum() {
        return freeSurplusParkNum;
    }

    public void setFreeSurplusParkNum(String freeSurplusParkNum) {
        this.freeSurplusParkNum = freeSurplusParkNum;
    }
}
