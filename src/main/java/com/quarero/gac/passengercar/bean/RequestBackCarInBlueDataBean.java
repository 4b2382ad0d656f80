/*
 * Bundles a user's position, an order id and an OrderVehicleDataDTO snapshot of vehicle readings
 * into one mutable object, filled field by field through setters and read back through getters.
 * Every scalar is a String, including coordinates and sensor values, so this class never parses,
 * range-checks or converts anything; consumers own that work. The nested DTO is held by reference,
 * and RequestBackCarInBlueNewDataBean extends this class with further identifiers.
 */
package com.quarero.gac.passengercar.bean;

public class RequestBackCarInBlueDataBean {

    /**
     * User coordinates are stored as text exactly as given; they are separate from the latitude
     * and longitude inside orderVehicleData, so setting one pair never updates the other.
     */
    private String userLatitude;
    private String userLongitude;
    /**
     * Null until setOrderVehicleData runs; callers that read nested values through
     * getOrderVehicleData must check for null first.
     */
    private OrderVehicleDataDTO orderVehicleData;
    /**
     * orderId is the only order identifier at this level; the subclass adds a separate orderNo
     * that is not derived from it.
     */
    private String orderId;

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    /**
     * Returns the stored instance itself, so setting fields on the returned DTO changes this
     * bean's data directly.
     */
    public OrderVehicleDataDTO getOrderVehicleData() {
        return orderVehicleData;
    }

