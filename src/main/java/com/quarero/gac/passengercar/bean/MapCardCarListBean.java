/*
 * Holds one car entry for a map card list as plain string and boolean fields, each read and
 * written through its own getter and setter with no checks or conversion. Price, unit and version
 * stay as strings, so any number parsing or formatting happens in the code that reads them.
 */
package com.quarero.gac.passengercar.bean;

public class MapCardCarListBean {

    /**
     * Kept as text, so callers must parse it before any arithmetic; it is null until setAvgPrice
     * is called.
     */
    private String avgPrice;
    private String code;
    private String img;
    private String name;
    private String seriesId;
    private String serviceConfigId;
    private String unit;
    private boolean useFirstDayAmount;
    private String version;
    /**
     * The field names start with "is", but the accessors are isStock/setStock and
     * isConfig/setConfig, so JavaBeans-style tools see these properties as stock and config.
     */
    private boolean isStock;
    private boolean isConfig;


    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getServiceConfigId() {
        return serviceConfigId;
    }

    public void setServiceConfigId(String serviceConfigId) {
        this.serviceConfigId = serviceConfigId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isUseFirstDayAmount() {
        return useFirstDayAmount;
    }

    public void setUseFirstDayAmount(boolean useFirstDayAmount) {
        this.useFirstDayAmount = useFirstDayAmount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isStock() {
        return isStock;
    }

    public void setStock(boolean stock) {
        isStock = stock;
    }

    public boolean isConfig() {
        return isConfig;
    }

    public void setConfig(boolean config) {
        isConfig = config;
    }
}
