/*
 * Holds one wallet subscription record as a plain mutable bean. Every field is a String that
 * starts as null and is read and written only through its own getter and setter, with no
 * validation, parsing or defaults. Nothing in the class ties the fields together, so a total, its
 * each-prefixed figure and its remain-prefixed figure can disagree unless the caller keeps them
 * consistent. Unlike WebVo and commBean beside it, the class does not implement Serializable.
 */
package com.quarero.gac.passengercar.bean;

public class WalletSubscribeBean {

    /**
     * None of the fields below has an initializer and the class has only the implicit no-argument
     * constructor, so each field reads as null until its setter is called.
     */
    private String businessLine;
    private String cityName;
    private String commercialTenant;
    private String commonUseCoupon;
    private String commonUseMobjeBean;
    private String commonUseSetmeal;
    private String directionUse;
    /**
     * duration, guarantee and mileage each have an each-prefixed and a remain-prefixed
     * counterpart, while triesLimit has only a remain-prefixed one. The class never derives one
     * from another, so a remain value is just whatever the last setter stored.
     */
    private String duration;
    private String eachDuration;
    private String eachGuarantee;
    private String eachMileage;
    /**
     * endTime and startTime are plain Strings with no format check. Comparing or ordering them
     * needs parsing outside this class, and nothing here stops endTime from holding an earlier
     * time than startTime.
     */
    private String endTime;
    private String guarantee;
    private String mileage;
    private String name;
    private String remainDuration;
    private String remainGuarantee;

    /**
     * This accessor pair sits above the remainMileage field it uses. Java allows a field to be
     * declared after the methods that reference it, so the placement has no runtime effect.
     */
    public String getRemainMileage() {
        return remainMileage;
    }

    public void setRemainMileage(String remainMileage) {
        this.remainMileage = remainMileage;
    }

    /**
     * Declared after its own getter and setter. Moving it next to the other remain-prefixed fields
     * changes nothing at runtime.
     */
    private String remainMileage;
    private String remainTriesLimit;
    private String startTime;
    private String subscribeUserId;
    /**
     * Kept as a String rather than a boolean, so whatever text is stored comes back unchanged and
     * any yes/no test must compare text.
     */
    private String supportEnterpriseUser;
    private String tag;
    private String triesLimit;
    private String type;
    private String usageStatus;
    /**
     * validCity, validDateStr, validTimeBucketStr, validVehicle and validWeekStr are stored
     * exactly as given. This class never applies any of them as a filter or checks their format.
     */
    private String validCity;
    private String validDateStr;
    private String validTimeBucketStr;
    private String validVehicle;
    private String validWeekStr;
    private String vehicleName;

    /**
     * Each getter returns the stored reference directly, including null when the matching setter
     * was never called.
     */
    public String getBusinessLine() {
        return businessLine;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCommercialTenant() {
        return commercialTenant;
    }

    public String getCommonUseCoupon() {
        return commonUseCoupon;
    }

    public String getCommonUseMobjeBean() {
        return commonUseMobjeBean;
    }

    public String getCommonUseSetmeal() {
        return commonUseSetmeal;
    }

    public String getDirectionUse() {
        return directionUse;
    }

    public String getDuration() {
        return duration;
    }

    public String getEachDuration() {
        return eachDuration;
    }

    public String getEachGuarantee() {
        return eachGuarantee;
    }

    public String getEachMileage() {
        return eachMileage;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public String getMileage() {
        return mileage;
    }

    public String getName() {
        return name;
    }

    public String getRemainDuration() {
        return remainDuration;
    }

    public String getRemainGuarantee() {
        return remainGuarantee;
    }

    public String getRemainTriesLimit() {
        return remainTriesLimit;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubscribeUserId() {
        return subscribeUserId;
    }

    public String getSupportEnterpriseUser() {
        return supportEnterpriseUser;
    }

    public String getTag() {
        return tag;
    }

    public String getTriesLimit() {
        return triesLimit;
    }

    public String getType() {
        return type;
    }

    public String getUsageStatus() {
        return usageStatus;
    }

    public String getValidCity() {
        return validCity;
    }

    public String getValidDateStr() {
        return validDateStr;
    }

    public String getValidTimeBucketStr() {
        return validTimeBucketStr;
    }

    public String getValidVehicle() {
        return validVehicle;
    }

    public String getValidWeekStr() {
        return validWeekStr;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * Each setter overwrites without any check, so null or empty text is accepted and replaces any
     * earlier value.
     */
    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommercialTenant(String commercialTenant) {
        this.commercialTenant = commercialTenant;
    }

    public void setCommonUseCoupon(String commonUseCoupon) {
        this.commonUseCoupon = commonUseCoupon;
    }

    public void setCommonUseMobjeBean(String commonUseMobjeBean) {
        this.commonUseMobjeBean = commonUseMobjeBean;
    }

    public void setCommonUseSetmeal(String commonUseSetmeal) {
        this.commonUseSetmeal = commonUseSetmeal;
    }

    public void setDirectionUse(String directionUse) {
        this.directionUse = directionUse;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEachDuration(String eachDuration) {
        this.eachDuration = eachDuration;
    }

    public void setEachGuarantee(String eachGuarantee) {
        this.eachGuarantee = eachGuarantee;
    }

    public void setEachMileage(String eachMileage) {
        this.eachMileage = eachMileage;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemainDuration(String remainDuration) {
        this.remainDuration = remainDuration;
    }

    public void setRemainGuarantee(String remainGuarantee) {
        this.remainGuarantee = remainGuarantee;
    }

    public void setRemainTriesLimit(String remainTriesLimit) {
        this.remainTriesLimit = remainTriesLimit;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubscribeUserId(String subscribeUserId) {
        this.subscribeUserId = subscribeUserId;
    }

    public void setSupportEnterpriseUser(String supportEnterpriseUser) {
        this.supportEnterpriseUser = supportEnterpriseUser;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTriesLimit(String triesLimit) {
        this.triesLimit = triesLimit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsageStatus(String usageStatus) {
        this.usageStatus = usageStatus;
    }

    public void setValidCity(String validCity) {
        this.validCity = validCity;
    }

    public void setValidDateStr(String validDateStr) {
        this.validDateStr = validDateStr;
    }

    public void setValidTimeBucketStr(String validTimeBucketStr) {
        this.validTimeBucketStr = validTimeBucketStr;
    }

    public void setValidVehicle(String validVehicle) {
        this.validVehicle = validVehicle;
    }

    public void setValidWeekStr(String validWeekStr) {
        this.validWeekStr = validWeekStr;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
