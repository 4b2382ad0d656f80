/*
 * Holds the detail view of one reserved-rental order: a few top-level strings plus one nested
 * object each for cost, extra cost, pick-up location, return location, refund and vehicle, all
 * defined here as static inner classes. Every type is a plain holder whose setters store the given
 * value or reference and whose getters return it unchanged, with no checks, totals or conversions.
 * The nested objects are separate instances reached only through the outer getters, so any of them
 * may be null until set and callers must check before reading their fields. Money amounts, times
 * and coordinates are all strings that readers must parse.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 预约租车订单详情
 */

public class ReserveRentOrderDetailsOperateBean {

    private String createdDate;
    private String id;
    /**
     * isFetchVehicle is a boxed Boolean, so it has three states: true, false, and null when never
     * set; using it in a plain if or assigning it to a boolean unboxes it and throws
     * NullPointerException on null, so test with Boolean.TRUE.equals(...) or check for null first.
     */
    private Boolean isFetchVehicle; //是否已经提车标识
    /**
     * key and timestamp are kept as opaque strings; nothing in this class reads, checks or
     * generates them.
     */
    private String key;
    private String no;
    /**
     * The cost, extra-cost and refund objects are distinct types that share several field names
     * such as allCost and guaranteeCost; nothing here keeps these values in step, so reading
     * allCost from the wrong object gives a different figure without any error.
     */
    private OrderCostDTO orderCost;
    private OrderExtraCostDTO orderExtraCost;
    /**
     * The pick-up and return location types hold the same kinds of field but name their times
     * differently (bookPickUpTime and pickUpTime versus bookReturnTime and returnTime) and share
     * no common supertype, so code handling both must call each type's own getters.
     */
    private OrderLocationPickUpDTO orderLocationPickUp;
    private OrderLocationReturnDTO orderLocationReturn;
    private OrderRefundDTO orderRefund;
    private OrderVehicleDTO orderVehicle;
    private String paymentStatus;
    /**
     * status and paymentStatus are separate free-text fields; this class defines no allowed values
     * and does not keep them consistent with each other or with isFetchVehicle.
     */
    private String status;  //订单状态
    private String timestamp;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    /**
     * The accessors keep the field's full name, getIsFetchVehicle and setIsFetchVehicle, and pass
     * the boxed value through, which may be null.
     */
    public Boolean getIsFetchVehicle() {
        return isFetchVehicle;
    }

    public String getKey() {
        return key;
    }

    public String getNo() {
        return no;
    }

    /**
     * Getters for the nested objects return the held instance itself, not a copy, so changes made
     * through the returned object show up in this order too.
     */
    public OrderCostDTO getOrderCost() {
        return orderCost;
    }

    public OrderExtraCostDTO getOrderExtraCost() {
        return orderExtraCost;
    }

    public OrderLocationPickUpDTO getOrderLocationPickUp() {
        return orderLocationPickUp;
    }

    public OrderLocationReturnDTO getOrderLocationReturn() {
        return orderLocationReturn;
    }

    public OrderRefundDTO getOrderRefund() {
        return orderRefund;
    }

