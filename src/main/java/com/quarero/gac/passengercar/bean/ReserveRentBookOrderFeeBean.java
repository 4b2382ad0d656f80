/*
 * Holds a booking fee estimate as a plain data object. It has a flat set of amount, discount,
 * deposit, coupon and activity fields, plus nested value classes for energy, service charge,
 * packages, guarantees and per-day rental prices. Every member except one only stores or returns a
 * field, so values go in through the setters and come back out of the getters unchanged. The one
 * exception is the per-day calendar entry, which turns its day string into another form through
 * ReserveTimeUtils. No method enforces an order of calls or checks that fields are consistent with
 * each other.
 */
package com.quarero.gac.passengercar.bean;

import android.text.TextUtils;

import com.quarero.gac.passengercar.ui.main.home.ReserveTimeUtils;

import java.util.List;

/**
 * 预定页面费用预估
 */
public class ReserveRentBookOrderFeeBean {

    /**
     * A primitive flag that reads false until it is set. The accessors are isDecrease and
     * setDecrease, so the bean-style property name drops the "is" prefix that the field keeps.
     */
    private boolean isDecrease;
    /**
     * Most amounts and counts here are held as String rather than as numbers, so callers must
     * parse them and handle null or non-numeric text themselves. Only allDiscountAmount and
     * activityDeductibleAmount are int.
     */
    private String orderCouponAmount;
    private String orderCouponCount;
    private String activityStrength;
    private String activityCode;
    private String decreaseDesc;
    /**
     * An int amount reads 0 when it was never set, so a missing value cannot be told apart from a
     * real zero. The String amounts differ: they stay null until set.
     */
    private int allDiscountAmount;
    private String accountAmount;
    private String unpaidAmount;
    private int activityDeductibleAmount;
    private String activityVersion;
    private String activityDesc;
    private String decreaseCost;
    /**
     * deposit and depositFree are separate strings, and nothing in this class derives one from the
     * other or checks them against each other.
     */
    private String deposit;
    private String depositFree;
    private String orderGuaranteeCost;
    private String canDeductibleAmount;
    private String couponDeductibleAmount;
    private String expectAmount;
    /**
     * The nested detail objects are null until set. A chained read such as
     * getOrderEnergy().getEnergyAmount() therefore needs the outer object checked first, or it
     * throws NullPointerException.
     */
    private OrderEnergyDTO orderEnergy;
    private OrderServiceChargeDTO orderServiceCharge;
    private String decreaseText;
    /**
     * The rental count is text like the amounts, so any arithmetic with orderRentalCost needs both
     * parsed first.
     */
    private String orderRentalCount;
    private String redPacketDeductibleAmount;
    private String orderRentalCost;
    private OrderRentalCostCalendarDTO orderRentalCostCalendar;
    private String useAccountAmount;
    /**
     * A primitive flag, false by default, unlike the boxed wallet flag below.
     */
    private boolean useFirstDayAmount;
    /**
     * A boxed Boolean, so it can be null. Unboxing it in a condition such as if (getWallet())
     * throws NullPointerException when it was never set.
     */
    private Boolean wallet;
    /**
     * The list fields are stored and returned by reference: a setter keeps the caller's list and
     * the getter hands that same list back. A change made through either reference shows up in the
     * bean, and each list is null until set.
     */
    private List<OrderPackagesDTO> orderPackages;
    /**
     * orderGuarantees and useOrderGuarantees share an element type but are independent fields;
     * setting one never changes the other.
     */
    private List<OrderGuaranteesDTO> orderGuarantees;
    private List<OrderGuaranteesDTO> useOrderGuarantees;
    /**
     * These are two per-day price lists with different element types. Nothing in this class builds
     * one from the other, so each must be set on its own.
     */
    private List<OrderRentalCostCalendarsDTO> orderRentalCostCalendars;
    private List<RentPriceBean> showRentalCostCalendars;
    /**
     * The coupon id is stored as given. It is not checked against orderCouponCount or the coupon
     * amount fields.
     */
    private String couponId;
    /**
     * This remark belongs to the outer estimate; the energy, service charge, package and guarantee
     * classes each keep their own separate remark.
     */
    private String remark;


    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RentPriceBean> getShowRentalCostCalendars() {
        return showRentalCostCalendars;
    }

