/*
 * Describes one car series offered for reservation. It is a serializable holder of display, price
 * and identifier fields, with plain getters and setters and no other logic.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class ReserveRentCarSeriesBean implements Serializable {

    /**
     * key, code, seriesId and serviceConfigId are separate identifier strings, and nothing here
     * links them or checks them against each other.
     */
    private String key;
    private String img;
    private String name;
    private String version;
    private String unit;
    /**
     * Typed as Object, so it accepts any value. For Java serialization of this bean to succeed,
     * whatever is stored here must itself be Serializable, or writing the bean throws
     * NotSerializableException.
     */
    private Object priceCalendar;
    /**
     * The average price is text rather than a number, so callers parse it themselves and must
     * handle null.
     */
    private String avgPrice;
    private String seriesId;
    private String code;
    /**
     * isConfig and isStock are boxed Booleans, so they are null when never set. Unboxing them in a
     * condition without a null check throws NullPointerException.
     */
    private Boolean isConfig;
    private Boolean isStock;
    private String serviceConfigId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Object getPriceCalendar() {
        return priceCalendar;
    }

    public void setPriceCalendar(Object priceCalendar) {
        this.priceCalendar = priceCalendar;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getIsConfig() {
        return isConfig;
    }

    public void setIsConfig(Boolean isConfig) {
        this.isConfig = isConfig;
    }

    public Boolean getIsStock() {
        return isStock;
    }

    public void setIsStock(Boolean isStock) {
        this.isStock = isStock;
    }

    public String getServiceConfigId() {
        return serviceConfigId;
    }

    public void setServiceConfigId(String serviceConfigId) {
        this.serviceConfigId = serviceConfigId;
    }
}
