/*
 * Carries one vehicle status snapshot: position, mileage, doors, windows, lights, engine readings
 * and device identifiers. Each of the fifty-one fields is a String with a plain getter and setter.
 * Numbers such as speed, coordinates or voltage therefore arrive as text, and callers must parse
 * them and handle null, empty or malformed values themselves. Nothing is derived or checked inside
 * the class, and no field is computed from another.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to read back.
 */
public class DrivingBean implements Serializable{

    /**
     * Every field starts as null and stays null until its setter runs. The getters return the
     * value unchanged, with no fallback.
     */
    private String address;
    /**
     * allMileage, maintainMileage and surplusMileage are separate strings and none is computed
     * from another, so any arithmetic between them happens in callers after parsing.
     */
    private String allMileage;
    private String boot;
    private String carOuterTemperature;
    private String carPlate;
    /**
     * carVoltage and carVoltageWarn are stored independently, so the warning value is neither
     * derived from the voltage reading nor checked against it.
     */
    private String carVoltage;
    private String carVoltageWarn;
    private String deviceId;
    private String engineDoor;
    private String engineOilLevel;
    private String engineOilLower;
    private String engineSpeed;
    private String farLight;
    /**
     * gear and handbrakeState are plain strings. Any mapping from these values to display text
     * lives outside this class.
     */
    private String gear;
    private String handbrakeState;
    /**
     * latitude and longitude are kept as separate strings. A caller building a coordinate must
     * parse both and handle the case where one is null and the other is set.
     */
    private String latitude;
    /**
     * Each door has two fields, such as leftBackDoor and leftBackDoorState, and each has its own
     * setter. Nothing keeps a pair consistent, so code that reads one field should not assume the
     * other was updated with it.
     */
    private String leftBackDoor;
    private String leftBackDoorState;
    /**
     * The four side windows and skyWindow are one string each, read and written independently of
     * the door fields.
     */
    private String leftBackWindow;
    private String leftFrontDoor;
    private String leftFrontDoorState;
    private String leftFrontWindow;
    private String longitude;
    /**
     * maintainDays and maintainMileage are separate strings that the class does not relate, so any
     * rule combining days and distance lives in callers.
     */
    private String maintainDays;
    private String maintainMileage;
    private String nearLight;
    /**
     * oil and surplusElectric are separate strings, and either may be null, so callers must handle
     * both cases.
     */
    private String oil;
    /**
     * onlineStatus, useStatus and vehicleStatus are three distinct status strings, each set on its
     * own. Comparing them against expected codes is left to callers.
     */
    private String onlineStatus;
    private String powerUp;
    private String rightBackDoor;
    private String rightBackDoorState;
    private String rightBackWindow;
    private String rightFrontDoor;
    private String rightFrontDoorState;
    private String rightFrontWindow;
    /**
     * serialnumber, deviceId, uuid and vin are four separate identifier strings, and none is
     * derived from another.
     */
    private String serialnumber;
    private String signalStrength;
    private String skyWindow;
    /**
     * speed and engineSpeed are both text. Parsing them throws on null or non-numeric input, so
     * guard the value before converting it.
     */
    private String speed;
    /**
     * statusUpdateTime and time are two independent time strings. The class never converts them to
     * a date type, so their format is whatever the setter received.
     */
    private String statusUpdateTime;
    private String surplusElectric;
    private String surplusMileage;
    /**
     * surplusMileageWarn is stored apart from surplusMileage, so the warning value is not computed
     * from the remaining mileage here.
     */
    private String surplusMileageWarn;
    private String time;
    /**
     * trunkLock and boot are separate fields with their own setters, as are engineDoor and the
     * four door fields.
     */
    private String trunkLock;
    private String useStatus;
    private String uuid;
    private String vehicleStatus;
    private String vin;
    private String waterTemperature;
    /**
     * wideLight, nearLight and farLight are three independent light strings.
     */
    private String wideLight;

    public String getAddress() {
        return address;
    }

    public String getAllMileage() {
        return allMileage;
    }

    public String getBoot() {
        return boot;
    }

