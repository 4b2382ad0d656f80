/*
 * Holds the figures for settling a returned order and its refund, grouped as coupon, energy,
 * refund, overtime, wallet, rent, amount due, guarantee lists, order type and compensation, all as
 * int or double values. The class has no logic of its own except isNeedPay, which reads only
 * unpaidAmount. Three nested static holders (OrderGuarantees, DeviationGuarantees, OrderEnergy)
 * carry the entries for the list fields and the orderEnergy field. Every setter stores the value
 * it is given as is, with no checks or copies, so the list fields keep the caller's list objects.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 还车离店结算退款模型
 */
public class ReturnOrderCalculateBean {
    //优惠券信息
    private int canDeductibleAmount;//可抵扣
    /**
     * Amount fields are primitive ints, so any amount that is never set reads as 0 rather than as
     * missing; callers cannot tell an unset amount from a real zero.
     */
    private int couponDeductibleAmount;//抵扣的金额
    /**
     * Read through getBookCouponFlag rather than an is-prefixed getter, and false until set.
     */
    private boolean bookCouponFlag;//是否使用优惠券
    /**
     * Plain int count with no inline note; it defaults to 0 like the amounts.
     */
    private int orderCouponCount;
    private int couponId;//优惠券

    //能源
    private OrderEnergy orderEnergy;

    //退款
    private int refundAccountAmount;//退款

    //超时
    private int festivalOvertimePay;//逾期费
    private int exceedParkingAmount;//超时停车费

    //钱包结算
    private int accountAmount;//钱包余额
    private int useAccountAmount;//使用金额
    private boolean wallet;//是否使用钱包

    //租金
    private int deviationOrderRentalCost;//超时租金
    /**
     * This count is a double, so it can hold a fractional count such as 1.5, while the cost beside
     * it is a whole int.
     */
    private double deviationOrderRentalCount;
    private int refundOrderRentalCost;//退款租金
    /**
     * The refund count is a double too, so its value need not be a whole number, unlike
     * refundOrderRentalCost.
     */
    private double refundOrderRentalCount;

    //需要支付
    private int expectAmount;//需要支付总计
    /**
     * The only field that isNeedPay reads; its sign is not checked anywhere in this class.
     */
    private int unpaidAmount;//结算支付金额
    private int refundCash;//实退

    //押金
    private List<OrderGuarantees> extraGuarantees;//需要押金
    /**
     * Refunded guarantees reuse OrderGuarantees, while deviationGuarantees below uses the separate
     * DeviationGuarantees type. These lists stay null until set, so their getters can return null.
     */
    private List<OrderGuarantees> refundGuarantees;
    private List<DeviationGuarantees> deviationGuarantees;

    //订单类型
    private boolean packageFlag;


    //赔偿
    private int breachCost;
    /**
     * This top-level cost is stored on its own; no code here sums or links it to the per-entry
     * deviationGuaranteeCost in the guarantee lists.
     */
    private int deviationGuaranteeCost;


    public int getAccountAmount() {
        return accountAmount;
    }

    public boolean getBookCouponFlag() {
        return bookCouponFlag;
    }

