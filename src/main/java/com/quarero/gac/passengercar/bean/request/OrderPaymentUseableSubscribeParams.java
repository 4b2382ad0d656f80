/*
 * Holds the inputs for a query on which payments an order can use, as seventeen string fields with
 * plain getters and setters. Every field is initialised to an empty string, so an unset field
 * reads back as "" and never as null unless a setter was given null. Setters store values as
 * given, with no parsing, trimming or validation, so numeric values such as mileage stay text.
 * Nothing in the class links one field to another.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * This class has everything in OrderPaymentRecommendSubscribeParams except userId, plus id,
 * modelPackageOutDuration and modelPackageOutMileage. A caller that fills both objects from the
 * same order can reuse the shared setter names.
 */
public class OrderPaymentUseableSubscribeParams {
    private String businessLine = "";
    private String modelPackage = "";
    /**
     * The two "Out" values sit beside modelPackageDuration and modelPackageMileage as separate
     * strings; this class does no subtraction or comparison between the pair and the package
     * limits.
     */
    private String modelPackageOutDuration = "";
    private String modelPackageOutMileage = "";
    /**
     * id and orderId are independent fields; setting one never changes the other, so a caller that
     * needs both must set both.
     */
    private String id = "";
    private String orderId = "";
    private String allianceBusiness = "";
    private String supportEnterpriseUser = "";
    private String cityCode = "";
    private String vehicleCode = "";
    /**
     * Start and end times are plain strings with no format or ordering check at this level.
     */
    private String startOrderTime = "";
    private String endOrderTime = "";
    private String modelPackageDuration = "";
    private String modelPackageMileage = "";
    private String orderDuration = "";
    private String orderMileage = "";
    /**
     * orderGuarantee holds one string, not a list, so any multi-value encoding is up to whoever
     * sets it.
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

    public String getId() {
        return id;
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

    /**
     * Returns the stored text unchanged, which is "" when setModelPackageOutDuration was never
     * called.
     */
    public String getModelPackageOutDuration() {
        return modelPackageOutDuration;
    }

    public String getModelPackageOutMileage() {
        return modelPackageOutMileage;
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

    public void setId(String id) {
        this.id = id;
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

    public void setModelPackageOutDuration(String modelPackageOutDuration) {
        this.modelPackageOutDuration = modelPackageOutDuration;
    }

    public void setModelPackageOutMileage(String modelPackageOutMileage) {
        this.modelPackageOutMileage = modelPackageOutMileage;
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

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }
}
