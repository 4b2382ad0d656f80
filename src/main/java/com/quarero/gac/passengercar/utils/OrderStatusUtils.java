/*
 * Maps an order status code to its Chinese display label. Objects.equals treats a null status as
 * simply unmatched. Several codes share one label.
 */
package com.quarero.gac.passengercar.utils;

import java.util.Objects;

public class OrderStatusUtils {
    public static String getOrderStatusText(String status) {
        String _status;
        if (Objects.equals(status, "OPEN")) {
            _status = "刚创建";
        }else if (Objects.equals(status, "TOBEPAID")) {
            _status = "待支付";
        }else if (Objects.equals(status, "TOBEREFUND")) {
            _status = "待退款";
        }else if (Objects.equals(status, "BOOK") || Objects.equals(status, "ALLOCATED")){
            _status = "已预约";
        }else if (Objects.equals(status, "PICKED_UP") || Objects.equals(status, "PICK_UP")){
            _status = "已取车";
        }else if (Objects.equals(status, "DROPPED_OFF")){
            _status = "未支付";
        }else if (Objects.equals(status, "PAID")){
            _status = "已支付";
        }else if (Objects.equals(status, "CANCELLED")){
            _status = "已取消";
        }else if (Objects.equals(status, "RETURN_OVERDUE")) {
            _status = "逾期未还车";
        }else if (Objects.equals(status, "PAYMENT_OVERDUE")) {
            _status = "逾期未支付";
        }else if (Objects.equals(status, "UNDER_REFUND")
                || Objects.equals(status, "FINISH_REFUND_FAILED")
                || Objects.equals(status, "FINISH_REFUNDING")
                || Objects.equals(status, "BOOK_REFUND_FAILED")
                || Objects.equals(status, "BOOK_REFUNDING")
                || Objects.equals(status, "FAILED_REFUND")
                || Objects.equals(status, "REFUNDING")
                || Objects.equals(status, "REFUND_FAILED")
        ) {
            // Eight refund codes, failed ones included, share the refunding label, while
            // TOBEREFUND keeps its own pending-refund label.
            _status = "退款中";
        }else {
            // Any unlisted or null status yields an empty string, never null.
            _status = "";
        }
        return _status;
    }
}
