/*
 * Carries the fields of an order payment request that, besides coupon, order, channel and type,
 * can name a subscription card and product. Every field is a String with plain accessors and no
 * validation, so unset fields stay null.
 */
package com.quarero.gac.passengercar.bean.request;

public class TsOrderPayParams {
    private String couponId;
    private String orderId;
    private String payChannel;
    private String payType;
    /**
     * Nothing ties the two subscription ids together or checks that either is present.
     */
    private String subscribeCardId;
    private String subscribeProductId;
    /**
     * Unlike ShortRentPayParamsBean, the wallet flag is held as a String, so callers pass its text
     * form rather than a Boolean.
     */
    private String wallet;

    public String getCouponId() {
        return couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public String getSubscribeCardId() {
        return subscribeCardId;
    }

    public String getSubscribeProductId() {
        return subscribeProductId;
    }

    public String getWallet() {
        return wallet;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSubscribeCardId(String subscribeCardId) {
        this.subscribeCardId = subscribeCardId;
    }

    public void setSubscribeProductId(String subscribeProductId) {
        this.subscribeProductId = subscribeProductId;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
