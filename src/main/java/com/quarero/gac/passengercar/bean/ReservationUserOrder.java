/*
 * Models one reservation order as a tree of mutable objects: top-level scalar fields plus
 * references to nested cost, vehicle, refund, extra-cost, pick-up location, return location and
 * vehicle-data objects, with refund guarantee lines held in a List. No method computes, validates
 * or syncs anything; each accessor reads or writes exactly one field. The nested classes are
 * non-static inner classes, so each instance carries a hidden link to an enclosing object and must
 * be created through one, for example order.new OrderCost(), or refund.new OrderGuarantees() for
 * the doubly nested guarantee lines. Fields start at Java defaults (0, 0L, false or null) until
 * set.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 预约列表数据
 */
public class ReservationUserOrder {

    /**
     * Primitive int, so an order whose id was never set reads as 0 and can't be told apart from a
     * real id of 0; the same holds for every int and long field in this file.
     */
    private int id;
    private String no;
    /**
     * Any String, including null, is accepted here; no fixed set of status values is checked, so
     * callers comparing status must cope with values they don't expect.
     */
    private String status;
    /**
     * Read and written only as a stored int; nothing in this class counts it down or ties it to
     * bookPaidTime or the clock.
     */
    private int bookPaidRemaining;
    /**
     * Kept as a String, unlike pickUpTime, returnTime, bookPickUpTime and bookReturnTime, which
     * are long, so time values in this order come in two forms and callers must convert each one
     * on its own.
     */
    private String bookPaidTime;
    /**
     * Like bookPaidRemaining, it is a stored int with no link to bookPickUpTime; changing one
     * leaves the other as it was.
     */
    private int bookPickUpRemaining;
    /**
     * Null until setOrderCost is called, so a caller reading getOrderCost().getAllCost() on a
     * fresh order gets a NullPointerException rather than 0.
     */
    private OrderCost orderCost;
    private OrderVehicle orderVehicle;
    /**
     * Held by reference like the other nested objects and null until set; no method in this class
     * reads from it.
     */
    private SrOrderBookCalculate srOrderBookCalculate;
    /**
     * Separate from status; setting one never changes the other, so a pair such as a paid
     * paymentStatus with any status value can be stored together.
     */
    private String paymentStatus;
    /**
     * Defaults to 0 like id; 0 is therefore also what a never-set enrollee reads as.
     */
    private int enrolleeId;
    /**
     * Null until set; an order with no refund and an order whose refund object holds all zeros are
     * different states here.
     */
    private OrderRefund orderRefund;
    private OrderExtraCost orderExtraCost;
    /**
     * Independent of OrderLocationPickUp.pickUpTime, which is a String; writing one leaves the
     * other unchanged, so both must be set if both are read.
     */
    private long pickUpTime;
    private OrderLocationPickUp orderLocationPickUp;
    /**
     * Mirrors pickUpTime for the return side and is likewise not linked to
     * OrderLocationReturn.returnTime.
     */
    private long returnTime;
    private OrderLocationReturn orderLocationReturn;
    /**
     * Stored as a String with no parsing, so any format problem surfaces only where a caller
     * parses it.
     */
    private String createdDate;
    /**
     * A code kept apart from the cityName fields of the two location objects; nothing maps one to
     * the other.
     */
    private String cityCode;
    /**
     * A long kept apart from the String bookPickUpTime inside OrderLocationPickUp; for example
     * setting this to 1000 leaves that String null.
     */
    private long bookPickUpTime;
    private long bookReturnTime;
    /**
     * The same name appears on OrderVehicle and OrderVehicleData; the three copies are separate
     * fields and nothing keeps them equal.
     */
    private String vin;
    /**
     * Held as a String, so a percentage must be parsed by the caller; it is separate from
     * OrderVehicle.currentEnergyPercent and OrderVehicleData.surplusElectric.
     */
    private String startEnergyPercent;
    /**
     * Null until set, like every other nested object reference of the order.
     */
    private OrderVehicleData orderVehicleData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBookPaidRemaining() {
        return bookPaidRemaining;
    }

    public void setBookPaidRemaining(int bookPaidRemaining) {
        this.bookPaidRemaining = bookPaidRemaining;
    }

