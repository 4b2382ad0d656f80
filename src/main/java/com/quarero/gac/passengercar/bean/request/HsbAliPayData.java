/*
 * A Serializable payment-order holder made of five public String fields, all null until assigned.
 */
package com.quarero.gac.passengercar.bean.request;

import java.io.Serializable;

public class HsbAliPayData implements Serializable {
    public String appId;
    public String cshdkUrl;
    public String orderId;
    public String orderNo;
    public String payType;
}