    public String getCarOuterTemperature() {
        return carOuterTemperature;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getCarVoltage() {
        return carVoltage;
    }

    public String getCarVoltageWarn() {
        return carVoltageWarn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEngineDoor() {
        return engineDoor;
    }

    public String getEngineOilLevel() {
        return engineOilLevel;
    }

    public String getEngineOilLower() {
        return engineOilLower;
    }

    public String getEngineSpeed() {
        return engineSpeed;
    }

    public String getFarLight() {
        return farLight;
    }

    public String getGear() {
        return gear;
    }

    public String getHandbrakeState() {
        return handbrakeState;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLeftBackDoor() {
        return leftBackDoor;
    }

    public String getLeftBackDoorState() {
        return leftBackDoorState;
    }

    public String getLeftBackWindow() {
        return leftBackWindow;
    }

    public String getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public String getLeftFrontDoorState() {
        return leftFrontDoorState;
    }

    public String getLeftFrontWindow() {
        return leftFrontWindow;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMaintainDays() {
        return maintainDays;
    }

    public String getMaintainMileage() {
        return maintainMileage;
    }

    public String getNearLight() {
        return nearLight;
    }

    public String getOil() {
        return oil;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getPowerUp() {
        return powerUp;
    }

    public String getRightBackDoor() {
        return rightBackDoor;
    }

    public String getRightBackDoorState() {
        return rightBackDoorState;
    }

    public String getRightBackWindow() {
        return rightBackWindow;
    }

    public String getRightFrontDoor() {
        return rightFrontDoor;
    }

    public String getRightFrontDoorState() {
        return rightFrontDoorState;
    }

    public String getRightFrontWindow() {
        return rightFrontWindow;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public String getSkyWindow() {
        return skyWindow;
    }

    public String getSpeed() {
        return speed;
    }

    public String getStatusUpdateTime() {
        return statusUpdateTime;
    }

    public String getSurplusElectric() {
        return surplusElectric;
    }

    public String getSurplusMileage() {
        return surplusMileage;
    }

    public String getSurplusMileageWarn() {
        return surplusMileageWarn;
    }

    public String getTime() {
        return time;
    }

    public String getTrunkLock() {
        return trunkLock;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getVin() {
        return vin;
    }

    public String getWaterTemperature() {
        return waterTemperature;
    }

    public String getWideLight() {
        return wideLight;
    }

    /**
     * Each setter stores its argument as given, including null or empty text, with no trimming or
     * validation. The same holds for every setter below.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllMileage(String allMileage) {
        this.allMileage = allMileage;
    }

    public void setBoot(String boot) {
        this.boot = boot;
    }

    public void setCarOuterTemperature(String carOuterTemperature) {
        this.carOuterTemperature = carOuterTemperature;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setCarVoltage(String carVoltage) {
        this.carVoltage = carVoltage;
    }

    public void setCarVoltageWarn(String carVoltageWarn) {
        this.carVoltageWarn = carVoltageWarn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEngineDoor(String engineDoor) {
        this.engineDoor = engineDoor;
    }

    public void setEngineOilLevel(String engineOilLevel) {
        this.engineOilLevel = engineOilLevel;
    }

    public void setEngineOilLower(String engineOilLower) {
        this.engineOilLower = engineOilLower;
    }

    public void setEngineSpeed(String engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public void setFarLight(String farLight) {
        this.farLight = farLight;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public void setHandbrakeState(String handbrakeState) {
        this.handbrakeState = handbrakeState;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLeftBackDoor(String leftBackDoor) {
        this.leftBackDoor = leftBackDoor;
    }

    public void setLeftBackDoorState(String leftBackDoorState) {
        this.leftBackDoorState = leftBackDoorState;
    }

    public void setLeftBackWindow(String leftBackWindow) {
        this.leftBackWindow = leftBackWindow;
    }

    public void setLeftFrontDoor(String leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public void setLeftFrontDoorState(String leftFrontDoorState) {
        this.leftFrontDoorState = leftFrontDoorState;
    }

    public void setLeftFrontWindow(String leftFrontWindow) {
        this.leftFrontWindow = leftFrontWindow;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMaintainDays(String maintainDays) {
        this.maintainDays = maintainDays;
    }

    public void setMaintainMileage(String maintainMileage) {
        this.maintainMileage = maintainMileage;
    }

    public void setNearLight(String nearLight) {
        this.nearLight = nearLight;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPowerUp(String powerUp) {
        this.powerUp = powerUp;
    }

    public void setRightBackDoor(String rightBackDoor) {
        this.rightBackDoor = rightBackDoor;
    }

    public void setRightBackDoorState(String rightBackDoorState) {
        this.rightBackDoorState = rightBackDoorState;
    }

    public void setRightBackWindow(String rightBackWindow) {
        this.rightBackWindow = rightBackWindow;
    }

    public void setRightFrontDoor(String rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public void setRightFrontDoorState(String rightFrontDoorState) {
        this.rightFrontDoorState = rightFrontDoorState;
    }

    public void setRightFrontWindow(String rightFrontWindow) {
        this.rightFrontWindow = rightFrontWindow;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSkyWindow(String skyWindow) {
        this.skyWindow = skyWindow;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStatusUpdateTime(String statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }

    public void setSurplusElectric(String surplusElectric) {
        this.surplusElectric = surplusElectric;
    }

    public void setSurplusMileage(String surplusMileage) {
        this.surplusMileage = surplusMileage;
    }

    public void setSurplusMileageWarn(String surplusMileageWarn) {
        this.surplusMileageWarn = surplusMileageWarn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrunkLock(String trunkLock) {
        this.trunkLock = trunkLock;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWaterTemperature(String waterTemperature) {
        this.waterTemperature = waterTemperature;
    }

    public void setWideLight(String wideLight) {
        this.wideLight = wideLight;
    }
}
