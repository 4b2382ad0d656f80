/*
 * Holds one short-lease order, with nested objects for its costs, its vehicle, and its pick-up and
 * return locations. Most values are stored as strings or ints exactly as set. A handful of helpers
 * derive display values from them. The status and payment checks compare fixed codes,
 * returnMinutes decides whether the order is overdue and drives the return-time text, and
 * bookReturnTime is parsed and formatted through CalendarUtils. The nested types convert their
 * string coordinates to doubles and build title strings. There is no call order beyond setting the
 * fields before reading the derived values.
 */
package com.quarero.gac.passengercar.bean;

import android.text.TextUtils;

import com.quarero.gac.passengercar.utils.CalendarUtils;

import java.math.BigDecimal;

/**
 * Not Parcelable. The nested types are non-static inner classes, so an OrderCost, OrderVehicle or
 * location object can only be created through an existing instance of this class, for example
 * outer.new OrderCost().
 */
public class ShortLeaseCarOperateBean {

    private String no;
    /**
     * Compared against the codes ALLOCATED and PICK_UP by isAllocated and isPickUp. A null or any
     * other value makes both checks false.
     */
    private String status;
    private String pickUpTime;
    private String returnTime;
    /**
     * Separate from OrderLocationReturn.bookReturnTime. getBookReturnTimeStr reads only this outer
     * copy and expects it to hold a whole number that Long.parseLong accepts.
     */
    private String bookReturnTime;
    private String bookPickUpTime;
    private String createdDate;
    private String timestamp;
    private int pickUpMinutes;
    /**
     * A signed minute count that drives the return-time helpers. A positive value makes
     * isOutReturnTime true, values from -59 to -1 make showReturnTimeTips true, and its size feeds
     * getReturnTimeText.
     */
    private int returnMinutes;
    private String seriesPic;
    private String cityCode;
    private int bookPaidMinute;
    private int returnPaidMinutes;
    /**
     * Checked against BOOK_PAID and BOOK_UNPAID. Any other value, including null, leaves both
     * isBookPaid and isBookUnPaid false.
     */
    private String paymentStatus;
    private OrderCost orderCost;
    private OrderVehicle orderVehicle;
    private OrderLocationReturn orderLocationReturn;
    private OrderLocationPickUp orderLocationPickUp;

