/*
 * Holds one rental order record: its timestamps, status strings, vehicle, pick-up and return
 * locations, and several cost sections, each a nested static class filled through setters. The
 * list builders turn one cost section into Item rows of label, numeric value and optional info
 * text, for callers to display in order. Every builder starts from a fresh empty list, so a null
 * section yields an empty list and never null. Where a row gets a value, it is the section's int
 * widened to double through BigDecimal with no scaling, while info text passes amounts through
 * MoneyUtils.toYuanString. Builders wrapped in try/catch print the stack trace and return whatever
 * rows were added before the failure.
 */
package com.quarero.gac.passengercar.bean;

import android.text.TextUtils;

import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fields get only Java defaults: the longs and ints start at 0, and the strings and nested
 * sections start at null. Only the builders and getCreateTimeStr read fields for anything more
 * than returning them, and nothing here checks that the values agree with one another.
 */
public class DzHistoryOrderModel {

    private String cityCode;
    /**
     * Read by getCreateTimeStr as milliseconds since the epoch, the unit the Date constructor
     * expects.
     */
    private long createdDate;
    private int enrolleeId;
    private String evaluationStatus;
    /**
     * Plain int identifier with no range check; 0 means either unset or a real 0, since nothing
     * here tells them apart.
     */
    private int id;
    private String no;
    private String paymentStatus;
    private long pickUpTime;
    private long returnTime;
    private String status;
    /**
     * These two booking times, like pickUpTime and returnTime above, also exist inside
     * OrderLocationPickUp and OrderLocationReturn. Nothing in this class copies between the two
     * copies, so they can differ.
     */
    private long bookPickUpTime;
    private long bookReturnTime;
    /**
     * Only four sections feed the builders of this class: orderExtraCost, orderOnWayCost,
     * orderRefund and orderNeedRefund. The others are only stored and returned, apart from
     * orderBookCost, which builds its own rows.
     */
    private OrderLocationReturn orderLocationReturn;
    private OrderVehicle orderVehicle;
    private OrderNeedRefund orderNeedRefund;
    private OrderRefund orderRefund;
    /**
     * Stored and returned as is; no method of this class reads the totals inside it.
     */
    private OrderSummaryCost orderSummaryCost;//订单合计费用
    private OrderOnWayCost orderOnWayCost;//中途订单费用
    /**
     * Shared by three builders that each read a different subset: guarantee rows, one rental row,
     * and four energy, parking and deduction rows.
     */
    private OrderExtraCost orderExtraCost;//补缴费用
    private OrderLocationPickUp orderLocationPickUp;
    private OrderBookCost orderBookCost;

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
     * threads, since SimpleDateFormat keeps mutable state. The formatter uses the JVM default time
     * zone. With createdDate still 0 and the zone at UTC+8, the result is "1970-01-01 08:00:00"
     * rather than an empty string. The catch only turns a formatting exception into "".
     */
    public String getCreateTimeStr() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(createdDate));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * One display row. name is the label, value the amount and info an optional detail text. The
     * fields are public and mutable. info stays null unless a builder sets it, and that only
     * happens for guarantee and calendar rows. Calendar rows never set value, so it stays 0.0.
     */
    public static class Item {
        public String name;
        /**
         * Copied exactly from an int source. new BigDecimal(int) is exact and every int fits a
         * double exactly, so a cost of 1500 becomes 1500.0 with no unit change.
         */
        public double value;
        public String info;
    }

    /**
     * Emits one row per entry of orderExtraCost.orderGuarantees, in list order. A null section or
     * null list gives an empty result. A null entry throws NullPointerException inside the try, so
     * the rows built for earlier entries are returned and the rest are dropped.
     */
    public List<Item> getItemFromOrderExtraCost() {
        List<Item> items = new ArrayList<>();
        try {
            if (orderExtraCost != null) {
                if (orderExtraCost.orderGuarantees != null) {
                    for (OrderExtraCost.OrderGuarantees guarantees : orderExtraCost.orderGuarantees) {
                        Item item = new Item();
                        item.name = guarantees.guaranteeName;
                        item.value = new BigDecimal(guarantees.guaranteeCost).doubleValue();
                        // guaranteeCount is a double in this section, so string concatenation
                        // prints it with a decimal part. A count of 2 gives the toYuanString text
                        // of guaranteeAmount followed by "*2.0天".
                        item.info = MoneyUtils.toYuanString(guarantees.guaranteeAmount) + "*" + guarantees.guaranteeCount + "天";
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 中途费用
     */
    public List<Item> getItemFromOnWayCost() {
        // Emits three rows per detail entry, always in the order guarantee, overtime rental, then
        // deduction. Two entries give six rows, with the same three labels repeated and no
        // subtotal. Unlike most builders here there is no try/catch, so an exception inside the
        // loop, such as a null entry, reaches the caller.
        List<Item> items = new ArrayList<>();
        if (orderOnWayCost != null && orderOnWayCost.getOrderOnWayCost() != null) {
            // Inside this loop the name orderExtraCost is the detail item, shadowing the field of
            // the same name. Every read in the loop body comes from OrderOnWayDetailItem, not from
            // the extra-cost section.
            for (OrderOnWayCost.OrderOnWayDetailItem orderExtraCost : orderOnWayCost.getOrderOnWayCost()) {
                Item item = new Item();
                item.name = "基础保障";
                item.value = new BigDecimal(orderExtraCost.guaranteeCost).doubleValue();
                items.add(item);
                // A new Item is needed for each row because the list keeps references. Reusing the
                // previous object would turn all three rows into the last value written.
                item = new Item();
                item.name = "超时补缴租赁费";
                item.value = new BigDecimal(orderExtraCost.orderRentalCost).doubleValue();
                items.add(item);
                item = new Item();
                item.name = "摩豆抵扣金额";
                item.value = new BigDecimal(orderExtraCost.useAccountAmount).doubleValue();
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 首次增加费用
     */
    public List<Item> getItemFristOrderCost() {
        // Gives at most one row, the overtime rental amount from orderExtraCost.orderRentalCost.
        // When the section exists but that field was never set, the row is still added, with value
        // 0.0. A null section gives an empty list.
        List<Item> items = new ArrayList<>();
        if (orderExtraCost != null) {
            Item item = new Item();
            item.name = "超时补缴租赁费";
            item.value = new BigDecimal(orderExtraCost.orderRentalCost).doubleValue();
            items.add(item);
        }
        return items;
    }

    /**
     * 底部收取费用
     */
    public List<Item> getItemBottomOrderCost() {
        // Gives four rows when orderExtraCost is present, in this fixed order: energy top-up,
        // energy service fee, parking fee, then the deduction amount. Rows are added even when an
        // amount is 0, so the count is always 0 or 4.
        List<Item> items = new ArrayList<>();
        try {
            if (orderExtraCost != null) {
                Item item = new Item();
                // isOil is a case-sensitive exact match. A null energyType, or "oil" in lower
                // case, selects the electric labels.
                item.name = isOil(orderExtraCost.energyType) ? "补缴油费" : "补缴电费";
                item.value = new BigDecimal(orderExtraCost.energyCost).doubleValue();
                items.add(item);
                item = new Item();
                // energyType is tested again, but nothing changes it between the two calls, so
                // both labels always name the same energy kind.
                item.name = isOil(orderExtraCost.energyType) ? "加油服务费" : "充电服务费";
                item.value = new BigDecimal(orderExtraCost.energyServiceCost).doubleValue();
                items.add(item);
                item = new Item();
                item.name = "停车费";
                item.value = new BigDecimal(orderExtraCost.exceedParkingAmount).doubleValue();
                items.add(item);
                // The deduction row reads useAccountAmount directly. Its value is not negated or
                // subtracted from the rows above, so any netting is up to the caller.
                item = new Item();
                item.name = "摩豆抵扣金额";
                item.value = new BigDecimal(orderExtraCost.useAccountAmount).doubleValue();
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Builds the refund breakdown in this fixed order: rental refund, one row per guarantee,
     * energy top-up, energy service fee, parking fee, then returned account amount. With n
     * guarantees the list has 5 + n rows; two guarantees give seven.
     */
    public List<Item> getItemFromOrderRefund() {
        List<Item> items = new ArrayList<>();
        try {
            if (orderRefund != null) {
                Item item = new Item();
                item.name = "退还车辆租赁费";
                item.value = new BigDecimal(orderRefund.orderRentalCost).doubleValue();
                items.add(item);
                // A null guarantee list skips only the guarantee rows. The energy, parking and
                // account rows after it are still added.
                if (orderRefund.orderGuarantees != null) {
                    for (OrderRefund.OrderGuarantees guarantees : orderRefund.orderGuarantees) {
                        item = new Item();
                        item.name = guarantees.guaranteeName;
                        item.value = new BigDecimal(guarantees.guaranteeCost).doubleValue();
                        // Same info format as the extra-cost guarantees. guaranteeCount is a
                        // double here, so a count of 3 prints as "*3.0天".
                        item.info = MoneyUtils.toYuanString(guarantees.guaranteeAmount) + "*" + guarantees.guaranteeCount + "天";
                        items.add(item);
                    }
                }
                // The rows after the guarantee loop keep the same order as in
                // getItemBottomOrderCost, so the two breakdowns line up row for row apart from the
                // leading rental and guarantee rows.
                item = new Item();
                item.name = isOil(orderRefund.energyType) ? "补缴油费" : "补缴电费";
                item.value = new BigDecimal(orderRefund.energyCost).doubleValue();
                items.add(item);
                item = new Item();
                item.name = isOil(orderRefund.energyType) ? "加油服务费" : "充电服务费";
                item.value = new BigDecimal(orderRefund.energyServiceCost).doubleValue();
                items.add(item);
                item = new Item();
                item.name = "停车费";
                item.value = new BigDecimal(orderRefund.exceedParkingAmount).doubleValue();
                items.add(item);
                item = new Item();
                // Uses a label of its own for useAccountAmount, distinct from the deduction label
                // in the extra-cost builders, even though the field has the same name.
                item.name = "退还摩豆";
                item.value = new BigDecimal(orderRefund.useAccountAmount).doubleValue();
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Mirrors getItemFromOrderRefund but stops after the parking row, giving 4 + n rows for n
     * guarantees. OrderNeedRefund.useAccountAmount is never read here, so no account row appears
     * in this breakdown.
     */
    public List<Item> getItemFromOrderNeedRefund() {
        List<Item> items = new ArrayList<>();
        try {
            if (orderNeedRefund != null) {
                Item item = new Item();
                item.name = "退还车辆租赁费";
                item.value = new BigDecimal(orderNeedRefund.orderRentalCost).doubleValue();
                items.add(item);
                // As in the refund builder, a null list skips only the guarantee rows.
                if (orderNeedRefund.orderGuarantees != null) {
                    for (OrderNeedRefund.OrderGuarantees guarantees : orderNeedRefund.orderGuarantees) {
                        item = new Item();
                        item.name = guarantees.guaranteeName;
                        item.value = new BigDecimal(guarantees.guaranteeCost).doubleValue();
                        item.info = MoneyUtils.toYuanString(guarantees.guaranteeAmount) + "*" + guarantees.guaranteeCount + "天";
                        items.add(item);
                    }
                }
                item = new Item();
                // Energy labels follow the same exact "OIL" match as the other builders.
                item.name = isOil(orderNeedRefund.energyType) ? "补缴油费" : "补缴电费";
                item.value = new BigDecimal(orderNeedRefund.energyCost).doubleValue();
                items.add(item);
                item = new Item();
                item.name = isOil(orderNeedRefund.energyType) ? "加油服务费" : "充电服务费";
                item.value = new BigDecimal(orderNeedRefund.energyServiceCost).doubleValue();
                items.add(item);
                item = new Item();
                item.name = "停车费";
                item.value = new BigDecimal(orderNeedRefund.exceedParkingAmount).doubleValue();
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Putting the constant first makes the check null-tolerant: a null energyType returns false
     * instead of throwing. The result is autoboxed, so it is never null, and the ternaries that
     * call it unbox it safely.
     */
    public Boolean isOil(String energyType) {
        return "OIL".equals(energyType);
    }

    public long getBookPickUpTime() {
        return bookPickUpTime;
    }

    public long getBookReturnTime() {
        return bookReturnTime;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Raw milliseconds; getCreateTimeStr gives the formatted text.
     */
    public long getCreatedDate() {
        return createdDate;
    }

    public int getEnrolleeId() {
        return enrolleeId;
    }

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public int getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    /**
     * The section getters return the held object itself, so changes a caller makes to it show up
     * in later builder output.
     */
    public OrderBookCost getOrderBookCost() {
        return orderBookCost;
    }

    public OrderExtraCost getOrderExtraCost() {
        return orderExtraCost;
    }

    public OrderLocationPickUp getOrderLocationPickUp() {
        return orderLocationPickUp;
    }

    public OrderLocationReturn getOrderLocationReturn() {
        return orderLocationReturn;
    }

    public OrderNeedRefund getOrderNeedRefund() {
        return orderNeedRefund;
    }

    public OrderOnWayCost getOrderOnWayCost() {
        return orderOnWayCost;
    }

    public OrderRefund getOrderRefund() {
        return orderRefund;
    }

    public OrderSummaryCost getOrderSummaryCost() {
        return orderSummaryCost;
    }

    public OrderVehicle getOrderVehicle() {
        return orderVehicle;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public long getPickUpTime() {
        return pickUpTime;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public String getStatus() {
        return status;
    }

    public void setBookPickUpTime(long bookPickUpTime) {
        this.bookPickUpTime = bookPickUpTime;
    }

    public void setBookReturnTime(long bookReturnTime) {
        this.bookReturnTime = bookReturnTime;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Changing this value changes what getCreateTimeStr prints on its next call; nothing is
     * cached.
     */
    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOrderBookCost(OrderBookCost orderBookCost) {
        this.orderBookCost = orderBookCost;
    }

    /**
     * Builders read the field on each call, so after replacing or nulling this section, the next
     * call of any of the three extra-cost builders reflects the change at once.
     */
    public void setOrderExtraCost(OrderExtraCost orderExtraCost) {
        this.orderExtraCost = orderExtraCost;
    }

    public void setOrderLocationPickUp(OrderLocationPickUp orderLocationPickUp) {
        this.orderLocationPickUp = orderLocationPickUp;
    }

    public void setOrderLocationReturn(OrderLocationReturn orderLocationReturn) {
        this.orderLocationReturn = orderLocationReturn;
    }

    /**
     * Setting null makes getItemFromOrderNeedRefund return an empty list.
     */
    public void setOrderNeedRefund(OrderNeedRefund orderNeedRefund) {
        this.orderNeedRefund = orderNeedRefund;
    }

    /**
     * Setting null, or a section whose detail list is null, makes getItemFromOnWayCost return an
     * empty list.
     */
    public void setOrderOnWayCost(OrderOnWayCost orderOnWayCost) {
        this.orderOnWayCost = orderOnWayCost;
    }

    /**
     * Setting null makes getItemFromOrderRefund return an empty list.
     */
    public void setOrderRefund(OrderRefund orderRefund) {
        this.orderRefund = orderRefund;
    }

    public void setOrderSummaryCost(OrderSummaryCost orderSummaryCost) {
        this.orderSummaryCost = orderSummaryCost;
    }

    public void setOrderVehicle(OrderVehicle orderVehicle) {
        this.orderVehicle = orderVehicle;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPickUpTime(long pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Plain holder for the return location. No method here parses its coordinates or compares its
     * times with the order-level ones.
     */
    public static class OrderLocationReturn {
        private long bookReturnTime;
        private String cityName;
        /**
         * Coordinates are kept as text. Any numeric parsing happens outside this class, and a
         * malformed value is never detected here.
         */
        private String latitude;
        private String locationAddress;
        private String locationName;
        private String longitude;
        /**
         * Kept separately from bookReturnTime, so a caller that needs both the booked and the
         * actual time reads both fields.
         */
        private long returnTime;

        public long getBookReturnTime() {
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

        public long getReturnTime() {
            return returnTime;
        }

        public void setBookReturnTime(long bookReturnTime) {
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

        public void setReturnTime(long returnTime) {
            this.returnTime = returnTime;
        }
    }

    /**
     * Plain holder for the vehicle on the order. None of the builders reads it, and its fields are
     * returned exactly as set.
     */
    public static class OrderVehicle {
        /**
         * Stored as an int with no range check; nothing here keeps it between 0 and 100.
         */
        private int currentEnergyPercent;
        private String latitude;
        private String longitude;
        private String modelCode;
        private String modelName;
        private String modelPic;
        private String plateLicenseNo;
        private String seriesCode;
        private String seriesName;
        private String seriesPic;
        /**
         * Kept as text rather than a number, so callers do any numeric handling themselves.
         */
        private String surplusMileage;
        private String vehicleDynamicModel;
        private String vehicleGearBox;
        private String vehiclePic;
        private String vehicleSeat;
        private String vin;

        public int getCurrentEnergyPercent() {
            return currentEnergyPercent;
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
     * Same field set as OrderRefund, but a separate class, so a change to one does not carry over
     * to the other. getItemFromOrderNeedRefund reads orderRentalCost, orderGuarantees, energyType,
     * energyCost, energyServiceCost and exceedParkingAmount.
     */
    public static class OrderNeedRefund {
        /**
         * allCost and the other totals not listed in the class comment are only stored; no builder
         * compares them with the sum of the rows.
         */
        private int allCost;
        private int basePriceCost;
        private int cancelCost;
        private int energyCost;
        private int energyServiceCost;
        /**
         * Compared with "OIL" by isOil; any other value, null included, is treated as electric.
         */
        private String energyType;
        private int exceedParkingAmount;
        private int guaranteeCost;
        /**
         * Null and empty lists both produce no guarantee rows, and the other rows of the breakdown
         * are unaffected.
         */
        private List<OrderGuarantees> orderGuarantees;
        private int orderRentalCost;
        private int packageCost;
        private int serviceChargeCost;
        private int useAccountAmount;

        public int getAllCost() {
            return allCost;
        }

        public int getBasePriceCost() {
            return basePriceCost;
        }

        public int getCancelCost() {
            return cancelCost;
        }

        public int getEnergyCost() {
            return energyCost;
        }

        public int getEnergyServiceCost() {
            return energyServiceCost;
        }

        public String getEnergyType() {
            return energyType;
        }

        public int getExceedParkingAmount() {
            return exceedParkingAmount;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public List<OrderGuarantees> getOrderGuarantees() {
            return orderGuarantees;
        }

        public int getOrderRentalCost() {
            return orderRentalCost;
        }

        public int getPackageCost() {
            return packageCost;
        }

        public int getServiceChargeCost() {
            return serviceChargeCost;
        }

        public int getUseAccountAmount() {
            return useAccountAmount;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }

        public void setBasePriceCost(int basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public void setCancelCost(int cancelCost) {
            this.cancelCost = cancelCost;
        }

        public void setEnergyCost(int energyCost) {
            this.energyCost = energyCost;
        }

        public void setEnergyServiceCost(int energyServiceCost) {
            this.energyServiceCost = energyServiceCost;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public void setExceedParkingAmount(int exceedParkingAmount) {
            this.exceedParkingAmount = exceedParkingAmount;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setOrderGuarantees(List<OrderGuarantees> orderGuarantees) {
            this.orderGuarantees = orderGuarantees;
        }

        public void setOrderRentalCost(int orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        public void setPackageCost(int packageCost) {
            this.packageCost = packageCost;
        }

        public void setServiceChargeCost(int serviceChargeCost) {
            this.serviceChargeCost = serviceChargeCost;
        }

        public void setUseAccountAmount(int useAccountAmount) {
            this.useAccountAmount = useAccountAmount;
        }

        /**
         * Shares its simple name with three other OrderGuarantees classes in this file, but they
         * are distinct types. Code that needs this one must qualify it as
         * OrderNeedRefund.OrderGuarantees.
         */
        public static class OrderGuarantees {
            private int deviationGuaranteeCost;
            private int guaranteeAmount;
            private int guaranteeCost;
            /**
             * A double, unlike the int count in OrderBookCost.OrderGuarantees, which is why the
             * builder's info text shows a decimal part here.
             */
            private double guaranteeCount;
            private String guaranteeId;
            private String guaranteeName;
            /**
             * deviationGuaranteeCost, guaranteeId, isMust and remark are stored only; no builder
             * in this class reads them.
             */
            private boolean isMust;
            private String remark;

            public int getDeviationGuaranteeCost() {
                return deviationGuaranteeCost;
            }

            public int getGuaranteeAmount() {
                return guaranteeAmount;
            }

            public int getGuaranteeCost() {
                return guaranteeCost;
            }

            public double getGuaranteeCount() {
                return guaranteeCount;
            }

            public String getGuaranteeId() {
                return guaranteeId;
            }

            public String getGuaranteeName() {
                return guaranteeName;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * The boolean field is named isMust, so its accessors are isIsMust and setIsMust.
             * Renaming either could break any name-based mapping that relies on them.
             */
            public boolean isIsMust() {
                return isMust;
            }

            public void setDeviationGuaranteeCost(int deviationGuaranteeCost) {
                this.deviationGuaranteeCost = deviationGuaranteeCost;
            }

            public void setGuaranteeAmount(int guaranteeAmount) {
                this.guaranteeAmount = guaranteeAmount;
            }

            public void setGuaranteeCost(int guaranteeCost) {
                this.guaranteeCost = guaranteeCost;
            }

            public void setGuaranteeCount(double guaranteeCount) {
                this.guaranteeCount = guaranteeCount;
            }

            public void setGuaranteeId(String guaranteeId) {
                this.guaranteeId = guaranteeId;
            }

            public void setGuaranteeName(String guaranteeName) {
                this.guaranteeName = guaranteeName;
            }

            public void setIsMust(boolean isMust) {
                this.isMust = isMust;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }

    /**
     * Same shape as OrderNeedRefund. getItemFromOrderRefund reads every field OrderNeedRefund's
     * builder reads, plus useAccountAmount for the final returned-amount row.
     */
    public static class OrderRefund {
        private int allCost;
        private int basePriceCost;
        private int cancelCost;
        private int energyCost;
        private int energyServiceCost;
        private String energyType;
        private int exceedParkingAmount;
        private int guaranteeCost;
        private List<OrderGuarantees> orderGuarantees;
        private int orderRentalCost;
        private int packageCost;
        private int serviceChargeCost;
        /**
         * Read only by getItemFromOrderRefund, as its last row.
         */
        private int useAccountAmount;

        public int getAllCost() {
            return allCost;
        }

        public int getBasePriceCost() {
            return basePriceCost;
        }

        public int getCancelCost() {
            return cancelCost;
        }

        public int getEnergyCost() {
            return energyCost;
        }

        public int getEnergyServiceCost() {
            return energyServiceCost;
        }

        public String getEnergyType() {
            return energyType;
        }

        public int getExceedParkingAmount() {
            return exceedParkingAmount;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public List<OrderGuarantees> getOrderGuarantees() {
            return orderGuarantees;
        }

        public int getOrderRentalCost() {
            return orderRentalCost;
        }

        public int getPackageCost() {
            return packageCost;
        }

        public int getServiceChargeCost() {
            return serviceChargeCost;
        }

        public int getUseAccountAmount() {
            return useAccountAmount;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }

        public void setBasePriceCost(int basePriceCost) {
            this.basePriceCost = basePriceCost;
        }

        public void setCancelCost(int cancelCost) {
            this.cancelCost = cancelCost;
        }

        public void setEnergyCost(int energyCost) {
            this.energyCost = energyCost;
        }

        public void setEnergyServiceCost(int energyServiceCost) {
            this.energyServiceCost = energyServiceCost;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public void setExceedParkingAmount(int exceedParkingAmount) {
            this.exceedParkingAmount = exceedParkingAmount;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setOrderGuarantees(List<OrderGuarantees> orderGuarantees) {
            this.orderGuarantees = orderGuarantees;
        }

        public void setOrderRentalCost(int orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        public void setPackageCost(int packageCost) {
            this.packageCost = packageCost;
        }

        public void setServiceChargeCost(int serviceChargeCost) {
            this.serviceChargeCost = serviceChargeCost;
        }

        public void setUseAccountAmount(int useAccountAmount) {
            this.useAccountAmount = useAccountAmount;
        }

        /**
         * Distinct type from the other OrderGuarantees classes despite the shared simple name; its
         * guaranteeCount is a double as well.
         */
        public static class OrderGuarantees {
            private int deviationGuaranteeCost;
            private int guaranteeAmount;
            private int guaranteeCost;
            /**
             * Concatenated as a double in the refund info text, so a count of 1 prints as "*1.0天".
             */
            private double guaranteeCount;
            private String guaranteeId;
            private String guaranteeName;
            private boolean isMust;
            private String remark;

            public int getDeviationGuaranteeCost() {
                return deviationGuaranteeCost;
            }

            public int getGuaranteeAmount() {
                return guaranteeAmount;
            }

            public int getGuaranteeCost() {
                return guaranteeCost;
            }

            public double getGuaranteeCount() {
                return guaranteeCount;
            }

            public String getGuaranteeId() {
                return guaranteeId;
            }

            public String getGuaranteeName() {
                return guaranteeName;
            }

            public String getRemark() {
                return remark;
            }

            public boolean isIsMust() {
                return isMust;
            }

            public void setDeviationGuaranteeCost(int deviationGuaranteeCost) {
                this.deviationGuaranteeCost = deviationGuaranteeCost;
            }

            public void setGuaranteeAmount(int guaranteeAmount) {
                this.guaranteeAmount = guaranteeAmount;
            }

            public void setGuaranteeCost(int guaranteeCost) {
                this.guaranteeCost = guaranteeCost;
            }

            public void setGuaranteeCount(double guaranteeCount) {
                this.guaranteeCount = guaranteeCount;
            }

            public void setGuaranteeId(String guaranteeId) {
                this.guaranteeId = guaranteeId;
            }

            public void setGuaranteeName(String guaranteeName) {
                this.guaranteeName = guaranteeName;
            }

            public void setIsMust(boolean isMust) {
                this.isMust = isMust;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }

    /**
     * Five order-level totals that are only stored and returned. Nothing in this class derives
     * them or checks that, for example, allCost equals paidCost plus unpaidCost.
     */
    public static class OrderSummaryCost {
        private int allCost;
        private int needRefundCost;
        private int paidCost;
        private int refundCost;
        private int unpaidCost;

        public int getAllCost() {
            return allCost;
        }

        public int getNeedRefundCost() {
            return needRefundCost;
        }

        public int getPaidCost() {
            return paidCost;
        }

        public int getRefundCost() {
            return refundCost;
        }

        public int getUnpaidCost() {
            return unpaidCost;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }

        public void setNeedRefundCost(int needRefundCost) {
            this.needRefundCost = needRefundCost;
        }

        public void setPaidCost(int paidCost) {
            this.paidCost = paidCost;
        }

        public void setRefundCost(int refundCost) {
            this.refundCost = refundCost;
        }

        public void setUnpaidCost(int unpaidCost) {
            this.unpaidCost = unpaidCost;
        }
    }

    /**
     * A total plus a list of detail entries. getItemFromOnWayCost uses only the list, and allCost
     * is never compared with the sum of the entries.
     */
    public static class OrderOnWayCost {
        private int allCost;
        /**
         * Named like the outer field, so the outer builder reads it through
         * orderOnWayCost.getOrderOnWayCost().
         */
        private List<OrderOnWayDetailItem> orderOnWayCost;

        public int getAllCost() {
            return allCost;
        }

        public List<OrderOnWayDetailItem> getOrderOnWayCost() {
            return orderOnWayCost;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }

        public void setOrderOnWayCost(List<OrderOnWayDetailItem> orderOnWayCost) {
            this.orderOnWayCost = orderOnWayCost;
        }

        /**
         * Each entry's three ints become exactly three rows in getItemFromOnWayCost, always in the
         * order guarantee, rental, account amount.
         */
        public static class OrderOnWayDetailItem {
            private int guaranteeCost;
            private int orderRentalCost;
            private int useAccountAmount;

            public int getGuaranteeCost() {
                return guaranteeCost;
            }

            public int getOrderRentalCost() {
                return orderRentalCost;
            }

            public int getUseAccountAmount() {
                return useAccountAmount;
            }

            public void setGuaranteeCost(int guaranteeCost) {
                this.guaranteeCost = guaranteeCost;
            }

            public void setOrderRentalCost(int orderRentalCost) {
                this.orderRentalCost = orderRentalCost;
            }

            public void setUseAccountAmount(int useAccountAmount) {
                this.useAccountAmount = useAccountAmount;
            }
        }
    }

    /**
     * Booking-time cost section. It has its own row builders because only code inside this class
     * can name the private NewCaleder type used by its calendar list.
     */
    public static class OrderBookCost {
        private int activityDeductibleAmount;
        private String activityStrength;//活动优惠亮点
        private int allCost;
        /**
         * Text here, whereas OrderExtraCost stores couponDeductibleCost as an int, so the two
         * cannot be handled the same way without conversion.
         */
        private String couponDeductibleCost;
        private int guaranteeCost;
        private List<OrderGuarantees> orderGuarantees; // 保障费用信息
        private int orderRentalCost; // 订单租赁费用
        /**
         * The field name is plural, while its accessors are getOrderRentalCostCalendar and
         * setOrderRentalCostCalendar. Name-based mappings match on one or the other.
         */
        private List<NewCaleder> orderRentalCostCalendars; // 租赁费用日历
        private int useAccountAmount;

        /**
         * The null check sits outside the try and the loop inside it, so a null list gives an
         * empty result, and a null entry ends the loop while keeping the rows already added.
         */
        public List<Item> getItemFromOrderGuarantees() {
            List<Item> items = new ArrayList<>();
            if (orderGuarantees != null) {
                try {
                    for (OrderGuarantees guarantees : orderGuarantees) {
                        Item item = new Item();
                        item.name = guarantees.guaranteeName;
                        item.value = new BigDecimal(guarantees.guaranteeCost).doubleValue();
                        // guaranteeCount is an int in this class, so the text prints a whole
                        // number: a count of 3 gives "*3天", not "*3.0天" as in the other sections.
                        item.info = MoneyUtils.toYuanString(guarantees.guaranteeAmount) + "*" + guarantees.guaranteeCount + "天";
                        items.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return items;
        }

        /**
         * Emits one row per calendar day, in list order, and leaves value at its 0.0 default for
         * every row. The label comes from CalendarUtils.formatByType, and info comes from the
         * package name or the day's price.
         */
        public List<Item> getItemFromOrderRentalCostCalendar() {
            List<Item> items = new ArrayList<>();
            try {
                if (orderRentalCostCalendars != null) {
                    for (NewCaleder caleder : orderRentalCostCalendars) {
                        Item item = new Item();
                        // calendarDay must be a decimal string that Long.valueOf accepts. Null or
                        // non-numeric text throws NumberFormatException, which the catch below
                        // swallows, so the list keeps only the days before the bad one. The second
                        // argument selects a format inside CalendarUtils.
                        item.name = CalendarUtils.formatByType(Long.valueOf(caleder.getCalendarDay()), 10);
                        // TextUtils.isEmpty is true for null and for an empty string. In either
                        // case info becomes the toYuanString text of price followed by "*1天";
                        // otherwise the package name is shown as is, with no price.
                        item.info = TextUtils.isEmpty(caleder.getPackageName()) ? MoneyUtils.toYuanString(caleder.getPrice()) + "*1天" : caleder.getPackageName();
                        items.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return items;
        }

        public int getActivityDeductibleAmount() {
            return activityDeductibleAmount;
        }

        public String getActivityStrength() {
            return activityStrength;
        }

        public int getAllCost() {
            return allCost;
        }

        public String getCouponDeductibleCost() {
            return couponDeductibleCost;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public List<OrderGuarantees> getOrderGuarantees() {
            return orderGuarantees;
        }

        public int getOrderRentalCost() {
            return orderRentalCost;
        }

        /**
         * Returns the held list itself. Because NewCaleder is private, code outside OrderBookCost
         * cannot name the element type and can only work with the entries through this class.
         */
        public List<NewCaleder> getOrderRentalCostCalendar() {
            return orderRentalCostCalendars;
        }

        public int getUseAccountAmount() {
            return useAccountAmount;
        }

        public void setActivityDeductibleAmount(int activityDeductibleAmount) {
            this.activityDeductibleAmount = activityDeductibleAmount;
        }

        public void setActivityStrength(String activityStrength) {
            this.activityStrength = activityStrength;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
        }

        public void setCouponDeductibleCost(String couponDeductibleCost) {
            this.couponDeductibleCost = couponDeductibleCost;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setOrderGuarantees(List<OrderGuarantees> orderGuarantees) {
            this.orderGuarantees = orderGuarantees;
        }

        public void setOrderRentalCost(int orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        /**
         * Assigns the caller's list without copying, so later changes to that list show up in
         * getItemFromOrderRentalCostCalendar.
         */
        public void setOrderRentalCostCalendar(List<NewCaleder> rentalCostCalendar) {
            orderRentalCostCalendars = rentalCostCalendar;
        }

        public void setUseAccountAmount(int useAccountAmount) {
            this.useAccountAmount = useAccountAmount;
        }

        /**
         * Private and non-static, so every instance belongs to an enclosing OrderBookCost
         * instance, and only code inside OrderBookCost can name the type.
         * getItemFromOrderRentalCostCalendar reads all three fields.
         */
        private class NewCaleder {
            /**
             * Kept as text and converted to a long in the calendar builder.
             */
            private String calendarDay;
            private String packageName;
            /**
             * Used only when packageName is empty; otherwise the row shows the package name and
             * ignores the price.
             */
            private int price;

            public String getCalendarDay() {
                return calendarDay;
            }

            public String getPackageName() {
                return packageName;
            }

            public int getPrice() {
                return price;
            }

            public void setCalendarDay(String calendarDay) {
                this.calendarDay = calendarDay;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * Booking-time guarantee with only four fields. Unlike the other guarantee classes, its
         * count is an int.
         */
        public static class OrderGuarantees {
            private int guaranteeAmount; // 保障金额
            private int guaranteeCost; // 保障费用
            private int guaranteeCount; // 保障天数
            private String guaranteeName; //保障名称

            public int getGuaranteeAmount() {
                return guaranteeAmount;
            }

            public int getGuaranteeCost() {
                return guaranteeCost;
            }

            /**
             * Widens the int count to a double, while the setter still takes an int. The row
             * builder reads the field directly, so its text shows the int form.
             */
            public double getGuaranteeCount() {
                return guaranteeCount;
            }

            public String getGuaranteeName() {
                return guaranteeName;
            }

            public void setGuaranteeAmount(int guaranteeAmount) {
                this.guaranteeAmount = guaranteeAmount;
            }

            public void setGuaranteeCost(int guaranteeCost) {
                this.guaranteeCost = guaranteeCost;
            }

            public void setGuaranteeCount(int guaranteeCount) {
                this.guaranteeCount = guaranteeCount;
            }

            public void setGuaranteeName(String guaranteeName) {
                this.guaranteeName = guaranteeName;
            }
        }

    }

    /**
     * Plain holder for the pick-up location, parallel to OrderLocationReturn, with coordinates as
     * text and times as longs. Nothing here links its times to the order-level bookPickUpTime and
     * pickUpTime.
     */
    public static class OrderLocationPickUp {
        private long bookPickUpTime;
        private String cityName;
        private String latitude;
        private String locationAddress;
        private String locationName;
        private String longitude;
        /**
         * Independent of the order-level pickUpTime field; the two are never synchronized here.
         */
        private long pickUpTime;

        public long getBookPickUpTime() {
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

        public long getPickUpTime() {
            return pickUpTime;
        }

        public void setBookPickUpTime(long bookPickUpTime) {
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

        public void setPickUpTime(long pickUpTime) {
            this.pickUpTime = pickUpTime;
        }
    }

    /**
     * Extra-cost section shared by three builders. They read orderGuarantees, orderRentalCost,
     * energyType, energyCost, energyServiceCost, exceedParkingAmount and useAccountAmount.
     * allCost, basePriceCost, couponDeductibleCost and guaranteeCost are only stored.
     */
    public static class OrderExtraCost {
        private int allCost;
        private int basePriceCost;
        /**
         * An int here but text in OrderBookCost; the two fields share a name but not a type.
         */
        private int couponDeductibleCost;
        private int energyCost;
        private int energyServiceCost;
        /**
         * Chooses the oil or electric labels in getItemBottomOrderCost through an exact,
         * case-sensitive match with "OIL".
         */
        private String energyType;
        private int exceedParkingAmount;
        private int guaranteeCost;
        private List<OrderGuarantees> orderGuarantees;
        private int orderRentalCost;
        private int useAccountAmount;

        public int getAllCost() {
            return allCost;
        }

        public int getBasePriceCost() {
            return basePriceCost;
        }

        public int getCouponDeductibleCost() {
            return couponDeductibleCost;
        }

        public int getEnergyCost() {
            return energyCost;
        }

        public int getEnergyServiceCost() {
            return energyServiceCost;
        }

        public String getEnergyType() {
            return energyType;
        }

        public int getExceedParkingAmount() {
            return exceedParkingAmount;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public List<OrderGuarantees> getOrderGuarantees() {
            return orderGuarantees;
        }

        public int getOrderRentalCost() {
            return orderRentalCost;
        }

        public int getUseAccountAmount() {
            return useAccountAmount;
        }

        public void setAllCost(int allCost) {
            this.allCost = allCost;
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

        public void setEnergyServiceCost(int energyServiceCost) {
            this.energyServiceCost = energyServiceCost;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public void setExceedParkingAmount(int exceedParkingAmount) {
            this.exceedParkingAmount = exceedParkingAmount;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setOrderGuarantees(List<OrderGuarantees> orderGuarantees) {
            this.orderGuarantees = orderGuarantees;
        }

        public void setOrderRentalCost(int orderRentalCost) {
            this.orderRentalCost = orderRentalCost;
        }

        public void setUseAccountAmount(int useAccountAmount) {
            this.useAccountAmount = useAccountAmount;
        }

        /**
         * Four-field guarantee read by getItemFromOrderExtraCost for its label, value and info
         * text.
         */
        public static class OrderGuarantees {
            private int guaranteeAmount;
            private int guaranteeCost;
            /**
             * A double, so the info text built from it always carries a decimal part, such as
             * "*2.0天".
             */
            private double guaranteeCount;
            private String guaranteeName;

            public int getGuaranteeAmount() {
                return guaranteeAmount;
            }

            public int getGuaranteeCost() {
                return guaranteeCost;
            }

            public double getGuaranteeCount() {
                return guaranteeCount;
            }

            public String getGuaranteeName() {
                return guaranteeName;
            }

            public void setGuaranteeAmount(int guaranteeAmount) {
                this.guaranteeAmount = guaranteeAmount;
            }

            public void setGuaranteeCost(int guaranteeCost) {
                this.guaranteeCost = guaranteeCost;
            }

            public void setGuaranteeCount(double guaranteeCount) {
                this.guaranteeCount = guaranteeCount;
            }

            public void setGuaranteeName(String guaranteeName) {
                this.guaranteeName = guaranteeName;
            }
        }
    }
}
