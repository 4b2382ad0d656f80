/*
 * Serializable holder for one coupon record, with every value kept as text (amounts, discount and
 * dates included) plus one boolean flag. Nothing here parses or checks the strings. A caller that
 * computes with denomination, discount, threshold or remainderAmount must parse them and handle
 * null or malformed text itself. Implementing java.io.Serializable lets the object go into an
 * Intent or Bundle as a Serializable extra, and since every field is a String or a boolean,
 * default serialization covers all of them.
 */
package com.quarero.gac.passengercar.bean;

public class Coupon implements java.io.Serializable {
    private String name;
    private String type;
    private String cardCouponType;
    /**
     * status and type are free text; this class attaches no meaning to their values.
     */
    private String status;
    private String denomination;
    private String discount;
    private String threshold;
    private String remainderAmount;
    private String startTime;
    private String endTime;
    private boolean storeCardType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardCouponType() {
        return cardCouponType;
    }

    public void setCardCouponType(String cardCouponType) {
        this.cardCouponType = cardCouponType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getRemainderAmount() {
        return remainderAmount;
    }

    public void setRemainderAmount(String remainderAmount) {
        this.remainderAmount = remainderAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isStoreCardType() {
        return storeCardType;
    }

    public void setStoreCardType(boolean storeCardType) {
        this.storeCardType = storeCardType;
    }
}
