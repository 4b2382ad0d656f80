/*
 * Holds a city's key and name on top of PinyinBase, with plain getters and setters and no behavior
 * of its own.
 */
package com.quarero.gac.passengercar.bean;

public class City extends PinyinBase {
    private String cityKey;
    private String cityName;

    public String getCityKey() {
        return cityKey;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
