/*
 * Labels reservation orders either from the order status alone, through a fixed lookup table, or
 * from the order status combined with the payment status. In the combined form the payment status
 * can override the order's label. It also maps statuses to small integer codes. It repeats the
 * refund-window check on top of the combined label, using the day count from
 * AppControl.maxConcurrency.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;

import java.util.HashMap;

public class ReserveStatusText {
    public final static String bookStatus = "BOOK";
    public final static String allocatedStatus = "ALLOCATED";
    public final static String pickUpStatus = "PICK_UP";
    public final static String returnStatus = "RETURN";
    public final static String cancelledStatus = "CANCELLED";
    public final static String finishStatus = "FINISH";


    /**
     * Filled once by the static block when the class loads and only read afterwards.
     */
    static HashMap<String, String> statusTextMap = new HashMap<>();

    static {
        statusTextMap.put(bookStatus, "待支付");
        statusTextMap.put(allocatedStatus, "已分配");
        statusTextMap.put(pickUpStatus, "已取车");
        statusTextMap.put(returnStatus, "已还车");
        statusTextMap.put(cancelledStatus, "已取消");
        statusTextMap.put(finishStatus, "已完成");
    }

    /**
     * Unknown statuses come back unchanged as the raw code. A null status is not a key, so null is
     * returned.
     */
    public static String getStatusText(String orderStatus) {
        if (statusTextMap.containsKey(orderStatus)) {
            return statusTextMap.get(orderStatus);
        }
        return orderStatus;

    }

    public static String getDisplayText(String orderStatus, String payStatus) {

        // BOOK and ALLOCATED keep this default label, and an unknown order status clears it to
        // empty. Both switches throw NullPointerException on a null argument.
        String textStatus = "待取车";
        switch (orderStatus) {
            case bookStatus:
            case allocatedStatus:
                break;
            case pickUpStatus:
                textStatus = "已取车";
                break;
            case returnStatus:
                textStatus = "待支付";
                break;
            case finishStatus:
                textStatus = "已完成";
                break;
            case cancelledStatus:
                textStatus = "已取消";
                break;
            default:
                textStatus = "";

        }
        // A matching payment status replaces whatever the order status chose. For example, FINISH
        // with FINISH_REFUNDING becomes 退款中, and even an unknown order status with BOOK_UNPAID
        // becomes 待支付.
        switch (payStatus) {
            case "BOOK_NEED_REFUND":
            case "FINISH_NEED_REFUND":
                textStatus = "待退款";
                break;
            case "FINISH_REFUNDING":
            case "BOOK_REFUNDING":
            case "FINISH_REFUND_FAILED":
            case "BOOK_REFUND_FAILED":
                textStatus = "退款中";
                break;
            case "FINISH_UNPAID":
            case "BOOK_UNPAID":
                textStatus = "待支付";
                break;
        }

        return textStatus;
    }

    /**
     * Returns 1 for an unpaid booking, 2 for either unpaid settlement state and -1 otherwise. A
     * null payStatus throws.
     */
    public static int getBookStatusCode(String payStatus) {
        if (payStatus.equals("BOOK_UNPAID")) {//定车未支付
            return 1;
        } else if (payStatus.equals("FINISH_UNPAID")) {
            return 2;
        } else if (payStatus.equals("FINISH_NEED_EXTRA")) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Only BOOK and ALLOCATED get codes, 1 and 2. A null status throws.
     */
    public static int getAllocatedStatusCode(String orderStatus) {
        if (orderStatus.equals(bookStatus)) {
            return 1;
        } else if (orderStatus.equals(allocatedStatus)) {
            return 2;
        } else {
            return -1;
        }

    }

    public static boolean isWithinRefundWindow(
            String orderStatus,
            String payState,
            String allowRefund,
            long serviceStartTim) {
        if (TextUtils.isEmpty(allowRefund)) return false;
        long refundDays = AppControl.maxConcurrency;

        // The label comes from getDisplayText, so a FINISH order with any payment status outside
        // the overridden ones counts as 已完成. Any order whose payment is refunding or failed counts
        // as 退款中, and null statuses throw.
        if (getDisplayText(orderStatus, payState).equals("已完成")
                || getDisplayText(orderStatus, payState).equals("退款中")) {
            long currentTime = System.currentTimeMillis();
            long passTime = currentTime - serviceStartTim;
            if (allowRefund.equals("0") && refundDays * 24 * 3600 * 1000 > passTime) {
                return true;
            }
        }

        return false;

    }
}
