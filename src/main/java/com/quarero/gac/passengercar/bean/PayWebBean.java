/*
 * Holds payment-channel parameters: a pay type, a failure code, a flag, an isUrl int, and strings
 * for aliPay, unionPay and the wx-prefixed fields. Only getAppId alters its result, turning an
 * unset appId into an empty string. Every other getter returns the stored value, which is null,
 * zero or false when unset. Nothing here checks that the fields for the chosen payType are
 * present.
 */
package com.quarero.gac.passengercar.bean;

public class PayWebBean {

    /**
     * A primitive int, so an unset failure code reads as 0, the same as an explicit 0.
     */
    private int failreReason;
    private boolean payPreFlag;
    private int payType;
    private String aliPayParaStr;
    private String appId;
    private String businessId;
    private String id;
    /**
     * Kept as an int rather than a boolean and stored exactly as given, so any value is accepted.
     */
    private int isUrl;
    private String unionPayParaStr;
    /**
     * The wx-prefixed values, including wxTimestamp, are held as separate strings. This bean
     * neither combines them nor checks wxSign against the others.
     */
    private String wxMchId;
    private String wxNonceStr;
    private String wxPrePayId;
    private String wxSign;
    private String wxTimestamp;

    public int getFailreReason() {
        return failreReason;
    }

    public void setFailreReason(int failreReason) {
        this.failreReason = failreReason;
    }

    public boolean isPayPreFlag() {
        return payPreFlag;
    }

    public void setPayPreFlag(boolean payPreFlag) {
        this.payPreFlag = payPreFlag;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getAliPayParaStr() {
        return aliPayParaStr;
    }

    public void setAliPayParaStr(String aliPayParaStr) {
        this.aliPayParaStr = aliPayParaStr;
    }

    /**
     * Maps null to an empty string, so callers can concatenate or call string methods on the
     * result without a null check. For example, a bean whose setAppId was never called returns an
     * empty string here, not null.
     */
    public String getAppId() {
        if (appId == null) {
            return "";
        }
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(int isUrl) {
        this.isUrl = isUrl;
    }

    public String getUnionPayParaStr() {
        return unionPayParaStr;
    }

    public void setUnionPayParaStr(String unionPayParaStr) {
        this.unionPayParaStr = unionPayParaStr;
    }

    public String getWxMchId() {
        return wxMchId;
    }

    public void setWxMchId(String wxMchId) {
        this.wxMchId = wxMchId;
    }

    public String getWxNonceStr() {
        return wxNonceStr;
    }

    public void setWxNonceStr(String wxNonceStr) {
        this.wxNonceStr = wxNonceStr;
    }

    public String getWxPrePayId() {
        return wxPrePayId;
    }

    public void setWxPrePayId(String wxPrePayId) {
        this.wxPrePayId = wxPrePayId;
    }

    public String getWxSign() {
        return wxSign;
    }

    public void setWxSign(String wxSign) {
        this.wxSign = wxSign;
    }

    public String getWxTimestamp() {
        return wxTimestamp;
    }

    public void setWxTimestamp(String wxTimestamp) {
        this.wxTimestamp = wxTimestamp;
    }
}