    public void setShowRentalCostCalendars(List<RentPriceBean> showRentalCostCalendars) {
        this.showRentalCostCalendars = showRentalCostCalendars;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityVersion() {
        return activityVersion;
    }

    public void setActivityVersion(String activityVersion) {
        this.activityVersion = activityVersion;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
    public boolean isDecrease() {
        return isDecrease;
    }

    public void setDecrease(boolean decrease) {
        isDecrease = decrease;
    }

    public String getActivityStrength() {
        return activityStrength;
    }

    public void setActivityStrength(String activityStrength) {
        this.activityStrength = activityStrength;
    }

    public String getDecreaseDesc() {
        return decreaseDesc;
    }

    public void setDecreaseDesc(String decreaseDesc) {
        this.decreaseDesc = decreaseDesc;
    }

    public List<OrderGuaranteesDTO> getUseOrderGuarantees() {
        return useOrderGuarantees;
    }

    public void setUseOrderGuarantees(List<OrderGuaranteesDTO> useOrderGuarantees) {
        this.useOrderGuarantees = useOrderGuarantees;
    }

    public String getOrderCouponAmount() {
        return orderCouponAmount;
    }

    public void setOrderCouponAmount(String orderCouponAmount) {
        this.orderCouponAmount = orderCouponAmount;
    }

    public String getOrderCouponCount() {
        return orderCouponCount;
    }

    public void setOrderCouponCount(String orderCouponCount) {
        this.orderCouponCount = orderCouponCount;
    }


    public boolean isUseFirstDayAmount() {
        return useFirstDayAmount;
    }

    public void setUseFirstDayAmount(boolean useFirstDayAmount) {
        this.useFirstDayAmount = useFirstDayAmount;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public int getActivityDeductibleAmount() {
        return activityDeductibleAmount;
    }

    public void setActivityDeductibleAmount(int activityDeductibleAmount) {
        this.activityDeductibleAmount = activityDeductibleAmount;
    }

    public String getDecreaseCost() {
        return decreaseCost;
    }

    public void setDecreaseCost(String decreaseCost) {
        this.decreaseCost = decreaseCost;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDepositFree() {
        return depositFree;
    }

    public void setDepositFree(String depositFree) {
        this.depositFree = depositFree;
    }

    public String getOrderGuaranteeCost() {
        return orderGuaranteeCost;
    }

    public void setOrderGuaranteeCost(String orderGuaranteeCost) {
        this.orderGuaranteeCost = orderGuaranteeCost;
    }

    public String getCanDeductibleAmount() {
        return canDeductibleAmount;
    }

    public void setCanDeductibleAmount(String canDeductibleAmount) {
        this.canDeductibleAmount = canDeductibleAmount;
    }

    public String getCouponDeductibleAmount() {
        return couponDeductibleAmount;
    }

    public void setCouponDeductibleAmount(String couponDeductibleAmount) {
        this.couponDeductibleAmount = couponDeductibleAmount;
    }

    public String getExpectAmount() {
        return expectAmount;
    }

    public void setExpectAmount(String expectAmount) {
        this.expectAmount = expectAmount;
    }

    public OrderEnergyDTO getOrderEnergy() {
        return orderEnergy;
    }

    public void setOrderEnergy(OrderEnergyDTO orderEnergy) {
        this.orderEnergy = orderEnergy;
    }

    public OrderServiceChargeDTO getOrderServiceCharge() {
        return orderServiceCharge;
    }

    public void setOrderServiceCharge(OrderServiceChargeDTO orderServiceCharge) {
        this.orderServiceCharge = orderServiceCharge;
    }

    public String getDecreaseText() {
        return decreaseText;
    }

    public void setDecreaseText(String decreaseText) {
        this.decreaseText = decreaseText;
    }

    public String getOrderRentalCount() {
        return orderRentalCount;
    }

    public void setOrderRentalCount(String orderRentalCount) {
        this.orderRentalCount = orderRentalCount;
    }

    public String getRedPacketDeductibleAmount() {
        return redPacketDeductibleAmount;
    }

    public void setRedPacketDeductibleAmount(String redPacketDeductibleAmount) {
        this.redPacketDeductibleAmount = redPacketDeductibleAmount;
    }

    public String getOrderRentalCost() {
        return orderRentalCost;
    }

    public void setOrderRentalCost(String orderRentalCost) {
        this.orderRentalCost = orderRentalCost;
    }

    public OrderRentalCostCalendarDTO getOrderRentalCostCalendar() {
        return orderRentalCostCalendar;
    }

    public void setOrderRentalCostCalendar(OrderRentalCostCalendarDTO orderRentalCostCalendar) {
        this.orderRentalCostCalendar = orderRentalCostCalendar;
    }

    public String getUseAccountAmount() {
        return useAccountAmount;
    }

    public void setUseAccountAmount(String useAccountAmount) {
        this.useAccountAmount = useAccountAmount;
    }

    public Boolean getWallet() {
        return wallet;
    }

    public void setWallet(Boolean wallet) {
        this.wallet = wallet;
    }

    public int getAllDiscountAmount() {
        return allDiscountAmount;
    }

    public void setAllDiscountAmount(int allDiscountAmount) {
        this.allDiscountAmount = allDiscountAmount;
    }

    public List<OrderPackagesDTO> getOrderPackages() {
        return orderPackages;
    }

    public void setOrderPackages(List<OrderPackagesDTO> orderPackages) {
        this.orderPackages = orderPackages;
    }

    public List<OrderGuaranteesDTO> getOrderGuarantees() {
        return orderGuarantees;
    }

    public void setOrderGuarantees(List<OrderGuaranteesDTO> orderGuarantees) {
        this.orderGuarantees = orderGuarantees;
    }

    public List<OrderRentalCostCalendarsDTO> getOrderRentalCostCalendars() {
        return orderRentalCostCalendars;
    }

    public void setOrderRentalCostCalendars(List<OrderRentalCostCalendarsDTO> orderRentalCostCalendars) {
        this.orderRentalCostCalendars = orderRentalCostCalendars;
    }

    /**
     * Energy details of the estimate. All six values are strings with no parsing or validation, so
     * freeRange and the two amounts must be converted by the caller before use.
     */
    public static class OrderEnergyDTO {

        private String energyAmount;
        private String energyName;
        private String energyServiceAmount;
        private String energyType;
        private String freeRange;
        private String remark;

        public String getEnergyAmount() {
            return energyAmount;
        }

        public void setEnergyAmount(String energyAmount) {
            this.energyAmount = energyAmount;
        }

        public String getEnergyName() {
            return energyName;
        }

        public void setEnergyName(String energyName) {
            this.energyName = energyName;
        }

        public String getEnergyServiceAmount() {
            return energyServiceAmount;
        }

        public void setEnergyServiceAmount(String energyServiceAmount) {
            this.energyServiceAmount = energyServiceAmount;
        }

        public String getEnergyType() {
            return energyType;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public String getFreeRange() {
            return freeRange;
        }

        public void setFreeRange(String freeRange) {
            this.freeRange = freeRange;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * A service charge entry: a name, an amount kept as text and a remark, with nothing beyond
     * accessors.
     */
    public static class OrderServiceChargeDTO {

        private String remark;
        private String serviceChargeAmount;
        private String serviceChargeName;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getServiceChargeAmount() {
            return serviceChargeAmount;
        }

        public void setServiceChargeAmount(String serviceChargeAmount) {
            this.serviceChargeAmount = serviceChargeAmount;
        }

        public String getServiceChargeName() {
            return serviceChargeName;
        }

        public void setServiceChargeName(String serviceChargeName) {
            this.serviceChargeName = serviceChargeName;
        }
    }

    public static class OrderRentalCostCalendarDTO {
    }

    /**
     * One package option. Its maximum calendar amount, package amount, average amount and day
     * count are all strings, so comparing or combining them needs each one parsed first. A null in
     * any of them stays null.
     */
    public static class OrderPackagesDTO {
        private String maxCalendarAmount;
        private String packageAmount;
        private String packageAvgAmount;
        private String packageDays;
        private String packageId;
        private String packageName;
        private String remark;

        public String getMaxCalendarAmount() {
            return maxCalendarAmount;
        }

        public void setMaxCalendarAmount(String maxCalendarAmount) {
            this.maxCalendarAmount = maxCalendarAmount;
        }

        public String getPackageAmount() {
            return packageAmount;
        }

        public void setPackageAmount(String packageAmount) {
            this.packageAmount = packageAmount;
        }

        public String getPackageAvgAmount() {
            return packageAvgAmount;
        }

        public void setPackageAvgAmount(String packageAvgAmount) {
            this.packageAvgAmount = packageAvgAmount;
        }

        public String getPackageDays() {
            return packageDays;
        }

        public void setPackageDays(String packageDays) {
            this.packageDays = packageDays;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One guarantee entry. It mixes a nullable Boolean isMust with the primitive flags isSelected
     * and isSingle, which read false until set.
     */
    public static class OrderGuaranteesDTO {
        private String guaranteeAmount;
        private String guaranteeCost;
        private String guaranteeCount;
        private String guaranteeId;
        private String guaranteeName;
        private String remark;
        private Boolean isMust;
        private boolean isSelected;
        private boolean isSingle;

        /**
         * The accessors are named getIsSelected/setIsSelected and getSingle/setSingle rather than
         * using the is-prefixed getter form. Bean introspection therefore sees the properties as
         * isSelected and single.
         */
        public boolean getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean getSingle() {
            return isSingle;
        }

        public void setSingle(boolean single) {
            isSingle = single;
        }

        public String getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public void setGuaranteeAmount(String guaranteeAmount) {
            this.guaranteeAmount = guaranteeAmount;
        }

        /**
         * guaranteeAmount, guaranteeCost and guaranteeCount are independent strings. This class
         * never computes the cost from the other two, so each one must be supplied.
         */
        public String getGuaranteeCost() {
            return guaranteeCost;
        }

        public void setGuaranteeCost(String guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public String getGuaranteeCount() {
            return guaranteeCount;
        }

        public void setGuaranteeCount(String guaranteeCount) {
            this.guaranteeCount = guaranteeCount;
        }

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

        /**
         * Returns null when the flag was never set. Unboxing the result without a null check
         * throws NullPointerException.
         */
        public Boolean getIsMust() {
            return isMust;
        }

        public void setIsMust(Boolean isMust) {
            this.isMust = isMust;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One day of the rental price calendar: a price and a day, both kept as the strings they were
     * set with.
     */
    public static class OrderRentalCostCalendarsDTO{

        private String price;
        private String calendarDay;

        /**
         * Returns "0" when calendarDay is null or empty, since TextUtils.isEmpty is true for both.
         * Otherwise it passes the day string to ReserveTimeUtils.parseDateTime and turns the
         * result into a String by concatenating it onto "". Example: with calendarDay null, the
         * method returns "0" and parseDateTime is never called. For a non-empty day that
         * parseDateTime cannot read, the outcome depends entirely on parseDateTime.
         */
        public String getLongCalendarDay() {
            if (TextUtils.isEmpty(calendarDay))
                return "0";
            return "" + ReserveTimeUtils.parseDateTime(calendarDay);
        }
        /**
         * Returns the raw day string, which can be null or empty. getLongCalendarDay is the
         * accessor that maps those cases to "0".
         */
        public String getCalendarDay() {
            return calendarDay;
        }

        public void setCalendarDay(String calendarDay) {
            this.calendarDay = calendarDay;
        }

        /**
         * The price is returned unparsed and may be null, so numeric use needs a parse with its
         * own null and format handling.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
