/*
 * Gathers payment request parameters as public String fields, so amount, time and server-type
 * codes all travel as text. No constructor sets them, so callers assign each field directly.
 */
package com.quarero.gac.passengercar.bean.request;

public class HsbAliPayParamsBean extends BaseRequestBody {

    // 用户号
    public String userId;

    // 支付金额
    public String amount;
    // 服务端类型00:日常，01:保有，02:广州
    public String serverType;
    // 用户订单编号
    public String orderNo;
    // 公共参数
    public String cityCode;
    // 支付时间
    public String pymd;
    // 类型
    public String type;
    // 交易摘要信息
    public String subject;
    // 支付完成后支付宝端跳转的网址
    public String pgfcRetUrlAdr;
    // 商城接收通知的后台地址
    public String callBackHost;
    // 通知后台，再转发通知商城(消息推送需要完整的地址)
    public String callBackUrl;
}
