/*
 * Collects the inputs for an order payment recommendation query as fifteen string fields, each
 * with a plain getter and setter. Every field starts as an empty string, so a getter returns ""
 * rather than null for anything never set. A setter stores exactly what it is given, null
 * included. No value is parsed, checked or converted here, so durations, mileages and times pass
 * through as the caller wrote them.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * Compared with OrderPaymentUseableSubscribeParams, this class has userId but not id or the two
 * modelPackageOut fields. The other fourteen fields match by name and type, so values can be
 * copied across one setter at a time.
 */
public class OrderPaymentRecommendSubscribeParams {
    /**
     * The empty-string default lets code that reads these fields skip null checks, but only until
     * a setter is given null.
     */
    private String userId = "";
    private String allianceBusiness = "";
    private String supportEnterpriseUser = "";
    private String cityCode = "";
    private String orderId = "";
    private String businessLine = "";
    private String modelPackage = "";
    private String vehicleCode = "";
    /**
     * Both order times are free text: nothing here checks their format or that the start comes
     * before the end.
     */
    private String startOrderTime = "";
    private String endOrderTime = "";
    /**
     * The package allowance and the order's own usage are kept as separate duration and mileage
     * strings, and this class never compares or combines them.
     */
    private String modelPackageDuration = "";
    private String modelPackageMileage = "";
    private String orderDuration = "";
    private String orderMileage = "";
    /**
     * The guarantee is a single string here, whereas ReserveRentBookOrderParams carries guarantee
     * ids as a List.
     */
    private String orderGuarantee = "";



    public String getAllianceBusiness() {
        return allianceBusiness;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getEndOrderTime() {
        return endOrderTime;
    }

    public String getModelPackage() {
        return modelPackage;
    }

    public String getModelPackageDuration() {
        return modelPackageDuration;
    }

    public String getModelPackageMileage() {
        return modelPackageMileage;
    }

    public String getOrderDuration() {
        return orderDuration;
    }

    public String getOrderGuarantee() {
        return orderGuarantee;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderMileage() {
        return orderMileage;
    }

    public String getStartOrderTime() {
        return startOrderTime;
    }

    public String getSupportEnterpriseUser() {
        return supportEnterpriseUser;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setAllianceBusiness(String allianceBusiness) {
        this.allianceBusiness = allianceBusiness;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setEndOrderTime(String endOrderTime) {
        this.endOrderTime = endOrderTime;
    }

    public void setModelPackage(String modelPackage) {
        this.modelPackage = modelPackage;
    }

    public void setModelPackageDuration(String modelPackageDuration) {
        this.modelPackageDuration = modelPackageDuration;
    }

    public void setModelPackageMileage(String modelPackageMileage) {
        this.modelPackageMileage = modelPackageMileage;
    }

    public void setOrderDuration(String orderDuration) {
        this.orderDuration = orderDuration;
    }

    public void setOrderGuarantee(String orderGuarantee) {
        this.orderGuarantee = orderGuarantee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMileage(String orderMileage) {
        this.orderMileage = orderMileage;
    }

    public void setStartOrderTime(String startOrderTime) {
        this.startOrderTime = startOrderTime;
    }

    public void setSupportEnterpriseUser(String supportEnterpriseUser) {
        this.supportEnterpriseUser = supportEnterpriseUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }
}
