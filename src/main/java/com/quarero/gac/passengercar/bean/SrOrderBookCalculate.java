/*
 * Carries the result of a booking price calculation for a short-term rental. It holds top-level
 * totals and deductions as ints, plus nested objects and lists for energy, guarantees, packages,
 * the service charge and per-day price calendars. No method computes anything: each getter returns
 * its field and each setter overwrites it, so any link between a total and the entries it may sum
 * up is kept only by whoever fills the bean. Primitive fields default to 0 or false, so an unset
 * value reads the same as an explicit zero. Reference fields default to null and are shared by
 * reference with whoever sets or reads them.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class SrOrderBookCalculate {

    /**
     * The int amounts here take any value with no range check, so negatives are stored as given. A
     * caller summing several of them can overflow past Integer.MAX_VALUE (2147483647) and wrap to
     * a negative number.
     */
    private int accountAmount;
    private int canDeductibleAmount;
    private int couponDeductibleAmount;
    /**
     * Because this is a primitive int, a bean with no coupon set also returns 0, so this field
     * alone cannot tell "no coupon" apart from an id of 0.
     */
    private int couponId;
    /**
     * The expected, unpaid and deduction amounts are stored separately, and no setter updates the
     * others. For example, setCouponDeductibleAmount(500) leaves expectAmount and unpaidAmount
     * exactly as they were.
     */
    private int expectAmount;
    private int orderCouponCount;
    /**
     * A single nested object that stays null until set, so unlike the int totals it must be
     * null-checked before its fields are read.
     */
    private OrderEnergyDTO orderEnergy;
    private int orderGuaranteeCost;
    /**
     * Like every list field here, this one is neither copied on set nor on get, and it stays null
     * rather than empty when absent.
     */
    private List<OrderGuaranteesDTO> orderGuarantees;
    private List<OrderPackagesDTO> orderPackages;
    private int orderRentalAvgCost;
    private int orderRentalCost;
    /**
     * A single calendar object is kept next to the orderRentalCostCalendars list. The two are set
     * independently, and nothing here ties one to the other.
     */
    private OrderRentalCostCalendarDTO orderRentalCostCalendar;
    /**
     * Each entry pairs an unparsed calendarDay string with an int price. The order of the entries,
     * and whether days repeat, is whatever the list passed to the setter holds.
     */
    private List<OrderRentalCostCalendarsDTO> orderRentalCostCalendars;
    private int orderRentalCount;
    private OrderServiceChargeDTO orderServiceCharge;
    /**
     * This total is independent of the orderPackages list. Setting a package's packageAmount to
     * 300 leaves this field at its old value, 0 if it was never set.
     */
    private int packageCost;
    private int redPacketDeductibleAmount;
    /**
     * Mirrors the order calendar pair with the same shapes but separate nested types, so values
     * cannot be assigned across without building new instances.
     */
    private ShowRentalCostCalendarDTO showRentalCostCalendar;
    private List<ShowRentalCostCalendarsDTO> showRentalCostCalendars;
    /**
     * Stored as given. Nothing here derives it from expectAmount minus the deductions.
     */
    private int unpaidAmount;
    private int useAccountAmount;
    /**
     * Primitive booleans default to false, so an unset flag reads as false. Their getters use the
     * is prefix, which JavaBeans naming maps to the property names useFirstDayAmount and wallet.
     */
    private boolean useFirstDayAmount;
    /**
     * Holds UseOrderGuaranteesDTO entries, a type separate from OrderGuaranteesDTO despite
     * identical fields. A guarantee taken from orderGuarantees must be copied field by field into
     * a new instance before it can go into this list.
     */
    private List<UseOrderGuaranteesDTO> useOrderGuarantees;
    private boolean wallet;

    public int getAccountAmount() {
        return accountAmount;
    }

    public int getCanDeductibleAmount() {
        return canDeductibleAmount;
    }

    public int getCouponDeductibleAmount() {
        return couponDeductibleAmount;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getExpectAmount() {
        return expectAmount;
    }

    public int getOrderCouponCount() {
        return orderCouponCount;
    }

    public OrderEnergyDTO getOrderEnergy() {
        return orderEnergy;
    }

    public int getOrderGuaranteeCost() {
        return orderGuaranteeCost;
    }

    /**
     * Returns the stored list instance, so adding or removing entries through it changes this
     * bean's state directly.
     */
    public List<OrderGuaranteesDTO> getOrderGuarantees() {
        return orderGuarantees;
    }

    public List<OrderPackagesDTO> getOrderPackages() {
        return orderPackages;
    }

    public int getOrderRentalAvgCost() {
        return orderRentalAvgCost;
    }

    public int getOrderRentalCost() {
        return orderRentalCost;
    }

    public OrderRentalCostCalendarDTO getOrderRentalCostCalendar() {
        return orderRentalCostCalendar;
    }

    public List<OrderRentalCostCalendarsDTO> getOrderRentalCostCalendars() {
        return orderRentalCostCalendars;
    }

    public int getOrderRentalCount() {
        return orderRentalCount;
    }

    public OrderServiceChargeDTO getOrderServiceCharge() {
        return orderServiceCharge;
    }

    public int getPackageCost() {
        return packageCost;
    }

    public int getRedPacketDeductibleAmount() {
        return redPacketDeductibleAmount;
    }

    public ShowRentalCostCalendarDTO getShowRentalCostCalendar() {
        return showRentalCostCalendar;
    }

    public List<ShowRentalCostCalendarsDTO> getShowRentalCostCalendars() {
        return showRentalCostCalendars;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public int getUseAccountAmount() {
        return useAccountAmount;
    }

    public List<UseOrderGuaranteesDTO> getUseOrderGuarantees() {
        return useOrderGuarantees;
    }

    public boolean isUseFirstDayAmount() {
        return useFirstDayAmount;
    }

    public boolean isWallet() {
        return wallet;
    }

    public void setAccountAmount(int accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setCanDeductibleAmount(int canDeductibleAmount) {
        this.canDeductibleAmount = canDeductibleAmount;
    }

    public void setCouponDeductibleAmount(int couponDeductibleAmount) {
        this.couponDeductibleAmount = couponDeductibleAmount;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setExpectAmount(int expectAmount) {
        this.expectAmount = expectAmount;
    }

    public void setOrderCouponCount(int orderCouponCount) {
        this.orderCouponCount = orderCouponCount;
    }

    public void setOrderEnergy(OrderEnergyDTO orderEnergy) {
        this.orderEnergy = orderEnergy;
    }

    public void setOrderGuaranteeCost(int orderGuaranteeCost) {
        this.orderGuaranteeCost = orderGuaranteeCost;
    }

    /**
     * Stores the caller's list as is, null included. Later edits to that list by the caller show
     * through this bean.
     */
    public void setOrderGuarantees(List<OrderGuaranteesDTO> orderGuarantees) {
        this.orderGuarantees = orderGuarantees;
    }

    public void setOrderPackages(List<OrderPackagesDTO> orderPackages) {
        this.orderPackages = orderPackages;
    }

    public void setOrderRentalAvgCost(int orderRentalAvgCost) {
        this.orderRentalAvgCost = orderRentalAvgCost;
    }

    public void setOrderRentalCost(int orderRentalCost) {
        this.orderRentalCost = orderRentalCost;
    }

    public void setOrderRentalCostCalendar(OrderRentalCostCalendarDTO orderRentalCostCalendar) {
        this.orderRentalCostCalendar = orderRentalCostCalendar;
    }

    public void setOrderRentalCostCalendars(List<OrderRentalCostCalendarsDTO> orderRentalCostCalendars) {
        this.orderRentalCostCalendars = orderRentalCostCalendars;
    }

    public void setOrderRentalCount(int orderRentalCount) {
        this.orderRentalCount = orderRentalCount;
    }

    public void setOrderServiceCharge(OrderServiceChargeDTO orderServiceCharge) {
        this.orderServiceCharge = orderServiceCharge;
    }

    public void setPackageCost(int packageCost) {
        this.packageCost = packageCost;
    }

    public void setRedPacketDeductibleAmount(int redPacketDeductibleAmount) {
        this.redPacketDeductibleAmount = redPacketDeductibleAmount;
    }

    public void setShowRentalCostCalendar(ShowRentalCostCalendarDTO showRentalCostCalendar) {
        this.showRentalCostCalendar = showRentalCostCalendar;
    }

    public void setShowRentalCostCalendars(List<ShowRentalCostCalendarsDTO> showRentalCostCalendars) {
        this.showRentalCostCalendars = showRentalCostCalendars;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUseAccountAmount(int useAccountAmount) {
        this.useAccountAmount = useAccountAmount;
    }

    public void setUseFirstDayAmount(boolean useFirstDayAmount) {
        this.useFirstDayAmount = useFirstDayAmount;
    }

    public void setUseOrderGuarantees(List<UseOrderGuaranteesDTO> useOrderGuarantees) {
        this.useOrderGuarantees = useOrderGuarantees;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    /**
     * Energy charge details. The int fields default to 0 and energyName, energyType and remark
     * default to null. The service amount and cost sit beside the energy amount and cost without
     * any sum being computed.
     */
    public static class OrderEnergyDTO {

        private int energyAmount;
        private int energyCost;
        private String energyName;
        private int energyServiceAmount;
        private int energyServiceCost;
        private String energyType;
        /**
         * Stored like the amounts, with no unit conversion or range check applied here.
         */
        private int freeRange;
        private String remark;

        public int getEnergyAmount() {
            return energyAmount;
        }

        public int getEnergyCost() {
            return energyCost;
        }

        public String getEnergyName() {
            return energyName;
        }

        public int getEnergyServiceAmount() {
            return energyServiceAmount;
        }

        public int getEnergyServiceCost() {
            return energyServiceCost;
        }

        public String getEnergyType() {
            return energyType;
        }

        public int getFreeRange() {
            return freeRange;
        }

        public String getRemark() {
            return remark;
        }

        public void setEnergyAmount(int energyAmount) {
            this.energyAmount = energyAmount;
        }

        public void setEnergyCost(int energyCost) {
            this.energyCost = energyCost;
        }

        public void setEnergyName(String energyName) {
            this.energyName = energyName;
        }

        public void setEnergyServiceAmount(int energyServiceAmount) {
            this.energyServiceAmount = energyServiceAmount;
        }

        public void setEnergyServiceCost(int energyServiceCost) {
            this.energyServiceCost = energyServiceCost;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public void setFreeRange(int freeRange) {
            this.freeRange = freeRange;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * A guarantee entry with int amounts. It is a different type from the String-typed class of
     * the same simple name in ShortRentCancelOrderFeeBean, so converting between them needs
     * explicit parsing or formatting of each amount.
     */
    public static class OrderGuaranteesDTO {

        private int deviationGuaranteeCost;
        private int guaranteeAmount;
        private int guaranteeCost;
        private int guaranteeCount;
        private String guaranteeId;
        private String guaranteeName;
        /**
         * Primitive, so a missing value reads as false. This differs from the boxed Boolean in the
         * cancel fee bean, which can be null.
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

        public int getGuaranteeCount() {
            return guaranteeCount;
        }

        public String getGuaranteeId() {
            return guaranteeId;
        }

        public String getGuaranteeName() {
            return guaranteeName;
        }

        /**
         * The accessor isIsMust for a field named isMust makes JavaBeans introspection report a
         * property called isMust. Renaming either accessor changes the property name that
         * reflection-based mapping sees.
         */
        public boolean isIsMust() {
            return isMust;
        }

        public String getRemark() {
            return remark;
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

        public void setGuaranteeCount(int guaranteeCount) {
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

    /**
     * A rental package entry. packageDays, packageAmount and packageAvgAmount are independent
     * fields, so setting packageAmount to 300 and packageDays to 3 still leaves packageAvgAmount
     * at 0 until it is set itself.
     */
    public static class OrderPackagesDTO {

        /**
         * Stored as given, with no check against the calendar prices or packageAmount.
         */
        private int maxCalendarAmount;
        private int packageAmount;
        private int packageAvgAmount;
        private int packageDays;
        private String packageId;
        private String packageName;
        private String remark;

        public int getMaxCalendarAmount() {
            return maxCalendarAmount;
        }

        public int getPackageAmount() {
            return packageAmount;
        }

        public int getPackageAvgAmount() {
            return packageAvgAmount;
        }

        public int getPackageDays() {
            return packageDays;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getRemark() {
            return remark;
        }

        public void setMaxCalendarAmount(int maxCalendarAmount) {
            this.maxCalendarAmount = maxCalendarAmount;
        }

        public void setPackageAmount(int packageAmount) {
            this.packageAmount = packageAmount;
        }

        public void setPackageAvgAmount(int packageAvgAmount) {
            this.packageAvgAmount = packageAvgAmount;
        }

        public void setPackageDays(int packageDays) {
            this.packageDays = packageDays;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    public static class OrderRentalCostCalendarDTO {

        private AdditionalProp1DTO additionalProp1;
        private AdditionalProp2DTO additionalProp2;
        private AdditionalProp3DTO additionalProp3;

        public AdditionalProp1DTO getAdditionalProp1() {
            return additionalProp1;
        }

        public AdditionalProp2DTO getAdditionalProp2() {
            return additionalProp2;
        }

        public AdditionalProp3DTO getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp1(AdditionalProp1DTO additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public void setAdditionalProp2(AdditionalProp2DTO additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public void setAdditionalProp3(AdditionalProp3DTO additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }

        public static class AdditionalProp1DTO {
        }

        public static class AdditionalProp2DTO {
        }

        public static class AdditionalProp3DTO {
        }
    }

    /**
     * One day's price in the order calendar list. calendarDay is kept as an unparsed String, and
     * price is an int that reads 0 when unset.
     */
    public static class OrderRentalCostCalendarsDTO {

        private String calendarDay;
        private int price;

        public String getCalendarDay() {
            return calendarDay;
        }

        public int getPrice() {
            return price;
        }

        public void setCalendarDay(String calendarDay) {
            this.calendarDay = calendarDay;
        }

        /**
         * Accepts any int, negatives included, and does not update any total in the outer bean.
         */
        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * Service charge details. serviceChargeAmount is separate from every top-level total, and the
     * name and remark stay null until set.
     */
    public static class OrderServiceChargeDTO {

        private String remark;
        private int serviceChargeAmount;
        private String serviceChargeName;

        public String getRemark() {
            return remark;
        }

        public int getServiceChargeAmount() {
            return serviceChargeAmount;
        }

        public String getServiceChargeName() {
            return serviceChargeName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setServiceChargeAmount(int serviceChargeAmount) {
            this.serviceChargeAmount = serviceChargeAmount;
        }

        public void setServiceChargeName(String serviceChargeName) {
            this.serviceChargeName = serviceChargeName;
        }
    }

    public static class ShowRentalCostCalendarDTO {

        private AdditionalProp1DTO additionalProp1;
        private AdditionalProp2DTO additionalProp2;
        private AdditionalProp3DTO additionalProp3;

        public AdditionalProp1DTO getAdditionalProp1() {
            return additionalProp1;
        }

        public AdditionalProp2DTO getAdditionalProp2() {
            return additionalProp2;
        }

        public AdditionalProp3DTO getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp1(AdditionalProp1DTO additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public void setAdditionalProp2(AdditionalProp2DTO additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public void setAdditionalProp3(AdditionalProp3DTO additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }

        public static class AdditionalProp1DTO {
        }

        public static class AdditionalProp2DTO {
        }

        public static class AdditionalProp3DTO {
        }
    }

    /**
     * Has the same two fields as OrderRentalCostCalendarsDTO but is a different type, so a list of
     * one cannot be passed where the other is expected, and converting means building new entries.
     */
    public static class ShowRentalCostCalendarsDTO {

        private String calendarDay;
        private int price;

        public String getCalendarDay() {
            return calendarDay;
        }

        public int getPrice() {
            return price;
        }

        public void setCalendarDay(String calendarDay) {
            this.calendarDay = calendarDay;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * A field-for-field match of OrderGuaranteesDTO, declared as its own type for the
     * useOrderGuarantees list. A field added to one class does not appear in the other.
     */
    public static class UseOrderGuaranteesDTO {

        private int deviationGuaranteeCost;
        private int guaranteeAmount;
        private int guaranteeCost;
        private int guaranteeCount;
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

        public int getGuaranteeCount() {
            return guaranteeCount;
        }

        public String getGuaranteeId() {
            return guaranteeId;
        }

        public String getGuaranteeName() {
            return guaranteeName;
        }

        /**
         * The isIsMust naming is the same as in OrderGuaranteesDTO, so introspection again reports
         * a property called isMust.
         */
        public boolean isIsMust() {
            return isMust;
        }

        public String getRemark() {
            return remark;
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

        public void setGuaranteeCount(int guaranteeCount) {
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
