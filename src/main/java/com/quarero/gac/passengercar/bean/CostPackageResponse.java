/*
 * Holds one vehicle's details together with its pricing and package data: identity fields such as
 * VIN and plate, position as longitude and latitude, energy and mileage, time and distance costs,
 * charging rules, protocol configurations and model packages. Fields are private and are read
 * through getters and setters that pass values through unchanged. The two list getters for
 * charging rules and model packages are the exception: they substitute a fresh empty list for
 * null. Several fields are typed Object, so their contents are whatever was stored and need an
 * instanceof check before use.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape. Adding or removing a
 * field changes it, and instances serialized before the change then fail to deserialize with
 * InvalidClassException. Java serialization also writes the lists, so their element types must be
 * serializable or writeObject throws NotSerializableException.
 */
public class CostPackageResponse implements Serializable{

    /**
     * id, modelNo, modelYear, picUrl, lastStationName, lastStationAddress, limited and remoteCost
     * are typed Object. Each holds whatever was set, possibly null, and must be checked with
     * instanceof before a cast.
     */
    private Object id;
    private List<ChargingRulesBean> chargingRules;
    private Object modelNo;
    private String vehicleVin;
    private String vehicleDynamicModel;
    private String modelConfiguration;
    private String plateLicenseNo;
    private Object modelYear;
    private Object picUrl;
    private String picUrlId;
    /**
     * longitude and latitude are primitive doubles, so an unset position reads as 0.0 rather than
     * null and cannot be told apart from a real zero coordinate.
     */
    private double longitude;
    private double latitude;
    private String brandName;
    private String seriesName;
    private int seatNumber;
    private String useType;
    private String operationStatus;
    private String vehicleBusinessType;
    /**
     * lastUseTime, seatNumber, statusUse, energyPercent and distance are ints; like the double
     * cost fields, they read 0 when never set.
     */
    private int lastUseTime;
    private Object lastStationName;
    private Object lastStationAddress;
    private int statusUse;
    private boolean online;
    private double timeCost;
    private double distanceCost;
    private int energyPercent;
    private double sustainedMileage;
    private Object limited;
    /**
     * Wildcard list: elements come back as Object, and nothing except null can be added through
     * the List<?> that getLocationPics returns.
     */
    private List<?> locationPics;
    private String vehicleNo;
    private String vehicleType;
    private String sourceName;
    private Object remoteCost;
    private double disregardCost;
    private double costPerDay;
    private int distance;
    private List<ProtocolVo> protocolConfigurations;
    private List<ModelPackageBean> modelPackageList;
    private String joinName;
    private String joinCode;
    private double redMoney;
    private double minRedMoney;
    private double minPrice;

    public List<ChargingRulesBean> getChargingRules() {
        // When the field is null, returns a new empty ArrayList without storing it. Each call in
        // that state gets a different list, and anything added to it is lost, so changes must go
        // through setChargingRules to be kept. Callers can still loop over the result without a
        // null check. When the field is set, the stored list itself is returned, so changes made
        // to it are kept.
        return chargingRules == null ? new ArrayList<>() : chargingRules;
    }

    public List<ModelPackageBean> getModelPackageList() {
        // Same null handling as getChargingRules: an unset list yields a throwaway empty list, and
        // a set one is returned as is.
        return modelPackageList == null ? new ArrayList<>() : modelPackageList;
    }

    public String getBrandName() {
        return brandName;
    }

    public double getCostPerDay() {
        return costPerDay;
    }

    public double getDisregardCost() {
        return disregardCost;
    }

    public int getDistance() {
        return distance;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    public int getEnergyPercent() {
        return energyPercent;
    }

    public Object getId() {
        return id;
    }

    public String getJoinName() {
        return joinName;
    }

    public Object getLastStationAddress() {
        return lastStationAddress;
    }

    public Object getLastStationName() {
        return lastStationName;
    }

    public int getLastUseTime() {
        return lastUseTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public Object getLimited() {
        return limited;
    }

    /**
     * Unlike the charging-rule and package getters, this returns null when locationPics was never
     * set.
     */
    public List<?> getLocationPics() {
        return locationPics;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMinRedMoney() {
        return minRedMoney;
    }

    public String getModelConfiguration() {
        return modelConfiguration;
    }

    public Object getModelNo() {
        return modelNo;
    }

    public Object getModelYear() {
        return modelYear;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public Object getPicUrl() {
        return picUrl;
    }

    public String getPicUrlId() {
        return picUrlId;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    /**
     * Returns null when unset; there is no empty-list substitute here, so callers that iterate the
     * result need their own null check.
     */
    public List<ProtocolVo> getProtocolConfigurations() {
        return protocolConfigurations;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public Object getRemoteCost() {
        return remoteCost;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getStatusUse() {
        return statusUse;
    }

    public double getSustainedMileage() {
        return sustainedMileage;
    }

    public double getTimeCost() {
        return timeCost;
    }

    public String getUseType() {
        return useType;
    }

    public String getVehicleBusinessType() {
        return vehicleBusinessType;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public boolean isOnline() {
        return online;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChargingRules(List<ChargingRulesBean> chargingRules) {
        this.chargingRules = chargingRules;
    }

    public void setCostPerDay(double costPerDay) {
        this.costPerDay = costPerDay;
    }

    public void setDisregardCost(double disregardCost) {
        this.disregardCost = disregardCost;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistanceCost(double distanceCost) {
        this.distanceCost = distanceCost;
    }

    public void setEnergyPercent(int energyPercent) {
        this.energyPercent = energyPercent;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setJoinName(String joinName) {
        this.joinName = joinName;
    }

    public void setLastStationAddress(Object lastStationAddress) {
        this.lastStationAddress = lastStationAddress;
    }

    public void setLastStationName(Object lastStationName) {
        this.lastStationName = lastStationName;
    }

    public void setLastUseTime(int lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimited(Object limited) {
        this.limited = limited;
    }

    public void setLocationPics(List<?> locationPics) {
        this.locationPics = locationPics;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Takes an int while minRedMoney is a double, so the value is widened on assignment and only
     * whole amounts can be stored through this setter. For example, setMinRedMoney(5) reads back
     * from getMinRedMoney as 5.0.
     */
    public void setMinRedMoney(int minRedMoney) {
        this.minRedMoney = minRedMoney;
    }

    public void setModelConfiguration(String modelConfiguration) {
        this.modelConfiguration = modelConfiguration;
    }

    public void setModelNo(Object modelNo) {
        this.modelNo = modelNo;
    }

    public void setModelPackageList(List<ModelPackageBean> modelPackageList) {
        this.modelPackageList = modelPackageList;
    }

    public void setModelYear(Object modelYear) {
        this.modelYear = modelYear;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setPicUrl(Object picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicUrlId(String picUrlId) {
        this.picUrlId = picUrlId;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public void setRemoteCost(Object remoteCost) {
        this.remoteCost = remoteCost;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatusUse(int statusUse) {
        this.statusUse = statusUse;
    }

    public void setSustainedMileage(double sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }

    public void setTimeCost(double timeCost) {
        this.timeCost = timeCost;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setVehicleBusinessType(String vehicleBusinessType) {
        this.vehicleBusinessType = vehicleBusinessType;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }
}
