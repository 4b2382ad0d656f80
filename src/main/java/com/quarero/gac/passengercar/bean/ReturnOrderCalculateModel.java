/*
 * Holds settlement figures for a returned order, like ReturnOrderCalculateBean, but with long
 * amounts, the wallet balance held as a String, and rent given as a total with its count and a
 * calendar object. needRefundPay is its only logic and reads the sign of unpaidAmount. Nested
 * OrderEnergy and OrderGuarantees carry int per-item amounts, and their setters store the values
 * and references they are given as is.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 还车离店结算退款模型
 */
public class ReturnOrderCalculateModel {
    //租金
    private long orderRentalCost;//租金总计
    /**
     * A double, so the rent count can be fractional, while orderRentalCost is a long.
     */
    private double orderRentalCount;//租金天数
    /**
     * Null until setOrderRentalCostCalendar is called.
     */
    private OrderRentalCostCalendar orderRentalCostCalendar;//租金明细



    //钱包信息
    private String accountAmount;//钱包余额

    //能源
    private OrderEnergy orderEnergy;


    //超时
    private long exceedParkingAmount;//停车费

    //钱包结算
    private long useAccountAmount;//使用金额
    /**
     * A primitive flag that reads false until set.
     */
    private boolean wallet;//是否使用钱包

    //需要支付
    private long expectAmount;//需要支付总计
    /**
     * A negative value is what makes needRefundPay return true; zero or a positive value means no
     * refund.
     */
    private long unpaidAmount;//结算支付金额
    /**
     * Both this field and refundAmount carry the same inline note but are set independently;
     * nothing here keeps them equal.
     */
    private long refundAccountAmount;//实退
    private long refundAmount;//实退

    //押金
    private long orderGuaranteeCost;//需要押金
    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * show through getOrderGuarantees.
     */
    private List<OrderGuarantees> orderGuarantees;//需要押金





    /**
     * Returns the balance as text, unlike the long amounts, so any arithmetic on it needs a
     * conversion first.
     */
    public String getAccountAmount() {
        return accountAmount;
    }

    public long getExceedParkingAmount() {
        return exceedParkingAmount;
    }

    public long getExpectAmount() {
        return expectAmount;
    }

    public OrderEnergy getOrderEnergy() {
        return orderEnergy;
    }

    public long getOrderGuaranteeCost() {
        return orderGuaranteeCost;
    }

    public List<OrderGuarantees> getOrderGuarantees() {
        return orderGuarantees;
    }

    public long getOrderRentalCost() {
        return orderRentalCost;
    }

    public OrderRentalCostCalendar getOrderRentalCostCalendar() {
        return orderRentalCostCalendar;
    }

    public double getOrderRentalCount() {
        return orderRentalCount;
    }

    public long getRefundAccountAmount() {
        return refundAccountAmount;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    /**
     * 还车退款结算是否需要退款
     * @return 结算支付金额为负数时表示需要退款
     */
    public boolean needRefundPay(){
        // Strictly negative only: -200 gives true, while 0 and 150 give false. This differs from
        // ReturnOrderCalculateBean.isNeedPay, which is true for both 150 and -200.
        return unpaidAmount < 0;
    }

    public long getUnpaidAmount() {
        return unpaidAmount;
    }

    public long getUseAccountAmount() {
        return useAccountAmount;
    }

    public boolean isWallet() {
        return wallet;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setExceedParkingAmount(long exceedParkingAmount) {
        this.exceedParkingAmount = exceedParkingAmount;
    }

    public void setExpectAmount(long expectAmount) {
        this.expectAmount = expectAmount;
    }

    public void setOrderEnergy(OrderEnergy orderEnergy) {
        this.orderEnergy = orderEnergy;
    }

    public void setOrderGuaranteeCost(long orderGuaranteeCost) {
        this.orderGuaranteeCost = orderGuaranteeCost;
    }

    public void setOrderGuarantees(List<OrderGuarantees> orderGuarantees) {
        this.orderGuarantees = orderGuarantees;
    }

    public void setOrderRentalCost(long orderRentalCost) {
        this.orderRentalCost = orderRentalCost;
    }

    public void setOrderRentalCostCalendar(OrderRentalCostCalendar orderRentalCostCalendar) {
        this.orderRentalCostCalendar = orderRentalCostCalendar;
    }

    public void setOrderRentalCount(double orderRentalCount) {
        this.orderRentalCount = orderRentalCount;
    }

    public void setRefundAccountAmount(long refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setUnpaidAmount(long unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUseAccountAmount(long useAccountAmount) {
        this.useAccountAmount = useAccountAmount;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    /**
     * Per-item energy amounts are ints, while the top-level amounts in this class are longs.
     */
    public static class OrderEnergy {

        private int energyAmount;
        private int energyCost;
        private String energyName;
        private int energyServiceAmount;
        private int energyServiceCost;
        private String energyType;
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
     * A primitive isMust, so it reads false when unset and the getter cannot return null.
     */
    public static class OrderGuarantees {

        private int deviationGuaranteeCost;
        private int guaranteeAmount;
        private int guaranteeCost;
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

        /**
         * Takes an int that Java widens into the double field, so any value set here is whole; for
         * example, 2 is stored and returned as 2.0.
         */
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

    public static class OrderRentalCostCalendar {

    }
}
