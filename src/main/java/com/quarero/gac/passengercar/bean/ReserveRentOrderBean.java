/*
 * Holds one entry of a reserved-rental order list as a flat set of text values, each reached only
 * through a plain getter and setter pair. No accessor checks, converts or derives anything: a
 * setter stores the given reference as-is and the matching getter returns it unchanged, so null,
 * empty or badly formatted values pass straight through. Times, minute counts, coordinates and
 * seat counts are all kept as strings, so any arithmetic, sorting or map placement needs the
 * caller to parse them first and handle parse failures. Fields left unset read back as null.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 预约租车订单列表项
 */
public class ReserveRentOrderBean {

    /**
     * This and the other minute fields (pickUpMinutes, returnMinutes, returnPaidMinutes) are
     * strings, not numbers; a caller adding them must parse each one and decide what a null or
     * non-numeric value means.
     */
    private String bookPaidMinute;
    /**
     * The booked pick-up and return times are separate fields from pickUpTime and returnTime;
     * nothing here links or compares the two pairs, so an entry may carry a booked time with no
     * actual one, or the reverse.
     */
    private String bookPickUpTime;
    private String bookReturnTime;
    private String createdDate;
    /**
     * id and no are independent fields with no rule kept between them, so neither can be derived
     * from the other and each must be set on its own.
     */
    private String id;
    private String modelName;
    private String modelPic;
    private String no;
    /**
     * Payment status and order status are free text with no allowed-value set defined here, so any
     * comparison against expected codes lives in the calling code and must match the exact string
     * stored.
     */
    private String paymentStatus;
    private String pickUpLocationName;
    private String pickUpMinutes;
    private String pickUpTime;
    private String plateLicenseNo;
    private String returnLocationName;
    private String returnMinutes;
    private String returnPaidMinutes;
    private String returnTime;
    private String seriesName;
    private String seriesPic;
    private String status;
    private String vehicleDynamicModel;
    private String vehicleGearBox;
    /**
     * Latitude and longitude are strings; placing the vehicle on a map means parsing both, and a
     * null or blank in either leaves no usable position.
     */
    private String vehicleLatitude;
    private String vehicleLongitude;
    private String vehiclePic;
    private String vehicleSeat;


    public String getBookPaidMinute() {
        return bookPaidMinute;
    }

    public String getBookPickUpTime() {
        return bookPickUpTime;
    }

    public String getBookReturnTime() {
        return bookReturnTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelPic() {
        return modelPic;
    }

    public String getNo() {
        return no;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPickUpLocationName() {
        return pickUpLocationName;
    }

    public String getPickUpMinutes() {
        return pickUpMinutes;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public String getReturnLocationName() {
        return returnLocationName;
    }

    public String getReturnMinutes() {
        return returnMinutes;
    }

    public String getReturnPaidMinutes() {
        return returnPaidMinutes;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesPic() {
        return seriesPic;
    }

    public String getStatus() {
        return status;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public String getVehicleGearBox() {
        return vehicleGearBox;
    }

    public String getVehicleLatitude() {
        return vehicleLatitude;
    }

    public String getVehicleLongitude() {
        return vehicleLongitude;
    }

    public String getVehiclePic() {
        return vehiclePic;
    }

    public String getVehicleSeat() {
        return vehicleSeat;
    }

    /**
     * Each setter touches only its own field, so related values are never updated together; for
     * example setPickUpTime leaves bookPickUpTime and pickUpMinutes exactly as they were.
     */
    public void setBookPaidMinute(String bookPaidMinute) {
        this.bookPaidMinute = bookPaidMinute;
    }

    public void setBookPickUpTime(String bookPickUpTime) {
        this.bookPickUpTime = bookPickUpTime;
    }

    public void setBookReturnTime(String bookReturnTime) {
        this.bookReturnTime = bookReturnTime;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelPic(String modelPic) {
        this.modelPic = modelPic;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPickUpLocationName(String pickUpLocationName) {
        this.pickUpLocationName = pickUpLocationName;
    }

    public void setPickUpMinutes(String pickUpMinutes) {
        this.pickUpMinutes = pickUpMinutes;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public void setReturnLocationName(String returnLocationName) {
        this.returnLocationName = returnLocationName;
    }

    public void setReturnMinutes(String returnMinutes) {
        this.returnMinutes = returnMinutes;
    }

    public void setReturnPaidMinutes(String returnPaidMinutes) {
        this.returnPaidMinutes = returnPaidMinutes;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesPic(String seriesPic) {
        this.seriesPic = seriesPic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }

    public void setVehicleGearBox(String vehicleGearBox) {
        this.vehicleGearBox = vehicleGearBox;
    }

    public void setVehicleLatitude(String vehicleLatitude) {
        this.vehicleLatitude = vehicleLatitude;
    }

    public void setVehicleLongitude(String vehicleLongitude) {
        this.vehicleLongitude = vehicleLongitude;
    }

    public void setVehiclePic(String vehiclePic) {
        this.vehiclePic = vehiclePic;
    }

    public void setVehicleSeat(String vehicleSeat) {
        this.vehicleSeat = vehicleSeat;
    }


}
