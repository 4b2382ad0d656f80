/*
 * Mutable holder pairing a city code with a city name as strings; both start null and change only
 * through the setters.
 */
package com.quarero.gac.passengercar.bean;

public class CitySelectBean {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
