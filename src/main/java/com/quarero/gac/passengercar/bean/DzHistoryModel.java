/*
 * Holds one history entry for an order: identifiers, pick-up and return addresses and numbers,
 * four picture strings, three status strings and two timestamps. It is a plain holder with getters
 * and setters and no logic, so any formatting of times or mapping of statuses happens in callers.
 */
package com.quarero.gac.passengercar.bean;

public class DzHistoryModel {

    /**
     * createdDate and returnTime are primitive longs that read 0 when never set, so an unset time
     * cannot be told apart from a real zero. The unit of the number is not fixed by this class.
     */
    private long createdDate;
    /**
     * evaluationStatus, paymentStatus and status are three independent strings, and nothing here
     * keeps them consistent with each other.
     */
    private String evaluationStatus;
    /**
     * id is a primitive int, so it reads 0 when unset and cannot hold values outside the int
     * range.
     */
    private int id;
    private String locationPickUpAddress;
    private String locationReturnAddress;
    /**
     * modelPic, picUrl, seriesPic and vehiclePic are four separate picture strings, each possibly
     * null. Choosing which one to show is up to callers.
     */
    private String modelPic;
    private String orderNo;
    private String paymentStatus;
    private String picUrl;
    /**
     * pickUpNo and returnNo are kept apart from orderNo, and none is derived from another.
     */
    private String pickUpNo;
    private String plateLicenseNo;
    private String returnNo;
    private long returnTime;
    private String seriesPic;
    private String status;
    private String vehiclePic;
    private String vin;

    public long getCreatedDate() {
        return createdDate;
    }

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public int getId() {
        return id;
    }

    public String getLocationPickUpAddress() {
        return locationPickUpAddress;
    }

    public String getLocationReturnAddress() {
        return locationReturnAddress;
    }

    public String getModelPic() {
        return modelPic;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPickUpNo() {
        return pickUpNo;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public String getSeriesPic() {
        return seriesPic;
    }

    public String getStatus() {
        return status;
    }

    public String getVehiclePic() {
        return vehiclePic;
    }

    public String getVin() {
        return vin;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationPickUpAddress(String locationPickUpAddress) {
        this.locationPickUpAddress = locationPickUpAddress;
    }

    public void setLocationReturnAddress(String locationReturnAddress) {
        this.locationReturnAddress = locationReturnAddress;
    }

    public void setModelPic(String modelPic) {
        this.modelPic = modelPic;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPickUpNo(String pickUpNo) {
        this.pickUpNo = pickUpNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public void setSeriesPic(String seriesPic) {
        this.seriesPic = seriesPic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVehiclePic(String vehiclePic) {
        this.vehiclePic = vehiclePic;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
