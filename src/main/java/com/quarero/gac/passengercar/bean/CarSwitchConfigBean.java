/*
 * Holds one city's switch settings with province and city codes and names, plus boxed Boolean
 * flags for operation, pick-up and return reporting and skipping. Because the flags are Boolean
 * objects, each can be null as well as true or false, and the getters return them unchanged.
 * Nothing here ties a report flag to its skip flag, so any combination, including both true, can
 * be stored.
 */
package com.quarero.gac.passengercar.bean;

public class CarSwitchConfigBean {
    private String cityCode;
    private String cityName;
    private String configId;
    private String id;
    /**
     * Boxed rather than primitive, so an unset flag is null instead of false.
     */
    private Boolean isOperated;
    private String lob;
    private Boolean pickUpReport;
    private Boolean pickUpSkip;
    private String provinceCode;
    private String provinceName;
    private String remark;
    private Boolean returnReport;
    private Boolean returnSkip;

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getConfigId() {
        return this.configId;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns null when unset; unboxing the result directly, for example in an if condition,
     * throws NullPointerException, so Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean getIsOperated() {
        return this.isOperated;
    }

    public String getLob() {
        return this.lob;
    }

    /**
     * May return null, like the other Boolean getters, so check it before unboxing.
     */
    public Boolean getPickUpReport() {
        return this.pickUpReport;
    }

    /**
     * pickUpSkip is independent of pickUpReport, and both may be null at the same time.
     */
    public Boolean getPickUpSkip() {
        return this.pickUpSkip;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Same null rule as the other flags; a missing value is not treated as false here.
     */
    public Boolean getReturnReport() {
        return this.returnReport;
    }

    /**
     * May be null; the return flags are not checked against each other.
     */
    public Boolean getReturnSkip() {
        return this.returnSkip;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOperated(Boolean isOperated) {
        this.isOperated = isOperated;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    public void setPickUpReport(Boolean pickUpReport) {
        this.pickUpReport = pickUpReport;
    }

    public void setPickUpSkip(Boolean pickUpSkip) {
        this.pickUpSkip = pickUpSkip;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnReport(Boolean returnReport) {
        this.returnReport = returnReport;
    }

    public void setReturnSkip(Boolean returnSkip) {
        this.returnSkip = returnSkip;
    }
}
