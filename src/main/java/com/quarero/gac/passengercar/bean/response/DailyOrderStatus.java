/*
 * Holds an order number, its amount and a numeric status code.
 */
package com.quarero.gac.passengercar.bean.response;

public class DailyOrderStatus {
    public long amount;
    public String orderNo;
    public int status;
}
