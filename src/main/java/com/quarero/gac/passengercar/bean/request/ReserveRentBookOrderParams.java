/*
 * Adds reserve-rent booking data to BaseRequestBody: times, locations, package, series, coupon,
 * activity, guarantees and a wallet flag. Each field has a plain getter and setter, with no
 * validation or conversion, and fields left unset keep Java defaults: null for objects and 0 for
 * activityVersion. Unlike ReserveRentBookOrderFeeParams, the booking times are returned exactly as
 * stored, with no formatting.
 */
package com.quarero.gac.passengercar.bean.request;

import java.util.List;

public class ReserveRentBookOrderParams extends BaseRequestBody {
    private String activityCode;
    /**
     * A primitive int, so an unset activity version reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int activityVersion;
    private String bookPickUpTime;
    private String bookReturnTime;
    private String couponId;
    /**
     * The setter keeps the caller's List reference and the getter hands the same reference back,
     * so changes the caller makes to that list afterwards show up through this object.
     */
    private List<String> orderGuaranteeIds;
    private String orderPackageId;
    /**
     * Pick-up and return locations are independent strings; nothing here requires them to match or
     * ties returnLocationType to returnLocationNo.
     */
    private String pickUpLocationNo;
    private String returnLocationNo;
    private String returnLocationType;
    private String seriesId;
    private String serviceConfigId;
    private String version;
    /**
     * A boxed Boolean, so it has three states: true, false, and null when never set. Unboxing a
     * null result into a boolean throws NullPointerException.
     */
    private Boolean wallet;


    public String getActivityCode() {
        return activityCode;
    }

    public int getActivityVersion() {
        return activityVersion;
    }

    public String getBookPickUpTime() {
        return bookPickUpTime;
    }

    public String getBookReturnTime() {
        return bookReturnTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public List<String> getOrderGuaranteeIds() {
        return orderGuaranteeIds;
    }

    public String getOrderPackageId() {
        return orderPackageId;
    }

    public String getPickUpLocationNo() {
        return pickUpLocationNo;
    }

    public String getReturnLocationNo() {
        return returnLocationNo;
    }

    public String getReturnLocationType() {
        return returnLocationType;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getServiceConfigId() {
        return serviceConfigId;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getWallet() {
        return wallet;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityVersion(int activityVersion) {
        this.activityVersion = activityVersion;
    }

    public void setBookPickUpTime(String bookPickUpTime) {
        this.bookPickUpTime = bookPickUpTime;
    }

    public void setBookReturnTime(String bookReturnTime) {
        this.bookReturnTime = bookReturnTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setOrderGuaranteeIds(List<String> orderGuaranteeIds) {
        this.orderGuaranteeIds = orderGuaranteeIds;
    }

    public void setOrderPackageId(String orderPackageId) {
        this.orderPackageId = orderPackageId;
    }

    public void setPickUpLocationNo(String pickUpLocationNo) {
        this.pickUpLocationNo = pickUpLocationNo;
    }

    public void setReturnLocationNo(String returnLocationNo) {
        this.returnLocationNo = returnLocationNo;
    }

    public void setReturnLocationType(String returnLocationType) {
        this.returnLocationType = returnLocationType;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setServiceConfigId(String serviceConfigId) {
        this.serviceConfigId = serviceConfigId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWallet(Boolean wallet) {
        this.wallet = wallet;
    }
}