    public String getBookPaidTime() {
        return bookPaidTime;
    }

    public void setBookPaidTime(String bookPaidTime) {
        this.bookPaidTime = bookPaidTime;
    }

    public int getBookPickUpRemaining() {
        return bookPickUpRemaining;
    }

    public void setBookPickUpRemaining(int bookPickUpRemaining) {
        this.bookPickUpRemaining = bookPickUpRemaining;
    }

    /**
     * Returns the stored object itself, so changes made through the returned OrderCost show up in
     * this order as well.
     */
    public OrderCost getOrderCost() {
        return orderCost;
    }

    /**
     * Stores the given reference as is; the OrderCost's hidden enclosing instance is whichever
     * order created it, which need not be the order it is set on, and nothing here checks that.
     */
    public void setOrderCost(OrderCost orderCost) {
        this.orderCost = orderCost;
    }

    public OrderVehicle getOrderVehicle() {
        return orderVehicle;
    }

    public void setOrderVehicle(OrderVehicle orderVehicle) {
        this.orderVehicle = orderVehicle;
    }

    public SrOrderBookCalculate getSrOrderBookCalculate() {
        return srOrderBookCalculate;
    }

    public void setSrOrderBookCalculate(SrOrderBookCalculate srOrderBookCalculate) {
        this.srOrderBookCalculate = srOrderBookCalculate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getEnrolleeId() {
        return enrolleeId;
    }

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public OrderRefund getOrderRefund() {
        return orderRefund;
    }

    public void setOrderRefund(OrderRefund orderRefund) {
        this.orderRefund = orderRefund;
    }

    public OrderExtraCost getOrderExtraCost() {
        return orderExtraCost;
    }

    public void setOrderExtraCost(OrderExtraCost orderExtraCost) {
        this.orderExtraCost = orderExtraCost;
    }

    /**
     * Returns 0 for an order whose pick-up time was never set; callers that treat the value as a
     * time must test for 0 first.
     */
    public long getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(long pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public OrderLocationPickUp getOrderLocationPickUp() {
        return orderLocationPickUp;
    }

    public void setOrderLocationPickUp(OrderLocationPickUp orderLocationPickUp) {
        this.orderLocationPickUp = orderLocationPickUp;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public OrderLocationReturn getOrderLocationReturn() {
        return orderLocationReturn;
    }

    public void setOrderLocationReturn(OrderLocationReturn orderLocationReturn) {
        this.orderLocationReturn = orderLocationReturn;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getBookPickUpTime() {
        return bookPickUpTime;
    }

    public void setBookPickUpTime(long bookPickUpTime) {
        this.bookPickUpTime = bookPickUpTime;
    }

    public long getBookReturnTime() {
        return bookReturnTime;
    }

    public void setBookReturnTime(long bookReturnTime) {
        this.bookReturnTime = bookReturnTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getStartEnergyPercent() {
        return startEnergyPercent;
    }

    public void setStartEnergyPercent(String startEnergyPercent) {
        this.startEnergyPercent = startEnergyPercent;
    }

    public OrderVehicleData getOrderVehicleData() {
        return orderVehicleData;
    }

    public void setOrderVehicleData(OrderVehicleData orderVehicleData) {
        this.orderVehicleData = orderVehicleData;
    }

    /**
     * Inner class, so constructing one needs an enclosing ReservationUserOrder instance; every
     * field is an int that starts at 0.
     */
    public class OrderCost {

        /**
         * Stored, not derived: with orderRentalCost 100 and guaranteeCost 20 set and nothing else,
         * allCost still reads 0 until setAllCost is called.
         */
        private int allCost;
        private int orderRentalCost;
        private int guaranteeCost;
        /**
         * Both this field and couponDeductibleCost exist side by side; each has its own accessor
         * pair and neither is computed from the other.
         */
        private int couponDeductibleAmount;
        private int couponDeductibleCost;
        /**
         * Kept alongside serviceChargeCost; no sum of energy and service charge is stored unless a
         * caller writes one into allCost.
         */
        private int energyCost;
        private int serviceChargeCost;

        public int getAllCost() {
            return allCost;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }

        public int getOrderRentalCost() {
            return orderRentalCost;
        }

        public void setOrderRentalCost(int orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public int getCouponDeductibleAmount() {
            return couponDeductibleAmount;
        }

        public void setCouponDeductibleAmount(int couponDeductibleAmount) {
            this.couponDeductibleAmount = couponDeductibleAmount;
        }

        public int getCouponDeductibleCost() {
            return couponDeductibleCost;
        }

        public void setCouponDeductibleCost(int couponDeductibleCost) {
            this.couponDeductibleCost = couponDeductibleCost;
        }

        public int getEnergyCost() {
            return energyCost;
        }

        public void setEnergyCost(int energyCost) {
            this.energyCost = energyCost;
        }

        public int getServiceChargeCost() {
            return serviceChargeCost;
        }

        public void setServiceChargeCost(int serviceChargeCost) {
            this.serviceChargeCost = serviceChargeCost;
        }
    }

    /**
     * Inner class whose every field is a String, so numbers such as mileage, energy percent and
     * coordinates reach callers unparsed and may be null.
     */
    public class OrderVehicle {

        /**
         * Separate from the order's own vin and from OrderVehicleData.vin; setting one of the
         * three does not touch the others.
         */
        private String vin;
        private String vehicleGearBox;
        private String vehiclePic;
        private String modelPic;
        private String seriesPic;
        private String vehicleSeat;
        private String vehicleDynamicModel;
        /**
         * Also present on OrderVehicleData as its own field; the two can disagree.
         */
        private String surplusMileage;
        private String currentEnergyPercent;
        private String modelCode;
        private String modelName;
        private String seriesCode;
        private String seriesName;
        private String plateLicenseNo;
        /**
         * Held as text, so a caller that needs a coordinate must parse it and handle null or
         * non-numeric values itself.
         */
        private String latitude;
        private String longitude;

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getVehicleGearBox() {
            return vehicleGearBox;
        }

        public void setVehicleGearBox(String vehicleGearBox) {
            this.vehicleGearBox = vehicleGearBox;
        }

        public String getVehiclePic() {
            return vehiclePic;
        }

        public void setVehiclePic(String vehiclePic) {
            this.vehiclePic = vehiclePic;
        }

        public String getModelPic() {
            return modelPic;
        }

        public void setModelPic(String modelPic) {
            this.modelPic = modelPic;
        }

        public String getSeriesPic() {
            return seriesPic;
        }

        public void setSeriesPic(String seriesPic) {
            this.seriesPic = seriesPic;
        }

        public String getVehicleSeat() {
            return vehicleSeat;
        }

        public void setVehicleSeat(String vehicleSeat) {
            this.vehicleSeat = vehicleSeat;
        }

        public String getVehicleDynamicModel() {
            return vehicleDynamicModel;
        }

        public void setVehicleDynamicModel(String vehicleDynamicModel) {
            this.vehicleDynamicModel = vehicleDynamicModel;
        }

        public String getSurplusMileage() {
            return surplusMileage;
        }

        public void setSurplusMileage(String surplusMileage) {
            this.surplusMileage = surplusMileage;
        }

        public String getCurrentEnergyPercent() {
            return currentEnergyPercent;
        }

        public void setCurrentEnergyPercent(String currentEnergyPercent) {
            this.currentEnergyPercent = currentEnergyPercent;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public void setSeriesCode(String seriesCode) {
            this.seriesCode = seriesCode;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getPlateLicenseNo() {
            return plateLicenseNo;
        }

        public void setPlateLicenseNo(String plateLicenseNo) {
            this.plateLicenseNo = plateLicenseNo;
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
    }


    /**
     * Inner class holding refund totals as ints, all starting at 0, plus a list of guarantee lines
     * that starts null.
     */
    public class OrderRefund {

        /**
         * Not derived from the other refund fields: with cancelCost 30 and packageCost 70 set,
         * allCost stays 0 unless set directly.
         */
        private int allCost;
        private int cancelCost;
        private int basePriceCost;
        private int serviceChargeCost;
        private int guaranteeCost;
        private int orderRentalCost;
        private int packageCost;
        /**
         * Null until setOrderGuarantees is called; no empty list is created, so callers must check
         * for null before iterating.
         */
        private List<OrderGuarantees> orderGuarantees;

        public int getAllCost() {
            return allCost;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }

        public int getCancelCost() {
            return cancelCost;
        }

        public void setCancelCost(int cancelCost) {
            this.cancelCost = cancelCost;
        }

        public int getBasePriceCost() {
            return basePriceCost;
        }

        public void setBasePriceCost(int basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public int getServiceChargeCost() {
            return serviceChargeCost;
        }

        public void setServiceChargeCost(int serviceChargeCost) {
            this.serviceChargeCost = serviceChargeCost;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public int getOrderRentalCost() {
            return orderRentalCost;
        }

        public void setOrderRentalCost(int orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        public int getPackageCost() {
            return packageCost;
        }

        public void setPackageCost(int packageCost) {
            this.packageCost = packageCost;
        }

        /**
         * Hands back the stored list itself, so adding or removing entries through the result
         * changes this refund.
         */
        public List<OrderGuarantees> getOrderGuarantees() {
            return orderGuarantees;
        }

        /**
         * Keeps the caller's list reference, so later changes made by the caller to that list are
         * seen here too.
         */
        public void setOrderGuarantees(List<OrderGuarantees> orderGuarantees) {
            this.orderGuarantees = orderGuarantees;
        }

        /**
         * Nested inside the inner class OrderRefund, so an instance needs an OrderRefund, which in
         * turn needs a ReservationUserOrder.
         */
        public class OrderGuarantees {

            private String guaranteeId;
            private String guaranteeName;
            /**
             * Amount, count and cost are three stored ints; with guaranteeAmount 50 and
             * guaranteeCount 2, guaranteeCost still reads 0 until it is set.
             */
            private int guaranteeAmount;
            private int guaranteeCount;
            private int guaranteeCost;
            /**
             * A primitive boolean that reads false until set.
             */
            private boolean isMust;
            private String remark;
            /**
             * Its own field; nothing computes it from guaranteeCost or any other value.
             */
            private int deviationGuaranteeCost;

            public String getGuaranteeId() {
                return guaranteeId;
            }

            public void setGuaranteeId(String guaranteeId) {
                this.guaranteeId = guaranteeId;
            }

            public String getGuaranteeName() {
                return guaranteeName;
            }

            public void setGuaranteeName(String guaranteeName) {
                this.guaranteeName = guaranteeName;
            }

            public int getGuaranteeAmount() {
                return guaranteeAmount;
            }

            public void setGuaranteeAmount(int guaranteeAmount) {
                this.guaranteeAmount = guaranteeAmount;
            }

            public int getGuaranteeCount() {
                return guaranteeCount;
            }

            public void setGuaranteeCount(int guaranteeCount) {
                this.guaranteeCount = guaranteeCount;
            }

            public int getGuaranteeCost() {
                return guaranteeCost;
            }

            public void setGuaranteeCost(int guaranteeCost) {
                this.guaranteeCost = guaranteeCost;
            }

            /**
             * The boolean accessor pair uses the is prefix on the getter, so isIsMust reads and
             * setIsMust writes the same isMust field.
             */
            public boolean isIsMust() {
                return isMust;
            }

            public void setIsMust(boolean isMust) {
                this.isMust = isMust;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getDeviationGuaranteeCost() {
                return deviationGuaranteeCost;
            }

            public void setDeviationGuaranteeCost(int deviationGuaranteeCost) {
                this.deviationGuaranteeCost = deviationGuaranteeCost;
            }
        }
    }

    /**
     * Inner class of int amounts plus one String, energyType; like OrderCost, it stores its total
     * rather than summing its parts.
     */
    public class OrderExtraCost {

        private int basePriceCost;
        private int guaranteeCost;
        private int couponDeductibleCost;
        private int energyCost;
        private int energyServiceCost;
        /**
         * The only non-int field of this class, stored as any String or null.
         */
        private String energyType;
        private int exceedParkingAmount;
        private int useAccountAmount;
        /**
         * With basePriceCost 10 and energyCost 5 set, this still reads 0 until setAllCost writes
         * it.
         */
        private int allCost;

        public int getBasePriceCost() {
            return basePriceCost;
        }

        public void setBasePriceCost(int basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public int getCouponDeductibleCost() {
            return couponDeductibleCost;
        }

        public void setCouponDeductibleCost(int couponDeductibleCost) {
            this.couponDeductibleCost = couponDeductibleCost;
        }

        public int getEnergyCost() {
            return energyCost;
        }

        public void setEnergyCost(int energyCost) {
            this.energyCost = energyCost;
        }

        public int getEnergyServiceCost() {
            return energyServiceCost;
        }

        public void setEnergyServiceCost(int energyServiceCost) {
            this.energyServiceCost = energyServiceCost;
        }

        public String getEnergyType() {
            return energyType;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public int getExceedParkingAmount() {
            return exceedParkingAmount;
        }

        public void setExceedParkingAmount(int exceedParkingAmount) {
            this.exceedParkingAmount = exceedParkingAmount;
        }

        public int getUseAccountAmount() {
            return useAccountAmount;
        }

        public void setUseAccountAmount(int useAccountAmount) {
            this.useAccountAmount = useAccountAmount;
        }

        public int getAllCost() {
            return allCost;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }
    }

    /**
     * Inner class with String fields only; it holds the pick-up place and its own text copies of
     * the pick-up times.
     */
    public class OrderLocationPickUp {

        private String locationName;
        private String locationAddress;
        private String latitude;
        private String longitude;
        private String cityName;
        /**
         * Text, unlike the long bookPickUpTime on the order; both need setting if a caller reads
         * both.
         */
        private String bookPickUpTime;
        private String pickUpTime;

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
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

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBookPickUpTime() {
            return bookPickUpTime;
        }

        public void setBookPickUpTime(String bookPickUpTime) {
            this.bookPickUpTime = bookPickUpTime;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }
    }

    /**
     * Same field layout as OrderLocationPickUp, but for the return side; the two are separate
     * classes, so neither can be passed where the other is expected.
     */
    public class OrderLocationReturn {

        private String locationName;
        private String locationAddress;
        private String latitude;
        private String longitude;
        private String cityName;
        /**
         * Text, and separate from the long bookReturnTime on the order.
         */
        private String bookReturnTime;
        private String returnTime;

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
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

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBookReturnTime() {
            return bookReturnTime;
        }

        public void setBookReturnTime(String bookReturnTime) {
            this.bookReturnTime = bookReturnTime;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }
    }

    /**
     * Inner class whose every field is a String, so status flags, counts, speeds and coordinates
     * all arrive as text that callers must interpret and null-check.
     */
    public class OrderVehicleData {

        private String deviceId;
        private String vin;
        private String uuid;
        private String serialnumber;
        /**
         * Separate from statusUpdateTime; the class keeps both with no rule between them.
         */
        private String time;
        private String carPlate;
        private String useStatus;
        private String onlineStatus;
        private String powerUp;
        private String vehicleStatus;
        private String maintainMileage;
        private String maintainDays;
        private String allMileage;
        /**
         * Distinct from OrderVehicle.surplusMileage; the two copies are set independently.
         */
        private String surplusMileage;
        private String surplusElectric;
        private String carVoltage;
        private String carVoltageWarn;
        private String surplusMileageWarn;
        private String signalStrength;
        private String engineOilLevel;
        private String engineOilLower;
        private String speed;
        private String engineSpeed;
        private String waterTemperature;
        private String gear;
        private String carOuterTemperature;
        private String oil;
        private String longitude;
        private String latitude;
        private String address;
        /**
         * Kept apart from leftFrontDoorState; the class stores both and never derives one from the
         * other, and the same holds for each of the other three doors.
         */
        private String leftFrontDoor;
        private String rightFrontDoor;
        private String leftBackDoor;
        private String rightBackDoor;
        private String leftFrontWindow;
        private String rightFrontWindow;
        private String leftBackWindow;
        private String rightBackWindow;
        private String engineDoor;
        private String handbrakeState;
        private String trunkLock;
        private String farLight;
        private String nearLight;
        private String wideLight;
        private String boot;
        private String skyWindow;
        private String statusUpdateTime;
        private String leftFrontDoorState;
        private String rightFrontDoorState;
        private String leftBackDoorState;
        private String rightBackDoorState;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public void setCarPlate(String carPlate) {
            this.carPlate = carPlate;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getPowerUp() {
            return powerUp;
        }

        public void setPowerUp(String powerUp) {
            this.powerUp = powerUp;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public void setVehicleStatus(String vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }

        public String getMaintainMileage() {
            return maintainMileage;
        }

        public void setMaintainMileage(String maintainMileage) {
            this.maintainMileage = maintainMileage;
        }

        public String getMaintainDays() {
            return maintainDays;
        }

        public void setMaintainDays(String maintainDays) {
            this.maintainDays = maintainDays;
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

        public String getCarVoltageWarn() {
            return carVoltageWarn;
        }

        public void setCarVoltageWarn(String carVoltageWarn) {
            this.carVoltageWarn = carVoltageWarn;
        }

        public String getSurplusMileageWarn() {
            return surplusMileageWarn;
        }

        public void setSurplusMileageWarn(String surplusMileageWarn) {
            this.surplusMileageWarn = surplusMileageWarn;
        }

        public String getSignalStrength() {
            return signalStrength;
        }

        public void setSignalStrength(String signalStrength) {
            this.signalStrength = signalStrength;
        }

        public String getEngineOilLevel() {
            return engineOilLevel;
        }

        public void setEngineOilLevel(String engineOilLevel) {
            this.engineOilLevel = engineOilLevel;
        }

        public String getEngineOilLower() {
            return engineOilLower;
        }

        public void setEngineOilLower(String engineOilLower) {
            this.engineOilLower = engineOilLower;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getEngineSpeed() {
            return engineSpeed;
        }

        public void setEngineSpeed(String engineSpeed) {
            this.engineSpeed = engineSpeed;
        }

        public String getWaterTemperature() {
            return waterTemperature;
        }

        public void setWaterTemperature(String waterTemperature) {
            this.waterTemperature = waterTemperature;
        }

        public String getGear() {
            return gear;
        }

        public void setGear(String gear) {
            this.gear = gear;
        }

        public String getCarOuterTemperature() {
            return carOuterTemperature;
        }

        public void setCarOuterTemperature(String carOuterTemperature) {
            this.carOuterTemperature = carOuterTemperature;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getEngineDoor() {
            return engineDoor;
        }

        public void setEngineDoor(String engineDoor) {
            this.engineDoor = engineDoor;
        }

        public String getHandbrakeState() {
            return handbrakeState;
        }

        public void setHandbrakeState(String handbrakeState) {
            this.handbrakeState = handbrakeState;
        }

        public String getTrunkLock() {
            return trunkLock;
        }

        public void setTrunkLock(String trunkLock) {
            this.trunkLock = trunkLock;
        }

        public String getFarLight() {
            return farLight;
        }

        public void setFarLight(String farLight) {
            this.farLight = farLight;
        }

        public String getNearLight() {
            return nearLight;
        }

        public void setNearLight(String nearLight) {
            this.nearLight = nearLight;
        }

        public String getWideLight() {
            return wideLight;
        }

        public void setWideLight(String wideLight) {
            this.wideLight = wideLight;
        }

        public String getBoot() {
            return boot;
        }

        public void setBoot(String boot) {
            this.boot = boot;
        }

        public String getSkyWindow() {
            return skyWindow;
        }

        public void setSkyWindow(String skyWindow) {
            this.skyWindow = skyWindow;
        }

        public String getStatusUpdateTime() {
            return statusUpdateTime;
        }

        public void setStatusUpdateTime(String statusUpdateTime) {
            this.statusUpdateTime = statusUpdateTime;
        }

        /**
         * Returns the stored text as is, null if never set; it does not fall back to
         * leftFrontDoor.
         */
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

        /**
         * Like every setter here, it stores the value with no checks and no effect on any other
         * field.
         */
        public void setRightBackDoorState(String rightBackDoorState) {
            this.rightBackDoorState = rightBackDoorState;
        }
    }

}