    /**
     * Returns an empty string when bookReturnTime is null or empty. Otherwise it parses the value
     * as a long and formats it with CalendarUtils format type 14.
     */
    public String getBookReturnTimeStr() {
        String bookReturnTimeStr = "";
        try {
            if (!TextUtils.isEmpty(bookReturnTime)) {
                bookReturnTimeStr = CalendarUtils.formatByType(Long.parseLong(bookReturnTime), 14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookReturnTimeStr;
    }

    /**
     * Putting the constant first means a null paymentStatus returns false instead of throwing.
     */
    public boolean isBookPaid() {
        return "BOOK_PAID".equals(paymentStatus);
    }

    public boolean isBookUnPaid() {
        return "BOOK_UNPAID".equals(paymentStatus);
    }

    /**
     * Zero counts as not overdue; only strictly positive minute counts do.
     */
    public boolean isOutReturnTime() {
        return returnMinutes > 0;
    }

    /**
     * This is an exact, case-sensitive code comparison, and a null status yields false.
     */
    public boolean isAllocated() {
        return "ALLOCATED".equals(status);
    }

    public boolean isPickUp() {
        return "PICK_UP".equals(status);
    }

    /**
     * True only for -59 through -1. For example, -30 gives true, while -60, 0 and any positive
     * value give false.
     */
    public boolean showReturnTimeTips(){
        return -60 < returnMinutes && returnMinutes < 0;
    }

    /**
     * Builds the text from returnMinutes alone. Positive values take the overdue branch, and zero
     * or negative values take the countdown branch.
     */
    public String getReturnTimeText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (isOutReturnTime()) {
            // The overdue value is split into whole hours and leftover minutes, and the minutes
            // are always appended. For example, 125 gives "超时2小时5分钟", 45 gives "超时45分钟", and 60
            // gives "超时1小时0分钟".
            int hour = returnMinutes / 60;
            int minute = returnMinutes % 60;
            stringBuilder.append("超时");
            if (hour > 0) {
                stringBuilder.append(hour).append("小时");
            }
            stringBuilder.append(minute).append("分钟");
        } else {
            // Negates the count and keeps only the remainder below 60. For example, -30 gives
            // "30分钟后还车", -90 also gives "30分钟后还车", and 0 gives "0分钟后还车".
            int minute = (-returnMinutes) % 60;
            stringBuilder.append(minute).append("分钟后还车");
        }
        return stringBuilder.toString();
    }

    public int getBookPaidMinute() {
        return bookPaidMinute;
    }

    public String getBookPickUpTime() {
        return bookPickUpTime;
    }

    public String getBookReturnTime() {
        return bookReturnTime;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getNo() {
        return no;
    }

    public OrderCost getOrderCost() {
        return orderCost;
    }

    public OrderLocationPickUp getOrderLocationPickUp() {
        return orderLocationPickUp;
    }

    public OrderLocationReturn getOrderLocationReturn() {
        return orderLocationReturn;
    }

    public OrderVehicle getOrderVehicle() {
        return orderVehicle;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public int getPickUpMinutes() {
        return pickUpMinutes;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public int getReturnMinutes() {
        return returnMinutes;
    }

    public int getReturnPaidMinutes() {
        return returnPaidMinutes;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getSeriesPic() {
        return seriesPic;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setBookPaidMinute(int bookPaidMinute) {
        this.bookPaidMinute = bookPaidMinute;
    }

    public void setBookPickUpTime(String bookPickUpTime) {
        this.bookPickUpTime = bookPickUpTime;
    }

    public void setBookReturnTime(String bookReturnTime) {
        this.bookReturnTime = bookReturnTime;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOrderCost(OrderCost orderCost) {
        this.orderCost = orderCost;
    }

    public void setOrderLocationPickUp(OrderLocationPickUp orderLocationPickUp) {
        this.orderLocationPickUp = orderLocationPickUp;
    }

    public void setOrderLocationReturn(OrderLocationReturn orderLocationReturn) {
        this.orderLocationReturn = orderLocationReturn;
    }

    public void setOrderVehicle(OrderVehicle orderVehicle) {
        this.orderVehicle = orderVehicle;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPickUpMinutes(int pickUpMinutes) {
        this.pickUpMinutes = pickUpMinutes;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setReturnMinutes(int returnMinutes) {
        this.returnMinutes = returnMinutes;
    }

    public void setReturnPaidMinutes(int returnPaidMinutes) {
        this.returnPaidMinutes = returnPaidMinutes;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setSeriesPic(String seriesPic) {
        this.seriesPic = seriesPic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Six integer cost components held exactly as set. No total, discount arithmetic or unit
     * conversion happens here.
     */
    public class OrderCost {

        private int basePriceCost;
        private int serviceChargeCost;
        private int energyCost;
        private int guaranteeCost;
        private int couponDeductibleCost;
        private int packageCost;

        public int getBasePriceCost() {
            return basePriceCost;
        }

        public int getCouponDeductibleCost() {
            return couponDeductibleCost;
        }

        public int getEnergyCost() {
            return energyCost;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public int getPackageCost() {
            return packageCost;
        }

        public int getServiceChargeCost() {
            return serviceChargeCost;
        }

        public void setBasePriceCost(int basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public void setCouponDeductibleCost(int couponDeductibleCost) {
            this.couponDeductibleCost = couponDeductibleCost;
        }

        public void setEnergyCost(int energyCost) {
            this.energyCost = energyCost;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setPackageCost(int packageCost) {
            this.packageCost = packageCost;
        }

        public void setServiceChargeCost(int serviceChargeCost) {
            this.serviceChargeCost = serviceChargeCost;
        }
    }

    /**
     * Vehicle details, with coordinates kept as strings. currentEnergyPercent is the only int, and
     * vehicleDynamicModel feeds isOil and the model title.
     */
    public class OrderVehicle {

        private String vin;
        private String surplusMileage;
        private String modelName;
        private String seriesPic;
        private String seriesName;
        private String vehicleDynamicModel;
        private String vehiclePic;
        private String joinName;
        private String vehicleSeat;
        private String seriesCode;
        private String modelCode;
        private String latitude;
        private String plateLicenseNo;
        private String modelPic;
        private int currentEnergyPercent;
        private String vehicleGearBox;
        private String longitude;

        /**
         * A null latitude maps to 0. Otherwise the string is parsed through BigDecimal, so "12.5"
         * gives 12.5, while an empty or non-numeric string throws NumberFormatException to the
         * caller.
         */
        public double getDoubleLatitude() {
            return latitude == null ? 0 : new BigDecimal(latitude).doubleValue();
        }

        /**
         * Follows the same rule for longitude. A vehicle with neither coordinate set therefore
         * reads as (0, 0) rather than failing.
         */
        public double getDoubleLongitude() {
            return longitude == null ? 0 : new BigDecimal(longitude).doubleValue();
        }

        /**
         * An exact, case-sensitive match on "OIL". A null or any other value, "oil" included,
         * counts as not oil.
         */
        public boolean isOil() {
            return "OIL".equals(vehicleDynamicModel);
        }

        /**
         * Plain string concatenation, so a null part shows up as the text "null". For example,
         * seriesName "A", modelName "B" and vehicleSeat "5" give "A B | 5座".
         */
        public String getBrandTitle() {
            return seriesName + " " + modelName + " | " + vehicleSeat + "座";
        }

        /**
         * Picks "油车" when isOil is true and "电动车" for every other value, then appends the gearbox
         * text followed by "挡". For example, "OIL" with vehicleGearBox "X" gives "油车 | X挡".
         */
        public String getCarModelTitle() {
            return (isOil() ? "油车" : "电动车") + " | " + vehicleGearBox + "挡";
        }

        public int getCurrentEnergyPercent() {
            return currentEnergyPercent;
        }

        public String getJoinName() {
            return joinName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getModelCode() {
            return modelCode;
        }

        public String getModelName() {
            return modelName;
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

        public String getSurplusMileage() {
            return surplusMileage;
        }

        public String getVehicleDynamicModel() {
            return vehicleDynamicModel;
        }

        public String getVehicleGearBox() {
            return vehicleGearBox;
        }

        public String getVehiclePic() {
            return vehiclePic;
        }

        public String getVehicleSeat() {
            return vehicleSeat;
        }

        public String getVin() {
            return vin;
        }

        public void setCurrentEnergyPercent(int currentEnergyPercent) {
            this.currentEnergyPercent = currentEnergyPercent;
        }

        public void setJoinName(String joinName) {
            this.joinName = joinName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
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

        public void setSurplusMileage(String surplusMileage) {
            this.surplusMileage = surplusMileage;
        }

        public void setVehicleDynamicModel(String vehicleDynamicModel) {
            this.vehicleDynamicModel = vehicleDynamicModel;
        }

        public void setVehicleGearBox(String vehicleGearBox) {
            this.vehicleGearBox = vehicleGearBox;
        }

        public void setVehiclePic(String vehiclePic) {
            this.vehiclePic = vehiclePic;
        }

        public void setVehicleSeat(String vehicleSeat) {
            this.vehicleSeat = vehicleSeat;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * Holds the return-side location. Its returnTime and bookReturnTime are distinct from the
     * outer fields with the same names, and nothing in this class copies values between them.
     */
    public class OrderLocationReturn {

        private String locationName;
        private String longitude;
        private String latitude;
        private String locationAddress;
        private String returnTime;
        private String bookReturnTime;
        private String cityName;

        /**
         * Parses like OrderVehicle: a null coordinate gives 0, and malformed text throws
         * NumberFormatException.
         */
        public double getDoubleLatitude() {
            return latitude == null ? 0 : new BigDecimal(latitude).doubleValue();
        }

        public double getDoubleLongitude() {
            return longitude == null ? 0 : new BigDecimal(longitude).doubleValue();
        }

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

        public String getLocationName() {
            return locationName;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getReturnTime() {
            return returnTime;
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

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }
    }

    /**
     * Mirrors OrderLocationReturn for the pick-up side. Its pickUpTime and bookPickUpTime are
     * likewise independent of the outer fields with those names.
     */
    public class OrderLocationPickUp {

        private String locationName;
        private String longitude;
        private String latitude;
        private String locationAddress;
        private String pickUpTime;
        private String bookPickUpTime;
        private String cityName;

        /**
         * Uses the same coordinate rule as the other nested types: a null coordinate gives 0,
         * "12.5" gives 12.5, and empty or non-numeric text throws.
         */
        public double getDoubleLatitude() {
            return latitude == null ? 0 : new BigDecimal(latitude).doubleValue();
        }

        public double getDoubleLongitude() {
            return longitude == null ? 0 : new BigDecimal(longitude).doubleValue();
        }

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

        public String getLocationName() {
            return locationName;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPickUpTime() {
            return pickUpTime;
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

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }
    }
}