    public int getBreachCost() {
        return breachCost;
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

    public int getDeviationGuaranteeCost() {
        return deviationGuaranteeCost;
    }

    public List<DeviationGuarantees> getDeviationGuarantees() {
        return deviationGuarantees;
    }

    public int getDeviationOrderRentalCost() {
        return deviationOrderRentalCost;
    }

    public double getDeviationOrderRentalCount() {
        return deviationOrderRentalCount;
    }

    public int getExceedParkingAmount() {
        return exceedParkingAmount;
    }

    public int getExpectAmount() {
        return expectAmount;
    }

    public List<OrderGuarantees> getExtraGuarantees() {
        return extraGuarantees;
    }

    public int getFestivalOvertimePay() {
        return festivalOvertimePay;
    }

    public int getOrderCouponCount() {
        return orderCouponCount;
    }

    public OrderEnergy getOrderEnergy() {
        return orderEnergy;
    }

    public boolean getPackageFlag() {
        return packageFlag;
    }

    public int getRefundAccountAmount() {
        return refundAccountAmount;
    }

    public int getRefundCash() {
        return refundCash;
    }

    public List<OrderGuarantees> getRefundGuarantees() {
        return refundGuarantees;
    }

    public int getRefundOrderRentalCost() {
        return refundOrderRentalCost;
    }

    public double getRefundOrderRentalCount() {
        return refundOrderRentalCount;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public int getUseAccountAmount() {
        return useAccountAmount;
    }

    /**
     * 还车退款结算是否需要付款
     */
    public boolean isNeedPay(){
        // Returns true for any non-zero unpaidAmount, negative included: 0 gives false, 300 gives
        // true, and -300 also gives true. The model class's needRefundPay is true only for
        // negative values.
        return !(unpaidAmount==0);
    }

    public boolean isWallet() {
        return wallet;
    }

    public void setAccountAmount(int accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setBookCouponFlag(boolean bookCouponFlag) {
        this.bookCouponFlag = bookCouponFlag;
    }

    public void setBreachCost(int breachCost) {
        this.breachCost = breachCost;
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

    public void setDeviationGuaranteeCost(int deviationGuaranteeCost) {
        this.deviationGuaranteeCost = deviationGuaranteeCost;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through getDeviationGuarantees.
     */
    public void setDeviationGuarantees(List<DeviationGuarantees> deviationGuarantees) {
        this.deviationGuarantees = deviationGuarantees;
    }

    public void setDeviationOrderRentalCost(int deviationOrderRentalCost) {
        this.deviationOrderRentalCost = deviationOrderRentalCost;
    }

    public void setDeviationOrderRentalCount(double deviationOrderRentalCount) {
        this.deviationOrderRentalCount = deviationOrderRentalCount;
    }

    public void setExceedParkingAmount(int exceedParkingAmount) {
        this.exceedParkingAmount = exceedParkingAmount;
    }

    public void setExpectAmount(int expectAmount) {
        this.expectAmount = expectAmount;
    }

    public void setExtraGuarantees(List<OrderGuarantees> extraGuarantees) {
        this.extraGuarantees = extraGuarantees;
    }

    public void setFestivalOvertimePay(int festivalOvertimePay) {
        this.festivalOvertimePay = festivalOvertimePay;
    }

    public void setOrderCouponCount(int orderCouponCount) {
        this.orderCouponCount = orderCouponCount;
    }

    public void setOrderEnergy(OrderEnergy orderEnergy) {
        this.orderEnergy = orderEnergy;
    }

    public void setPackageFlag(boolean packageFlag) {
        this.packageFlag = packageFlag;
    }

    public void setRefundAccountAmount(int refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public void setRefundCash(int refundCash) {
        this.refundCash = refundCash;
    }

    public void setRefundGuarantees(List<OrderGuarantees> refundGuarantees) {
        this.refundGuarantees = refundGuarantees;
    }

    public void setRefundOrderRentalCost(int refundOrderRentalCost) {
        this.refundOrderRentalCost = refundOrderRentalCost;
    }

    public void setRefundOrderRentalCount(double refundOrderRentalCount) {
        this.refundOrderRentalCount = refundOrderRentalCount;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUseAccountAmount(int useAccountAmount) {
        this.useAccountAmount = useAccountAmount;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    /**
     * Static nested type, so an instance does not need an enclosing ReturnOrderCalculateBean. It
     * has the same fields as DeviationGuarantees except that isMust is the boxed Boolean.
     */
    public static class OrderGuarantees {

        private int deviationGuaranteeCost;
        private int guaranteeAmount;
        private int guaranteeCost;
        private double guaranteeCount;
        private String guaranteeId;
        private String guaranteeName;
        /**
         * Boxed Boolean that stays null until set. Unboxing getIsMust() into a boolean while it is
         * null throws NullPointerException.
         */
        private Boolean isMust;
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

        /**
         * Returns the boxed value as is, null included.
         */
        public Boolean getIsMust() {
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

        public void setGuaranteeCount(double guaranteeCount) {
            this.guaranteeCount = guaranteeCount;
        }

        public void setGuaranteeId(String guaranteeId) {
            this.guaranteeId = guaranteeId;
        }

        public void setGuaranteeName(String guaranteeName) {
            this.guaranteeName = guaranteeName;
        }

        public void setIsMust(Boolean isMust) {
            this.isMust = isMust;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * A separate type from OrderGuarantees, so an instance of one cannot be put in a list of the
     * other without copying its fields across.
     */
    public static class DeviationGuarantees {

        private int deviationGuaranteeCost;
        private int guaranteeAmount;
        private int guaranteeCost;
        private double guaranteeCount;
        private String guaranteeId;
        private String guaranteeName;
        /**
         * A primitive boolean, so it reads false when never set, unlike the null-capable flag in
         * OrderGuarantees.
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
         * The is-prefix is added to the field name isMust as it stands, which gives isIsMust.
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

    /**
     * Energy amount and cost pairs plus a service amount and cost pair. It is a different type
     * from ReturnOrderCalculateModel.OrderEnergy even though the fields are the same, so one
     * cannot be assigned to the other without copying.
     */
    public static class OrderEnergy {

        private int energyAmount;
        private int energyCost;
        private String energyName;
        private int energyServiceAmount;
        private int energyServiceCost;
        private String energyType;
        /**
         * An int that defaults to 0 when never set.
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
}
