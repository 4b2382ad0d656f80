/*
 * Carries the fields of a payment request for a short-rental order: a coupon, the order, a pay
 * channel and pay type, and whether a wallet is used. Each field is set and read through plain
 * accessors with no checks.
 */
package com.quarero.gac.passengercar.bean.request;

public class ShortRentPayParamsBean {

    private String couponId;
    private String orderId;
    private String payChannel;
    private String payType;
    /**
     * This field is boxed, so it stays null until it is set, unlike TsOrderPayParams, where the
     * same flag is held as a String.
     */
    private Boolean wallet;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Boolean getWallet() {
        return wallet;
    }

    public void setWallet(Boolean wallet) {
        this.wallet = wallet;
    }
}