    public OrderVehicleDTO getOrderVehicle() {
        return orderVehicle;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFetchVehicle(Boolean isFetchVehicle) {
        this.isFetchVehicle = isFetchVehicle;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Setters replace the whole nested object; passing null drops it, and a later getter then
     * returns null.
     */
    public void setOrderCost(OrderCostDTO orderCost) {
        this.orderCost = orderCost;
    }

    public void setOrderExtraCost(OrderExtraCostDTO orderExtraCost) {
        this.orderExtraCost = orderExtraCost;
    }

    public void setOrderLocationPickUp(OrderLocationPickUpDTO orderLocationPickUp) {
        this.orderLocationPickUp = orderLocationPickUp;
    }

    public void setOrderLocationReturn(OrderLocationReturnDTO orderLocationReturn) {
        this.orderLocationReturn = orderLocationReturn;
    }

    public void setOrderRefund(OrderRefundDTO orderRefund) {
        this.orderRefund = orderRefund;
    }

    public void setOrderVehicle(OrderVehicleDTO orderVehicle) {
        this.orderVehicle = orderVehicle;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Holds the extra charges of the order as strings, energyType included; allCost is stored as
     * given and is not computed from the other amounts, so the sum of the parts may differ from
     * it.
     */
    public static class OrderExtraCostDTO {

        private String allCost;
        private String basePriceCost;
        private String energyServiceCost;
        private String energyType;
        private String exceedParkingAmount;
        private String guaranteeCost;
        /**
         * nergyCost is a separate field from energyServiceCost; its getter and setter use the same
         * spelling, so code must call getNergyCost and setNergyCost exactly.
         */
        private String nergyCost;
        private String useAccountAmount;

        public String getAllCost() {
            return allCost;
        }

        public String getBasePriceCost() {
            return basePriceCost;
        }

        public String getEnergyServiceCost() {
            return energyServiceCost;
        }

        public String getEnergyType() {
            return energyType;
        }

        public String getExceedParkingAmount() {
            return exceedParkingAmount;
        }

        public String getGuaranteeCost() {
            return guaranteeCost;
        }

        public String getNergyCost() {
            return nergyCost;
        }

        public String getUseAccountAmount() {
            return useAccountAmount;
        }

        public void setAllCost(String allCost) {
            this.allCost = allCost;
        }

        public void setBasePriceCost(String basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public void setEnergyServiceCost(String energyServiceCost) {
            this.energyServiceCost = energyServiceCost;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public void setExceedParkingAmount(String exceedParkingAmount) {
            this.exceedParkingAmount = exceedParkingAmount;
        }

        public void setGuaranteeCost(String guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setNergyCost(String nergyCost) {
            this.nergyCost = nergyCost;
        }

        public void setUseAccountAmount(String useAccountAmount) {
            this.useAccountAmount = useAccountAmount;
        }
    }

    /**
     * Holds refund figures; beyond the amounts it shares with OrderCostDTO it adds cancelCost and
     * the orderGuarantees list.
     */
    public static class OrderRefundDTO {

        private String allCost;
        private String basePriceCost;
        private String cancelCost;
        private String couponDeductibleCost;
        private String guaranteeCost;
        /**
         * Declared as List<?>, so the element type is unknown to callers: elements can be read
         * only as Object and nothing but null can be added through this reference; the setter
         * stores the caller's list itself, so later changes to that list show through the getter.
         */
        private List<?> orderGuarantees;
        private String orderRentalCost;
        private String serviceChargeCost;

        public String getAllCost() {
            return allCost;
        }

        public String getBasePriceCost() {
            return basePriceCost;
        }

        public String getCancelCost() {
            return cancelCost;
        }

        public String getCouponDeductibleCost() {
            return couponDeductibleCost;
        }

        public String getGuaranteeCost() {
            return guaranteeCost;
        }

        public List<?> getOrderGuarantees() {
            return orderGuarantees;
        }

        public String getOrderRentalCost() {
            return orderRentalCost;
        }

        public String getServiceChargeCost() {
            return serviceChargeCost;
        }

        public void setAllCost(String allCost) {
            this.allCost = allCost;
        }

        public void setBasePriceCost(String basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public void setCancelCost(String cancelCost) {
            this.cancelCost = cancelCost;
        }

        public void setCouponDeductibleCost(String couponDeductibleCost) {
            this.couponDeductibleCost = couponDeductibleCost;
        }

        public void setGuaranteeCost(String guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setOrderGuarantees(List<?> orderGuarantees) {
            this.orderGuarantees = orderGuarantees;
        }

        public void setOrderRentalCost(String orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        public void setServiceChargeCost(String serviceChargeCost) {
            this.serviceChargeCost = serviceChargeCost;
        }
    }

    /**
     * Holds the order's cost breakdown; like the other cost types it only stores strings, so a
     * basePriceCost of "12.50" must be parsed to a number before it can be added to
     * serviceChargeCost.
     */
    public static class OrderCostDTO {

        private String allCost;
        private String basePriceCost;
        /**
         * No sign convention is defined for couponDeductibleCost here; whether it is subtracted
         * from the other amounts is up to the reader.
         */
        private String couponDeductibleCost;
        private String guaranteeCost;
        private String orderRentalCost;
        private String serviceChargeCost;

        public String getAllCost() {
            return allCost;
        }

        public String getBasePriceCost() {
            return basePriceCost;
        }

        public String getCouponDeductibleCost() {
            return couponDeductibleCost;
        }

        public String getGuaranteeCost() {
            return guaranteeCost;
        }

        public String getOrderRentalCost() {
            return orderRentalCost;
        }

        public String getServiceChargeCost() {
            return serviceChargeCost;
        }

        public void setAllCost(String allCost) {
            this.allCost = allCost;
        }

        public void setBasePriceCost(String basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public void setCouponDeductibleCost(String couponDeductibleCost) {
            this.couponDeductibleCost = couponDeductibleCost;
        }

        public void setGuaranteeCost(String guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setOrderRentalCost(String orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        public void setServiceChargeCost(String serviceChargeCost) {
            this.serviceChargeCost = serviceChargeCost;
        }
    }

    /**
     * Holds where and when the car is to be or was returned; bookReturnTime and returnTime are
     * independent, so one may be set while the other is null.
     */
    public static class OrderLocationReturnDTO {
        /**
         * The accessors for this field are getStringitude and setStringitude, with the setter
         * parameter named log; together with latitude it gives a point only when both parse as
         * numbers.
         */
        private String Stringitude; //经度
        private String bookReturnTime;
        private String cityName;
        private String latitude;
        private String locationAddress;
        private String returnTime;

        public String getBookReturnTime() {
            return bookReturnTime;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getStringitude() {
            return Stringitude;
        }

        public void setBookReturnTime(String bookReturnTime) {
            this.bookReturnTime = bookReturnTime;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public void setStringitude(String log) {
            this.Stringitude = log;
        }
    }

    /**
     * Mirrors the return location class field for field, with pick-up times in place of return
     * times; the two are separate classes, so a change made to one is not applied to the other.
     */
    public static class OrderLocationPickUpDTO {
        private String Stringitude; //经度
        private String bookPickUpTime;
        private String cityName;
        private String latitude;
        private String locationAddress;
        private String pickUpTime;

        public String getBookPickUpTime() {
            return bookPickUpTime;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public String getStringitude() {
            return Stringitude;
        }

        public void setBookPickUpTime(String bookPickUpTime) {
            this.bookPickUpTime = bookPickUpTime;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public void setStringitude(String log) {
            this.Stringitude = log;
        }
    }

    /**
     * Holds the vehicle attached to the order; several field names (seriesName, seriesPic,
     * modelPic, vehicleGearBox, plateLicenseNo) match the list bean, but the two classes are
     * unrelated and no values are copied between them.
     */
    public static class OrderVehicleDTO {

        /**
         * createDate here is the vehicle's own field and is distinct from createdDate on the outer
         * order, with a different spelling; getCreateDate reads only the vehicle's value.
         */
        private String createDate;
        private String modelPic;
        private String plateLicenseNo;
        private String seriesCode;
        private String seriesName;
        private String seriesPic;
        private String vehicleDynamicModel;
        private String vehicleGearBox;
        private String vehicleSeat;
        /**
         * vin is kept as text with no length or character check.
         */
        private String vin;

        public String getCreateDate() {
            return createDate;
        }

        public String getModelPic() {
            return modelPic;
        }

        public String getPlateLicenseNo() {
            return plateLicenseNo;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getSeriesPic() {
            return seriesPic;
        }

        public String getVehicleDynamicModel() {
            return vehicleDynamicModel;
        }

        public String getVehicleGearBox() {
            return vehicleGearBox;
        }

        public String getVehicleSeat() {
            return vehicleSeat;
        }

        public String getVin() {
            return vin;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setModelPic(String modelPic) {
            this.modelPic = modelPic;
        }

        public void setPlateLicenseNo(String plateLicenseNo) {
            this.plateLicenseNo = plateLicenseNo;
        }

        public void setSeriesCode(String seriesCode) {
            this.seriesCode = seriesCode;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public void setSeriesPic(String seriesPic) {
            this.seriesPic = seriesPic;
        }

        public void setVehicleDynamicModel(String vehicleDynamicModel) {
            this.vehicleDynamicModel = vehicleDynamicModel;
        }

        public void setVehicleGearBox(String vehicleGearBox) {
            this.vehicleGearBox = vehicleGearBox;
        }

        public void setVehicleSeat(String vehicleSeat) {
            this.vehicleSeat = vehicleSeat;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

}
