/*
 * Holds one gift entry as six String fields, each with a plain getter and setter and no checks or
 * conversion. The three amount fields (couponAmount, integralAmount, mobjeBeanAmount) are kept as
 * text, so any numeric use must parse them first; FirstOrderGiftResultBean collects these entries
 * in its giftDetailVOList.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 新用户礼品
 */

public class FirstOrderGiftBean {
    /**
     * Every field stays null until its setter runs; nothing here defaults an amount to zero or
     * checks that the text is numeric.
     */
    private String couponAmount;
    private String giftName;
    private String giftType;
    private String integralAmount;
    private String mobjeBeanAmount;
    private String remark;

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftType() {
        return giftType;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public String getMobjeBeanAmount() {
        return mobjeBeanAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public void setMobjeBeanAmount(String mobjeBeanAmount) {
        this.mobjeBeanAmount = mobjeBeanAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
