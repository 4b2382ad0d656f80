/*
 * Describes one recommended subscription product as a flat set of string fields, each with a
 * matching getter and setter. Nothing is parsed, validated or derived: prices, durations,
 * mileages, validity dates and flags are all kept as text, and each field stays null until its
 * setter runs.
 */
package com.quarero.gac.passengercar.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null.
 */
public class OrderPaymentRecommendSubscribeBean {
    /**
     * Each field is independent and is read back unchanged by its getter, with no defaults or
     * trimming.
     */
    private String businessLine;
    private String cityCode;
    private String cityName;
    /**
     * commonUseCoupon, commonUseMobjeBean and commonUseSetmeal are all plain strings, even the one
     * whose name ends in Bean.
     */
    private String commonUseCoupon;
    private String commonUseMobjeBean;
    private String commonUseSetmeal;
    /**
     * duration, mileage and guarantee sit beside eachDuration, eachMileage and eachGuarantee with
     * nothing relating them. A duration of "10" and an eachDuration of "2" are both stored as
     * given, with no division or multiplication checked.
     */
    private String duration;
    private String eachDuration;
    private String eachGuarantee;
    private String eachMileage;
    private String guarantee;
    private String mileage;
    private String name;
    /**
     * price and reducedPrice are separate text values. Nothing ensures reducedPrice is the lower
     * one or computes a discount from the pair.
     */
    private String price;
    private String productId;
    private String reducedPrice;
    /**
     * This flag is kept as a String rather than a boolean, so callers must compare its text and
     * allow for null.
     */
    private String supportEnterpriseUser;

    /**
     * Sits between the two field groups; where it is declared has no effect, because every field
     * starts with the default null.
     */
    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    /**
     * Held as text only; no attempt is counted against it in this class.
     */
    private String triesLimit;
    private String type;
    private String validCity;
    /**
     * validDateStr, validTimeBucketStr and validWeekStr are stored as preformatted text and are
     * never parsed or combined here.
     */
    private String validDateStr;
    private String validTimeBucketStr;
    private String validVehicle;
    private String validWeekStr;
    /**
     * A duration and a start and end date can all be stored together. This class neither picks
     * between them by validityDateMode nor checks that the start date comes before the end date.
     */
    private String validityDateMode;
    private String validityDuration;
    private String validityEndDate;
    private String validityStartDate;
    /**
     * vehicleCode and vehicleName, like validVehicle, are not cross-checked, so a code and a name
     * that do not match are kept as set.
     */
    private String vehicleCode;
    private String vehicleName;

    public String getBusinessLine() {
        return businessLine;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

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

    public String getCommonUseCoupon() {
        return commonUseCoupon;
    }

    public void setCommonUseCoupon(String commonUseCoupon) {
        this.commonUseCoupon = commonUseCoupon;
    }

    public String getCommonUseMobjeBean() {
        return commonUseMobjeBean;
    }

    public void setCommonUseMobjeBean(String commonUseMobjeBean) {
        this.commonUseMobjeBean = commonUseMobjeBean;
    }

    public String getCommonUseSetmeal() {
        return commonUseSetmeal;
    }

    public void setCommonUseSetmeal(String commonUseSetmeal) {
        this.commonUseSetmeal = commonUseSetmeal;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEachDuration() {
        return eachDuration;
    }

    public void setEachDuration(String eachDuration) {
        this.eachDuration = eachDuration;
    }

    public String getEachGuarantee() {
        return eachGuarantee;
    }

    public void setEachGuarantee(String eachGuarantee) {
        this.eachGuarantee = eachGuarantee;
    }

    public String getEachMileage() {
        return eachMileage;
    }

    public void setEachMileage(String eachMileage) {
        this.eachMileage = eachMileage;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSupportEnterpriseUser() {
        return supportEnterpriseUser;
    }

    public void setSupportEnterpriseUser(String supportEnterpriseUser) {
        this.supportEnterpriseUser = supportEnterpriseUser;
    }

    public String getTriesLimit() {
        return triesLimit;
    }

    public void setTriesLimit(String triesLimit) {
        this.triesLimit = triesLimit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValidCity() {
        return validCity;
    }

    public void setValidCity(String validCity) {
        this.validCity = validCity;
    }

    public String getValidDateStr() {
        return validDateStr;
    }

    public void setValidDateStr(String validDateStr) {
        this.validDateStr = validDateStr;
    }

    public String getValidTimeBucketStr() {
        return validTimeBucketStr;
    }

    public void setValidTimeBucketStr(String validTimeBucketStr) {
        this.validTimeBucketStr = validTimeBucketStr;
    }

    public String getValidVehicle() {
        return validVehicle;
    }

    public void setValidVehicle(String validVehicle) {
        this.validVehicle = validVehicle;
    }

    public String getValidWeekStr() {
        return validWeekStr;
    }

    public void setValidWeekStr(String validWeekStr) {
        this.validWeekStr = validWeekStr;
    }

    public String getValidityDateMode() {
        return validityDateMode;
    }

    public void setValidityDateMode(String validityDateMode) {
        this.validityDateMode = validityDateMode;
    }

    public String getValidityDuration() {
        return validityDuration;
    }

    public void setValidityDuration(String validityDuration) {
        this.validityDuration = validityDuration;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * As with every setter here, the value is stored unchanged, null included.
     */
    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
