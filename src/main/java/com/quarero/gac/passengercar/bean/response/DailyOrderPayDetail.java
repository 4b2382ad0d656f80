/*
 * Payment detail for a daily order: amounts, order number, time and a list of named amounts.
 */
package com.quarero.gac.passengercar.bean.response;

import java.util.List;

public class DailyOrderPayDetail {

    public long amount;  public List<OrderInfoVO> orderInfoVO;  public String orderNo;
    public long amountIfModou;  public String time;

    public static class OrderInfoVO {  public long amount;  public String name;}}