    /**
     * Stores the reference without copying, so later changes the caller makes to the same DTO are
     * visible here, and one DTO can be shared by several beans.
     */
    public void setOrderVehicleData(OrderVehicleDataDTO orderVehicleData) {
        this.orderVehicleData = orderVehicleData;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Flat snapshot of vehicle readings, one String per reading, with a getter and setter each and
     * no logic. Because nothing is typed, numbers such as speed, mileage, voltage and temperature
     * must be parsed by consumers, and an unreported reading is null rather than zero.
     */
    public static class OrderVehicleDataDTO {

        /**
         * Door, boot and light fields hold whatever text the producer sends; this class defines no
         * encoding for open, closed, on or off.
         */
        private String engineDoor;
        private String speed;
        private String gear;
        /**
         * leftFrontDoor and leftFrontDoorState further down are distinct fields, and the same
         * holds for the other three doors; they are set independently and may disagree.
         */
        private String leftFrontDoor;
        private String rightFrontDoor;
        private String leftBackDoor;
        private String rightBackDoor;
        /**
         * boot and trunkLock are separate fields; neither is derived from the other.
         */
        private String boot;
        private String wideLight;
        private String nearLight;
        private String farLight;
        /**
         * This vin lives inside the DTO; RequestBackCarInBlueNewDataBean declares its own vin at
         * the outer level, and the two are not linked.
         */
        private String vin;
        /**
         * Window fields, including skyWindow, are plain text like the door fields, one per window.
         */
        private String leftFrontWindow;
        private String rightFrontWindow;
        private String leftBackWindow;
        private String rightBackWindow;
        private String skyWindow;
        /**
         * surplusMileageWarn and surplusMileage are separate values, and the warning is not
         * computed from the mileage here; carVoltageWarn is likewise independent of carVoltage.
         */
        private String surplusMileageWarn;
        private String carVoltageWarn;
        private String engineOilLower;
        /**
         * handbrakeState, powerUp and oil carry no unit or allowed-value list here; any
         * interpretation happens outside this class.
         */
        private String handbrakeState;
        private String powerUp;
        private String oil;
        /**
         * Vehicle position as text, independent of the outer userLatitude and userLongitude;
         * address is another free-text field with no link to these coordinates.
         */
        private String latitude;
        private String longitude;
        private String allMileage;
        private String surplusMileage;
        private String address;
        /**
         * signalStrength is text with no range enforced.
         */
        private String signalStrength;
        /**
         * vehicleStatus, onlineStatus and useStatus are three independent status strings; none is
         * derived from another.
         */
        private String vehicleStatus;
        private String onlineStatus;
        private String carPlate;
        /**
         * time and statusUpdateTime are separate text fields; this class neither parses nor orders
         * them.
         */
        private String time;
        private String carOuterTemperature;
        /**
         * waterTemperature, engineOilLevel and engineSpeed are strings like carOuterTemperature;
         * engineOilLevel is distinct from the engineOilLower field above.
         */
        private String waterTemperature;
        private String engineOilLevel;
        private String engineSpeed;
        /**
         * Field and accessor names are kept exactly as spelled, so a serializer that matches by
         * name needs the same spelling on the other side.
         */
        private String maStringainMileage;
        private String maStringainDays;
        /**
         * surplusElectric and carVoltage are text readings with no unit attached, so values from
         * producers that use different units are mixed without notice.
         */
        private String surplusElectric;
        private String carVoltage;
        private String leftFrontDoorState;
        private String rightFrontDoorState;
        private String leftBackDoorState;
        private String rightBackDoorState;
        private String trunkLock;
        /**
         * deviceId is independent of vin and carPlate; nothing here checks that they refer to the
         * same vehicle.
         */
        private String deviceId;
        private String useStatus;
        private String statusUpdateTime;

        /**
         * Each accessor below returns or stores its field unchanged, with no trimming or null
         * handling.
         */
        public String getEngineDoor() {
            return engineDoor;
        }

        public void setEngineDoor(String engineDoor) {
            this.engineDoor = engineDoor;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getGear() {
            return gear;
        }

        public void setGear(String gear) {
            this.gear = gear;
        }

        public String getLeftFrontDoor() {
            return leftFrontDoor;
        }

        public void setLeftFrontDoor(String leftFrontDoor) {
            this.leftFrontDoor = leftFrontDoor;
        }

        public String getRightFrontDoor() {
            return rightFrontDoor;
        }

        public void setRightFrontDoor(String rightFrontDoor) {
            this.rightFrontDoor = rightFrontDoor;
        }

        public String getLeftBackDoor() {
            return leftBackDoor;
        }

        public void setLeftBackDoor(String leftBackDoor) {
            this.leftBackDoor = leftBackDoor;
        }

        public String getRightBackDoor() {
            return rightBackDoor;
        }

        public void setRightBackDoor(String rightBackDoor) {
            this.rightBackDoor = rightBackDoor;
        }

        public String getBoot() {
            return boot;
        }

        public void setBoot(String boot) {
            this.boot = boot;
        }

        public String getWideLight() {
            return wideLight;
        }

        public void setWideLight(String wideLight) {
            this.wideLight = wideLight;
        }

        public String getNearLight() {
            return nearLight;
        }

        public void setNearLight(String nearLight) {
            this.nearLight = nearLight;
        }

        /**
         * The accessors are spelled getFarlight/setFarlight while the field is farLight, so a tool
         * that names properties from accessors sees farlight and one that reads fields sees
         * farLight.
         */
        public String getFarlight() {
            return farLight;
        }

        public void setFarlight(String farLight) {
            this.farLight = farLight;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getLeftFrontWindow() {
            return leftFrontWindow;
        }

        public void setLeftFrontWindow(String leftFrontWindow) {
            this.leftFrontWindow = leftFrontWindow;
        }

        public String getRightFrontWindow() {
            return rightFrontWindow;
        }

        public void setRightFrontWindow(String rightFrontWindow) {
            this.rightFrontWindow = rightFrontWindow;
        }

        public String getLeftBackWindow() {
            return leftBackWindow;
        }

        public void setLeftBackWindow(String leftBackWindow) {
            this.leftBackWindow = leftBackWindow;
        }

        public String getRightBackWindow() {
            return rightBackWindow;
        }

        public void setRightBackWindow(String rightBackWindow) {
            this.rightBackWindow = rightBackWindow;
        }

        public String getSkyWindow() {
            return skyWindow;
        }

        public void setSkyWindow(String skyWindow) {
            this.skyWindow = skyWindow;
        }

        public String getSurplusMileageWarn() {
            return surplusMileageWarn;
        }

        public void setSurplusMileageWarn(String surplusMileageWarn) {
            this.surplusMileageWarn = surplusMileageWarn;
        }

        public String getCarVoltageWarn() {
            return carVoltageWarn;
        }

        public void setCarVoltageWarn(String carVoltageWarn) {
            this.carVoltageWarn = carVoltageWarn;
        }

        public String getEngineOilLower() {
            return engineOilLower;
        }

        public void setEngineOilLower(String engineOilLower) {
            this.engineOilLower = engineOilLower;
        }

        public String getHandbrakeState() {
            return handbrakeState;
        }

        public void setHandbrakeState(String handbrakeState) {
            this.handbrakeState = handbrakeState;
        }

        public String getPowerUp() {
            return powerUp;
        }

        public void setPowerUp(String powerUp) {
            this.powerUp = powerUp;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAllMileage() {
            return allMileage;
        }

        public void setAllMileage(String allMileage) {
            this.allMileage = allMileage;
        }

        public String getSurplusMileage() {
            return surplusMileage;
        }

        public void setSurplusMileage(String surplusMileage) {
            this.surplusMileage = surplusMileage;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSignalStrength() {
            return signalStrength;
        }

        public void setSignalStrength(String signalStrength) {
            this.signalStrength = signalStrength;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public void setVehicleStatus(String vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public void setCarPlate(String carPlate) {
            this.carPlate = carPlate;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCarOuterTemperature() {
            return carOuterTemperature;
        }

        public void setCarOuterTemperature(String carOuterTemperature) {
            this.carOuterTemperature = carOuterTemperature;
        }

        public String getWaterTemperature() {
            return waterTemperature;
        }

        public void setWaterTemperature(String waterTemperature) {
            this.waterTemperature = waterTemperature;
        }

        public String getEngineOilLevel() {
            return engineOilLevel;
        }

        public void setEngineOilLevel(String engineOilLevel) {
            this.engineOilLevel = engineOilLevel;
        }

        public String getEngineSpeed() {
            return engineSpeed;
        }

        public void setEngineSpeed(String engineSpeed) {
            this.engineSpeed = engineSpeed;
        }

        public String getMaStringainMileage() {
            return maStringainMileage;
        }

        public void setMaStringainMileage(String maStringainMileage) {
            this.maStringainMileage = maStringainMileage;
        }

        public String getMaStringainDays() {
            return maStringainDays;
        }

        public void setMaStringainDays(String maStringainDays) {
            this.maStringainDays = maStringainDays;
        }

        public String getSurplusElectric() {
            return surplusElectric;
        }

        public void setSurplusElectric(String surplusElectric) {
            this.surplusElectric = surplusElectric;
        }

        public String getCarVoltage() {
            return carVoltage;
        }

        public void setCarVoltage(String carVoltage) {
            this.carVoltage = carVoltage;
        }

        public String getLeftFrontDoorState() {
            return leftFrontDoorState;
        }

        public void setLeftFrontDoorState(String leftFrontDoorState) {
            this.leftFrontDoorState = leftFrontDoorState;
        }

        public String getRightFrontDoorState() {
            return rightFrontDoorState;
        }

        public void setRightFrontDoorState(String rightFrontDoorState) {
            this.rightFrontDoorState = rightFrontDoorState;
        }

        public String getLeftBackDoorState() {
            return leftBackDoorState;
        }

        public void setLeftBackDoorState(String leftBackDoorState) {
            this.leftBackDoorState = leftBackDoorState;
        }

        public String getRightBackDoorState() {
            return rightBackDoorState;
        }

        public void setRightBackDoorState(String rightBackDoorState) {
            this.rightBackDoorState = rightBackDoorState;
        }

        public String getTrunkLock() {
            return trunkLock;
        }

        public void setTrunkLock(String trunkLock) {
            this.trunkLock = trunkLock;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public String getStatusUpdateTime() {
            return statusUpdateTime;
        }

        /**
         * Like every other setter in the DTO, this replaces the value outright, so passing null
         * clears the reading.
         */
        public void setStatusUpdateTime(String statusUpdateTime) {
            this.statusUpdateTime = statusUpdateTime;
        }
    }
}
