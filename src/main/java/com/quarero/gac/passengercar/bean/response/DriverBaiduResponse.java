/*
 * Holds fields read from a driving licence: name, sex, nationality, address, dates, permitted
 * vehicle classes, licence number, file number and image id. Every getter except getArchivesCode
 * turns a null field into an empty string, so callers can show or compare the text without null
 * checks. getArchivesCode can still return null.
 */
package com.quarero.gac.passengercar.bean.response;

public class DriverBaiduResponse {
    /**
     * 名字
     */
    private String name;
    /**
     * 性别
     */
    private String sex;
    /**
     * 国籍
     */
    private String nationality;
    /**
     * 住址
     */
    private String address;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 档案号
     */
    private String archivesCode;
    /**
     * 初次领证日期
     */
    private String firstIssueDate;
    /**
     * 驾驶证有效期开始时间
     */
    private String validPeriodStartDay;
    /**
     * 驾驶证有效期结束时间
     */
    private String validPeriodEndDay;
    /**
     * 准驾车型
     */
    private String models;
    /**
     * 驾驶证号
     */
    private String driversLicense;
    /**
     * 驾驶证图片url
     */
    private String imageId;

    /**
     * A null address reads as an empty string of length zero, and the other getters that use the
     * same ternary behave alike.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * Returns the raw field, so an unset archive code comes back as null, unlike the other
     * getters.
     */
    public String getArchivesCode() {
        return archivesCode;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public String getDriversLicense() {
        return driversLicense == null ? "" : driversLicense;
    }

    public String getFirstIssueDate() {
        return firstIssueDate == null ? "" : firstIssueDate;
    }

    /**
     * An empty result means no image id was set.
     */
    public String getImageId() {
        return imageId == null ? "" : imageId;
    }

    public String getModels() {
        return models == null ? "" : models;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNationality() {
        return nationality == null ? "" : nationality;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    /**
     * Dates are kept as unparsed strings, so their format is whatever the source supplied.
     */
    public String getValidPeriodEndDay() {
        return validPeriodEndDay == null ? "" : validPeriodEndDay;
    }

    public String getValidPeriodStartDay() {
        return validPeriodStartDay == null ? "" : validPeriodStartDay;
    }

    /**
     * Setters store values as given, null included. The empty-string substitution happens only on
     * reading.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArchivesCode(String archivesCode) {
        this.archivesCode = archivesCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDriversLicense(String driversLicense) {
        this.driversLicense = driversLicense;
    }

    public void setFirstIssueDate(String firstIssueDate) {
        this.firstIssueDate = firstIssueDate;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidPeriodEndDay(String validPeriodEndDay) {
        this.validPeriodEndDay = validPeriodEndDay;
    }

    public void setValidPeriodStartDay(String validPeriodStartDay) {
        this.validPeriodStartDay = validPeriodStartDay;
    }
}
