/*
 * Carries the data needed to start a payment: payChannel and payType as plain values, plus up to
 * three channel-specific payloads held in AliPayInfoBean, WxPayInfoBean and the imported
 * HsbPayBean. Nothing here picks a payload based on payType or payChannel, or checks that only one
 * is set. Callers therefore decide which payload to read and must expect the others to be null.
 */
package com.quarero.gac.passengercar.bean;

import com.quarero.gac.passengercar.bean.response.HsbPayBean;

/**
 * Unlike the order info bean, neither this class nor its nested classes implement Serializable, so
 * it cannot go through Java serialization as it stands.
 */
public class TsOrderPayBean {

    private AliPayInfoBean aliPayInfo;
    private HsbPayBean hsbPayInfo;
    private String payChannel;
    /**
     * payType is an Integer, so it is null when absent, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer payType;
    private WxPayInfoBean wxPayInfo;

    public AliPayInfoBean getAliPayInfo() {
        return aliPayInfo;
    }

    public HsbPayBean getHsbPayInfo() {
        return hsbPayInfo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public Integer getPayType() {
        return payType;
    }

    public WxPayInfoBean getWxPayInfo() {
        return wxPayInfo;
    }

    public void setAliPayInfo(AliPayInfoBean aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    public void setHsbPayInfo(HsbPayBean hsbPayInfo) {
        this.hsbPayInfo = hsbPayInfo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setWxPayInfo(WxPayInfoBean wxPayInfo) {
        this.wxPayInfo = wxPayInfo;
    }

    /**
     * Holds the fields exactly as set. sign is stored, not computed or verified here, so changing
     * any other field does not update it.
     */
    public static class WxPayInfoBean {

        private String appId;
        private String businessId;
        private String mchId;
        private String nonceStr;
        private String prePayId;
        private String sign;
        private String timestamp;

        public String getAppId() {
            return appId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * aliPayParaStr is kept as one opaque string; nothing here splits or parses it.
     */
    public static class AliPayInfoBean {

        private String aliPayParaStr;
        private String businessId;

        public String getAliPayParaStr() {
            return aliPayParaStr;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setAliPayParaStr(String aliPayParaStr) {
            this.aliPayParaStr = aliPayParaStr;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }
    }
}
