/*
 * Holds a city entry on top of PinyinBase: a name, a city name and a coordinate pair as doubles.
 * The coordinates default to 0.0 until set, so an unset entry cannot be told from one placed at
 * zero.
 */
package com.quarero.gac.passengercar.bean;

public class CityInfo extends PinyinBase {
    private String name;
    private String cityName;
    private double latitude;
    private double longitude;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
