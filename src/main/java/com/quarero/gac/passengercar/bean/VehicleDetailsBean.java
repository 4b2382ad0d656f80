/*
 * Pairs the state of one vehicle, such as location, plate, operation status and redpacket prices,
 * with its model description, which in turn carries a deposit level. Each part is a static nested
 * bean, so each can be built on its own and set into its parent. Every value, including
 * coordinates and prices, is kept as a String and returned raw, so getters yield null for anything
 * never set and callers must parse numbers themselves. Nothing here validates, converts or links
 * one field to another.
 */
package com.quarero.gac.passengercar.bean;

/**
 * Both parts are null until their setters run; the getters return the stored references, so a
 * caller changing a returned bean changes this one.
 */
public class VehicleDetailsBean {

    private OrderVehicleInfoBean orderVehicleInfo;
    private OrderVehicleModelInfoBean orderVehicleModelInfo;

    public OrderVehicleInfoBean getOrderVehicleInfo() {
        return orderVehicleInfo;
    }

    public OrderVehicleModelInfoBean getOrderVehicleModelInfo() {
        return orderVehicleModelInfo;
    }

    public void setOrderVehicleInfo(OrderVehicleInfoBean orderVehicleInfo) {
        this.orderVehicleInfo = orderVehicleInfo;
    }

    public void setOrderVehicleModelInfo(OrderVehicleModelInfoBean orderVehicleModelInfo) {
        this.orderVehicleModelInfo = orderVehicleModelInfo;
    }

    /**
     * Static, so it needs no enclosing VehicleDetailsBean instance and can be created on its own.
     */
    public static class OrderVehicleInfoBean {


        private String cityCode;
        private String dot;
        private String dotNo;
        private String engineNo;
        private String joinCode;
        /**
         * Coordinates are text; no numeric check happens here, so a null or non-numeric value only
         * fails when a caller tries to parse it.
         */
        private String latitude;
        private String longitude;
        private String operationStatus;
        private String plateLicenseNo;
        /**
         * Both redpacket amounts are Strings with no relation enforced between them, such as one
         * not exceeding the other.
         */
        private String redpacketMinPrice;
        private String redpacketPrice;
        private String vehicleBusinessType;
        private String vehicleDynamicModel;
        private String vehicleNo;
        private String vin;


        /**
         * Like the other getters in this class, this returns null when the value was never set,
         * with no "" fallback.
         */
        public String getCityCode() {
            return cityCode;
        }

        public String getDot() {
            return dot;
        }

        public String getDotNo() {
            return dotNo;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getJoinCode() {
            return joinCode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getOperationStatus() {
            return operationStatus;
        }

        public String getPlateLicenseNo() {
            return plateLicenseNo;
        }

        public String getRedpacketMinPrice() {
            return redpacketMinPrice;
        }

        public String getRedpacketPrice() {
            return redpacketPrice;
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

        public String getVin() {
            return vin;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }

        public void setDotNo(String dotNo) {
            this.dotNo = dotNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public void setJoinCode(String joinCode) {
            this.joinCode = joinCode;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setOperationStatus(String operationStatus) {
            this.operationStatus = operationStatus;
        }

        public void setPlateLicenseNo(String plateLicenseNo) {
            this.plateLicenseNo = plateLicenseNo;
        }

        public void setRedpacketMinPrice(String redpacketMinPrice) {
            this.redpacketMinPrice = redpacketMinPrice;
        }

        public void setRedpacketPrice(String redpacketPrice) {
            this.redpacketPrice = redpacketPrice;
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

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * Static nested bean for the model side, holding one ForegiftLevelBean reference next to its
     * String fields.
     */
    public static class OrderVehicleModelInfoBean {


        private String configuration;
        private ForegiftLevelBean foregiftLevel;
        private String vehicleBrandName;
        private String vehicleModelName;
        private String vehicleModelNo;
        private String vehiclePicUrlId;
        /**
         * Kept separate from vehiclePicUrlId; both are plain Strings, stored and returned as
         * given.
         */
        private String vehiclePicUrlIdTow;

        /**
         * These series accessors come before their fields, which are declared further down; Java
         * allows this order.
         */
        public String getVehicleSeriesName() {
            return vehicleSeriesName;
        }

        public void setVehicleSeriesName(String vehicleSeriesName) {
            this.vehicleSeriesName = vehicleSeriesName;
        }

        public String getVehicleSeriesNo() {
            return vehicleSeriesNo;
        }

        public void setVehicleSeriesNo(String vehicleSeriesNo) {
            this.vehicleSeriesNo = vehicleSeriesNo;
        }

        private String vehicleSeriesName;
        private String vehicleSeriesNo;

        /**
         * year is text, not a number, so no range is checked.
         */
        private String year;

        public String getConfiguration() {
            return configuration;
        }

        /**
         * Returns the same ForegiftLevelBean that was set, not a copy, so changes through it are
         * visible here; null if never set.
         */
        public ForegiftLevelBean getForegiftLevel() {
            return foregiftLevel;
        }

        public String getVehicleBrandName() {
            return vehicleBrandName;
        }

        public String getVehicleModelName() {
            return vehicleModelName;
        }

        public String getVehicleModelNo() {
            return vehicleModelNo;
        }

        public String getVehiclePicUrlId() {
            return vehiclePicUrlId;
        }

        public String getVehiclePicUrlIdTow() {
            return vehiclePicUrlIdTow;
        }

        public String getYear() {
            return year;
        }

        public void setConfiguration(String configuration) {
            this.configuration = configuration;
        }

        /**
         * Stores the given reference; a later change to that object shows through
         * getForegiftLevel.
         */
        public void setForegiftLevel(ForegiftLevelBean foregiftLevel) {
            this.foregiftLevel = foregiftLevel;
        }

        public void setVehicleBrandName(String vehicleBrandName) {
            this.vehicleBrandName = vehicleBrandName;
        }

        public void setVehicleModelName(String vehicleModelName) {
            this.vehicleModelName = vehicleModelName;
        }

        public void setVehicleModelNo(String vehicleModelNo) {
            this.vehicleModelNo = vehicleModelNo;
        }

        public void setVehiclePicUrlId(String vehiclePicUrlId) {
            this.vehiclePicUrlId = vehiclePicUrlId;
        }

        public void setVehiclePicUrlIdTow(String vehiclePicUrlIdTow) {
            this.vehiclePicUrlIdTow = vehiclePicUrlIdTow;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Deposit level description with amount and riskAmount kept as text, so any arithmetic on
         * them needs parsing by the caller.
         */
        public static class ForegiftLevelBean {

            private String amount;
            private String content;
            private String name;
            private String remark;
            private String riskAmount;

            /**
             * Returned raw, so it is null when unset and may be any text.
             */
            public String getAmount() {
                return amount;
            }

            public String getContent() {
                return content;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getRiskAmount() {
                return riskAmount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Stored independently of amount; nothing checks that the two values are consistent.
             */
            public void setRiskAmount(String riskAmount) {
                this.riskAmount = riskAmount;
            }
        }
    }
}
