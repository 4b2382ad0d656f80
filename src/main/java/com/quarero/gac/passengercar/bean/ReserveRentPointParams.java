/*
 * Carries the query values for a rent-point lookup: a city code, a coordinate, a fuzzySearch term
 * and the paging values current and size. Every field is a String, including the coordinates and
 * paging values. Callers must therefore format numbers as text before setting them.
 */
package com.quarero.gac.passengercar.bean;

/**
 * No constructor is declared, so any field a caller does not set stays null.
 */
public class ReserveRentPointParams {
    private String cityCode;
    private String latitude;
    private String longitude;
    private String fuzzySearch;
    private String current;
    private String size;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public String getFuzzySearch() {
        return fuzzySearch;
    }

    public void setFuzzySearch(String fuzzySearch) {
        this.fuzzySearch = fuzzySearch;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
