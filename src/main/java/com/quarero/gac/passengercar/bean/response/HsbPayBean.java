/*
 * Holds payment parameters returned for a payment order: merchant and app ids, prepay id, nonce,
 * timestamp and signature, plus order, channel, scene and status. All are public strings with no
 * checks.
 */
package com.quarero.gac.passengercar.bean.response;

public class HsbPayBean {

    public String payParaStr;
    public String mchId;
    public String id;
    public String hsbPayParaStr;
    public String payChannel;
    public String sign;
    public String businessRules;
    public String payType;
    public String nonceStr;
    public String outTradeNo;
    public String businessId;
    public String status;
    public String orderNo;
    public String vehicleCityCode;
    public String appId;
    public String timestamp;
    public String businessScene;
    public String prePayId;
    public String orderId;
}
