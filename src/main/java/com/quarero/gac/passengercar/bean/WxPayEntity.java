/*
 * Holds the values for one payment call: payChannel, appId, mchId, prePayId, nonceStr, timestamp
 * and sign. All seven are strings, timestamp included, so each is kept as text with no numeric
 * conversion. Each value is null until its setter runs.
 */
package com.quarero.gac.passengercar.bean;

public class WxPayEntity {
    private String payChannel;
    private String appId;
    private String mchId;
    private String prePayId;
    private String nonceStr;
    private String timestamp;
    /**
     * sign is stored as given, and this class neither computes nor checks it.
     */
    private String sign;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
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
