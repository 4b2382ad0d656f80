/*
 * Holds payment fields as public Strings with no accessors, so callers read and write them
 * directly.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 支付详情bean.
 */

public class PayDetailVo {

    public String payAmount;
    public String payNo;
    public String payStatus;
    public String payTime;
    public String payType;
    public String paySource;
    public String webPayStatus;
}
