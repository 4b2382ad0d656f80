/*
 * Holds the cost breakdown of one payment: total and payable amounts, account balance figures,
 * deductible amounts, and separate costs for time, distance, overtime, remote, reservation, return
 * and disregard. It also carries time, an odometer value, a nested ModelPackageBean and two lists
 * of detail and rule entries. It only stores values, and no method here derives one amount from
 * another. Several values arrive as strings (departmentDiscount, ifRedPackage,
 * insuranceLimitPrice, payType and upParkingAmount) and must be parsed before any arithmetic.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class PaymentDetail {
    /**
     * Money values are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, and a displayed total should be rounded to two places, for example with
     * BigDecimal or String.format("%.2f").
     */
    private double amount;
    /**
     * Stored as sent and never reconciled with amount here.
     */
    private double amountPayable;
    private double accountAmount;
    private double accountAmountPay;
    private double canDeductibleAmount;
    private double deductibleAmount;
    /**
     * Text, not a number; parse it before any calculation and handle null.
     */
    private String departmentDiscount;
    private double disregardCost;
    private String disregardTypeStr;
    private double distanceAmount;
    /**
     * A flag carried as a string; an unset value is null, not a false-like string.
     */
    private String ifRedPackage;
    private String insuranceLimitPrice;
    private double minPrice;
    /**
     * Null when absent; unlike this class, the nested ModelPackageBean is Parcelable and can be
     * passed on by itself.
     */
    private ModelPackageBean modelPackageInfo;
    /**
     * An int, so it defaults to 0 when absent, which looks the same as a real zero reading.
     */
    private int odometer;
    private double overTimeAmount;
    private double paidAmountOnWay;
    /**
     * Null when absent; check it before iterating or counting entries.
     */
    private List<PayDetailVo> payDetailDTOList;
    /**
     * Also null when absent; an empty list and a missing list need separate checks.
     */
    private List<ChargingRulesBean> chargingRules;
    private String payType;
    private double redMoney;
    private double remoteCost;
    private double reservationCost;
    private double returnCost;
    /**
     * An int with no unit stated here, so display code must apply the unit the sender uses.
     */
    private int time;
    private double timeAmount;
    private String upParkingAmount;
    /**
     * False when absent, so an unset value reads the same as an explicit false.
     */
    private boolean comment;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(double amountPayable) {
        this.amountPayable = amountPayable;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getAccountAmountPay() {
        return accountAmountPay;
    }

    public void setAccountAmountPay(double accountAmountPay) {
        this.accountAmountPay = accountAmountPay;
    }

    public double getCanDeductibleAmount() {
        return canDeductibleAmount;
    }

    public void setCanDeductibleAmount(double canDeductibleAmount) {
        this.canDeductibleAmount = canDeductibleAmount;
    }

    public double getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(double deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public String getDepartmentDiscount() {
        return departmentDiscount;
    }

    public void setDepartmentDiscount(String departmentDiscount) {
        this.departmentDiscount = departmentDiscount;
    }

    public double getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(double disregardCost) {
        this.disregardCost = disregardCost;
    }

    public String getDisregardTypeStr() {
        return disregardTypeStr;
    }

    public void setDisregardTypeStr(String disregardTypeStr) {
        this.disregardTypeStr = disregardTypeStr;
    }

    public double getDistanceAmount() {
        return distanceAmount;
    }

    public void setDistanceAmount(double distanceAmount) {
        this.distanceAmount = distanceAmount;
    }

    public String getIfRedPackage() {
        return ifRedPackage;
    }

    public void setIfRedPackage(String ifRedPackage) {
        this.ifRedPackage = ifRedPackage;
    }

    public String getInsuranceLimitPrice() {
        return insuranceLimitPrice;
    }

    public void setInsuranceLimitPrice(String insuranceLimitPrice) {
        this.insuranceLimitPrice = insuranceLimitPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public ModelPackageBean getModelPackageInfo() {
        return modelPackageInfo;
    }

    public void setModelPackageInfo(ModelPackageBean modelPackageInfo) {
        this.modelPackageInfo = modelPackageInfo;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public double getOverTimeAmount() {
        return overTimeAmount;
    }

    public void setOverTimeAmount(double overTimeAmount) {
        this.overTimeAmount = overTimeAmount;
    }

    public double getPaidAmountOnWay() {
        return paidAmountOnWay;
    }

    public void setPaidAmountOnWay(double paidAmountOnWay) {
        this.paidAmountOnWay = paidAmountOnWay;
    }

    public List<PayDetailVo> getPayDetailDTOList() {
        return payDetailDTOList;
    }

    public void setPayDetailDTOList(List<PayDetailVo> payDetailDTOList) {
        this.payDetailDTOList = payDetailDTOList;
    }

    public List<ChargingRulesBean> getChargingRules() {
        return chargingRules;
    }

    public void setChargingRules(List<ChargingRulesBean> chargingRules) {
        this.chargingRules = chargingRules;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public double getRemoteCost() {
        return remoteCost;
    }

    public void setRemoteCost(double remoteCost) {
        this.remoteCost = remoteCost;
    }

    public double getReservationCost() {
        return reservationCost;
    }

    public void setReservationCost(double reservationCost) {
        this.reservationCost = reservationCost;
    }

    public double getReturnCost() {
        return returnCost;
    }

    public void setReturnCost(double returnCost) {
        this.returnCost = returnCost;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(double timeAmount) {
        this.timeAmount = timeAmount;
    }

    public String getUpParkingAmount() {
        return upParkingAmount;
    }

    public void setUpParkingAmount(String upParkingAmount) {
        this.upParkingAmount = upParkingAmount;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }
}
