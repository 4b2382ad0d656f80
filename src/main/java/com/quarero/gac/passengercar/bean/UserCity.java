/*
 * Describes one city record with its codes, names, audit fields and flags, and serves as a
 * PinyinIndexItem whose target is the city name. Most String getters turn a null field into an
 * empty string, so callers can read them without null checks. getRestrictionAgreement and
 * getTarget return the raw field, and the Long id and version may also be null. Setters store
 * values as given, with no validation.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

import index.pinyin.PinyinIndexItem;

/**
 * 用户用车城市
 */

public class UserCity extends PinyinIndexItem implements Serializable {
    /**
     * Every field stays null until its setter runs; the null-to-empty mapping happens in the
     * getters, not here.
     */
    private String areaType;
    private String cityCode;
    private String cityName;
    private String cityNames;
    private String createdBy;
    private String deleteFlag;
    private String highLevelCityCode;
    private Long id;
    private String lastModifiedBy;
    private String opened;
    private String regionalCode;
    private String restrictionAgreement;
    private Long version;

    public String getAreaType() {
        return areaType==null ? "" : areaType;
    }

    public String getCityCode() {
        return cityCode==null ? "" : cityCode;
    }

    public String getCityName() {
        return cityName==null ? "" : cityName;
    }

    public String getCityNames() {
        return cityNames==null ? "" : cityNames;
    }

    public String getCreatedBy() {
        return createdBy==null ? "" : createdBy;
    }

    public String getDeleteFlag() {
        return deleteFlag==null ? "" : deleteFlag;
    }

    public String getHighLevelCityCode() {
        return highLevelCityCode==null? "" :highLevelCityCode;
    }

    /**
     * Returns the boxed value as stored, so a record with no id yields null; unboxing it to long
     * would throw NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy==null ? "" : lastModifiedBy;
    }

    public String getOpened() {
        return opened==null ? "" : opened;
    }

    public String getRegionalCode() {
        return regionalCode==null ? "" : regionalCode;
    }

    public String getRestrictionAgreement() {
        // Unlike the getters above, this returns null when the field was never set.
        return restrictionAgreement;
    }

    /**
     * Hands the PinyinIndexItem base the raw cityName rather than getCityName(), so a city with no
     * name gives null here but "" from getCityName().
     */
    @Override
    public String getTarget() {
        return cityName;
    }

    /**
     * May be null, like getId.
     */
    public Long getVersion() {
        return version;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setHighLevelCityCode(String highLevelCityCode) {
        this.highLevelCityCode = highLevelCityCode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setOpened(String opened) {
        this.opened = opened;
    }

    public void setRegionalCode(String regionalCode) {
        this.regionalCode = regionalCode;
    }

    public void setRestrictionAgreement(String restrictionAgreement) {
        this.restrictionAgreement = restrictionAgreement;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
