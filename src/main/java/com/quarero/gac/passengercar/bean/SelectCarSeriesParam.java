/*
 * Carries the pick-up and return choices that are passed on when selecting a car series: cities,
 * location names and numbers, distance, open, close, fetch and return times, plus whether pick-up
 * and return points differ. Every field except the boolean is a String that is stored unparsed,
 * and every value stays null until its setter is called. It implements Serializable, so the whole
 * object can be serialized as long as each field is.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

/**
 * 选择车系跳转参数
 */
public class SelectCarSeriesParam implements Serializable {
    /**
     * Times and distances are kept as raw Strings, with no format check or parsing in this class.
     */
    private String cityCode;
    private String closeTime;
    /**
     * A primitive flag that reads false until setDifferentPointFlag is called.
     */
    private boolean differentPointFlag;
    private String fetchTime;
    private String openTime;
    private String pickCity;
    private String pickDistance;
    private String pickLocation;
    private String pickLocationNo;
    private String returnCity;
    private String returnLocation;
    private String returnLocationNo;
    /**
     * Any new field must also be serializable, or serializing this object throws
     * NotSerializableException.
     */
    private String returnTime;

    public String getCityCode() {
        return cityCode;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getFetchTime() {
        return fetchTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPickCity() {
        return pickCity;
    }

    public String getPickDistance() {
        return pickDistance;
    }

    public String getPickLocation() {
        return pickLocation;
    }

    public String getPickLocationNo() {
        return pickLocationNo;
    }

    public String getReturnCity() {
        return returnCity;
    }

    public String getReturnLocation() {
        return returnLocation;
    }

    public String getReturnLocationNo() {
        return returnLocationNo;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public boolean isDifferentPointFlag() {
        return differentPointFlag;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDifferentPointFlag(boolean differentPointFlag) {
        this.differentPointFlag = differentPointFlag;
    }

    public void setFetchTime(String fetchTime) {
        this.fetchTime = fetchTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPickCity(String pickCity) {
        this.pickCity = pickCity;
    }

    public void setPickDistance(String pickDistance) {
        this.pickDistance = pickDistance;
    }

    public void setPickLocation(String pickLocation) {
        this.pickLocation = pickLocation;
    }

    public void setPickLocationNo(String pickLocationNo) {
        this.pickLocationNo = pickLocationNo;
    }

    public void setReturnCity(String returnCity) {
        this.returnCity = returnCity;
    }

    public void setReturnLocation(String returnLocation) {
        this.returnLocation = returnLocation;
    }

    public void setReturnLocationNo(String returnLocationNo) {
        this.returnLocationNo = returnLocationNo;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }
}
