/*
 * Maps order status codes to Chinese display labels.
 */
package com.quarero.gac.passengercar.utils;

public class StatusUtils {

    public static String parse(String status) {
        String status_txt = "";
        // equals is called on status, so a null status throws NullPointerException. An unknown
        // code falls through to the empty string.
        if (status.equals("OPEN")) {
            status_txt = "刚创建";
        } else if (status.equals("ALLOCATED")) {
            status_txt = "未取钥匙";
        } else if (status.equals("PICKED_UP")) {
            status_txt = "已取车";
        } else if (status.equals("DROPPED_OFF")) {
            status_txt = "未支付";
        } else if (status.equals("PAID")) {
            status_txt = "已支付";
        } else if (status.equals("CANCELLED")) {
            status_txt = "已取消";
        } else if (status.equals("RETURN_OVERDUE")) {
            status_txt = "逾期未还车";
        } else if (status.equals("PAYMENT_OVERDUE")) {
            status_txt = "逾期未支付";
        }
        return status_txt;
    }
}
