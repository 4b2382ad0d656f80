/*
 * Pairs a city code and a city name with one ReserveRentPointBean from the response package. That
 * type is referenced by its full name because no import is declared. There is no constructor
 * taking values, so each field starts as null until its setter runs.
 */
package com.quarero.gac.passengercar.bean;

public class SelectPointBean {
    private String cityCode;
    private String cityName;
    private com.quarero.gac.passengercar.bean.response.ReserveRentPointBean data;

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

    public com.quarero.gac.passengercar.bean.response.ReserveRentPointBean getData() {
        return data;
    }

    public void setData(com.quarero.gac.passengercar.bean.response.ReserveRentPointBean data) {
        this.data = data;
    }
}
