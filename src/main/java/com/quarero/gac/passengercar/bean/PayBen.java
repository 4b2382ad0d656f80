/*
 * Holds a payment's values as strings: type, price, a parameter string, mchId, nonceStr, timestamp
 * and sign. Nothing is computed or checked here, and the values are passed on as received. Price
 * stays text, so a caller must parse it before doing any arithmetic.
 */
package com.quarero.gac.passengercar.bean;

public class PayBen {
    private String type;
    private String price;
    private String payParaStr;
    private String mchId;
    private String nonceStr;
    /**
     * Text, not a number; no unit is applied here.
     */
    private String timestamp;
    private String sign;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayParaStr() {
        return payParaStr;
    }

    public void setPayParaStr(String payParaStr) {
        this.payParaStr = payParaStr;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
