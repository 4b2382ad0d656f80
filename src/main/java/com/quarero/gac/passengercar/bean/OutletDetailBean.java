/*
 * Holds one outlet's details as mutable fields. Counts are ints, coordinates and costs are
 * doubles, messages are Strings, and pictures are a list of the inner PictureBean. Primitive
 * fields default to zero or false, so a value never set cannot be told apart from an explicit
 * zero. Accessors only store and return values, with no checks linking related fields such as
 * counts, flags and messages.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 网点详情bean.
 */

public class OutletDetailBean {

    /**
     * Kept apart from rlChargeParkingLots and parkingLots. This bean never derives or compares
     * these counts, so each must be set on its own.
     */
    private int chargeParkingLots;
    /**
     * Two independent flags. Setting either does not touch the related upParking counts or
     * upParkingMsg.
     */
    private boolean flagUpCharge;
    private boolean flagUpParking;
    private int instantAvailableVehicle;
    private String locationAddress;
    private int locationCategory;
    /**
     * Latitude and longitude default to 0.0, so an outlet whose coordinates were never set reads
     * as the point 0,0 rather than as missing.
     */
    private double locationLatitude;
    private double locationLongitude;
    private boolean locationLotsFlag;
    private String locationName;
    private int parkingDirectionsCharge;
    private int parkingLots;
    /**
     * Stored separately from the pictures list. Nothing checks that it equals pictures.size(), and
     * it stays at its last set value if the list changes.
     */
    private int pictureCount;
    /**
     * The numeric cost and its message are set independently. Updating reservationCost leaves
     * reservationCostMsg as it was, and the same holds for returnCost and returnCostMsg.
     */
    private double reservationCost;
    private String reservationCostMsg;
    private double returnCost;
    private String returnCostMsg;
    private int rlChargeParkingLots;
    private int rlParkingLots;
    /**
     * upParkingAmount and upParkingLots are separate ints. Neither is computed from flagUpParking.
     */
    private int upParkingAmount;
    private int upParkingLots;
    private String upParkingMsg;
    private List<PictureBean> pictures;

    public int getChargeParkingLots() {
        return chargeParkingLots;
    }

    public void setChargeParkingLots(int chargeParkingLots) {
        this.chargeParkingLots = chargeParkingLots;
    }

    /**
     * This boolean getter uses the get prefix, while the other boolean accessors in this class use
     * is. Callers must call getFlagUpCharge.
     */
    public boolean getFlagUpCharge() {
        return flagUpCharge;
    }

    public void setFlagUpCharge(boolean flagUpCharge) {
        this.flagUpCharge = flagUpCharge;
    }

    public boolean isFlagUpParking() {
        return flagUpParking;
    }

    public void setFlagUpParking(boolean flagUpParking) {
        this.flagUpParking = flagUpParking;
    }

    public int getInstantAvailableVehicle() {
        return instantAvailableVehicle;
    }

    public void setInstantAvailableVehicle(int instantAvailableVehicle) {
        this.instantAvailableVehicle = instantAvailableVehicle;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public int getLocationCategory() {
        return locationCategory;
    }

    public void setLocationCategory(int locationCategory) {
        this.locationCategory = locationCategory;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public void setLocationLatitude(double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public void setLocationLongitude(double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public boolean isLocationLotsFlag() {
        return locationLotsFlag;
    }

    public void setLocationLotsFlag(boolean locationLotsFlag) {
        this.locationLotsFlag = locationLotsFlag;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getParkingDirectionsCharge() {
        return parkingDirectionsCharge;
    }

    public void setParkingDirectionsCharge(int parkingDirectionsCharge) {
        this.parkingDirectionsCharge = parkingDirectionsCharge;
    }

    public int getParkingLots() {
        return parkingLots;
    }

    public void setParkingLots(int parkingLots) {
        this.parkingLots = parkingLots;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public double getReservationCost() {
        return reservationCost;
    }

    public void setReservationCost(double reservationCost) {
        this.reservationCost = reservationCost;
    }

    public String getReservationCostMsg() {
        return reservationCostMsg;
    }

    public void setReservationCostMsg(String reservationCostMsg) {
        this.reservationCostMsg = reservationCostMsg;
    }

    public double getReturnCost() {
        return returnCost;
    }

    public void setReturnCost(double returnCost) {
        this.returnCost = returnCost;
    }

    public String getReturnCostMsg() {
        return returnCostMsg;
    }

    public void setReturnCostMsg(String returnCostMsg) {
        this.returnCostMsg = returnCostMsg;
    }

    public int getRlChargeParkingLots() {
        return rlChargeParkingLots;
    }

    public void setRlChargeParkingLots(int rlChargeParkingLots) {
        this.rlChargeParkingLots = rlChargeParkingLots;
    }

    public int getRlParkingLots() {
        return rlParkingLots;
    }

    public void setRlParkingLots(int rlParkingLots) {
        this.rlParkingLots = rlParkingLots;
    }

    public int getUpParkingAmount() {
        return upParkingAmount;
    }

    public void setUpParkingAmount(int upParkingAmount) {
        this.upParkingAmount = upParkingAmount;
    }

    public int getUpParkingLots() {
        return upParkingLots;
    }

    public void setUpParkingLots(int upParkingLots) {
        this.upParkingLots = upParkingLots;
    }

    public String getUpParkingMsg() {
        return upParkingMsg;
    }

    public void setUpParkingMsg(String upParkingMsg) {
        this.upParkingMsg = upParkingMsg;
    }

    /**
     * Returns the stored list itself, or null when never set. Callers must null-check before
     * iterating.
     */
    public List<PictureBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    /**
     * Declared as a non-static inner class. By Java's rules, direct construction needs an
     * enclosing OutletDetailBean instance, written as outlet.new PictureBean().
     */
    public class PictureBean {

        private String fileId;
        private String fileUrl;
        /**
         * A primitive int, so an unset id reads as 0.
         */
        private int id;
        private String locationDescribe;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLocationDescribe() {
            return locationDescribe;
        }

        public void setLocationDescribe(String locationDescribe) {
            this.locationDescribe = locationDescribe;
        }
    }
}
