/*
 * Turns a reservation order's two status codes, the order status and the payment state, into a
 * display label and into yes/no checks. getStatusText is the central mapping. isRefundPending,
 * isWithinRefundDays and isDoneOrRefunding compare its returned label, so changing a label there
 * changes those checks too. The other predicates test the raw pairs directly. Both time-window
 * checks measure elapsed milliseconds against a day count read from AppControl.maxConcurrency.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;

public class ReserveOrderStatus {
    public static String canceledUnpaid = "CANCELED_UNPAID";

    /**
     * BOOK_ and FINISH_ payment states. In getStatusText the FINISH_ ones only pair with RETURN or
     * FINISH orders.
     */
    public static String bookUnpaid = "BOOK_UNPAID";
    public static String bookPaid = "BOOK_PAID";
    public static String bookNeedRefund = "BOOK_NEED_REFUND";
    public static String bookRefunding = "BOOK_REFUNDING";
    public static String bookRefundFailed = "BOOK_REFUND_FAILED";
    public static String bookRefund = "BOOK_REFUND";

    public static String finishUnpaid = "FINISH_UNPAID";
    public static String finishNeedExtra = "FINISH_NEED_EXTRA";
    public static String finishNeedRefund = "FINISH_NEED_REFUND";
    public static String finishRefunding = "FINISH_REFUNDING";
    public static String finishRefundFailed = "FINISH_REFUND_FAILED";
    public static String finishPaid = "FINISH_PAID";
    public static String finishRefund = "FINISH_REFUND";


    /**
     * Order status values, each matched with equals against the caller's value, so a null order
     * status matches none of them.
     */
    public static String book = "BOOK";
    public static String allocated = "ALLOCATED";
    public static String pickUp = "PICK_UP";
    public static String returnCar = "RETURN";
    public static String cancelled = "CANCELLED";
    public static String finish = "FINISH";

    // The booked order can still be paid while its booking payment is unpaid, in progress or failed
    public static final String ORDER_STATUS_PAYABLE = "BOOK";
    public static final String PAYMENT_STATUS_UNPAID = "BOOK_UNPAID";
    public static final String PAYMENT_STATUS_PAYING = "BOOK_PAYING";
    public static final String PAYMENT_STATUS_PAY_FAILED = "BOOK_PAY_FAILED";

    /**
     * Returns the label of the one listed pair whose order status and payment state both match.
     * Each pair appears once, so the order of the checks does not change the result. Null or
     * unlisted pairs, such as ALLOCATED with BOOK_UNPAID, fall through to an empty string.
     * Example: RETURN with FINISH_NEED_EXTRA yields 待支付, the same label as BOOK with BOOK_UNPAID,
     * so the text alone does not tell the two apart.
     */
    public static String getStatusText(String orderStatus, String payState) {
        if (book.equals(orderStatus) && bookUnpaid.equals(payState)) {
            return "待支付";
        } else if (book.equals(orderStatus) && bookPaid.equals(payState)) {
            return "待取车";
        } else if (book.equals(orderStatus) && bookNeedRefund.equals(payState)) {
            return "待退款";
        } else if (allocated.equals(orderStatus) && bookPaid.equals(payState)) {
            return "待取车";
        } else if (cancelled.equals(orderStatus) && bookRefundFailed.equals(payState)) {
            return "退款中";
        } else if (cancelled.equals(orderStatus) && bookRefunding.equals(payState)) {
            return "退款中";
        } else if (cancelled.equals(orderStatus) && bookRefund.equals(payState)) {
            return "已取消";
        } else if (cancelled.equals(orderStatus) && canceledUnpaid.equals(payState)) {
            return "已取消";
        } else if (cancelled.equals(orderStatus) && bookPaid.equals(payState)) {
            return "已取消";
        } else if (cancelled.equals(orderStatus) && bookUnpaid.equals(payState)) {
            return "已取消";
        } else if (pickUp.equals(orderStatus) && bookPaid.equals(payState)) {
            return "待还车";
        } else if (returnCar.equals(orderStatus) && finishUnpaid.equals(payState)) {
            return "待支付";
        } else if (returnCar.equals(orderStatus) && finishNeedExtra.equals(payState)) {
            return "待支付";
        } else if (finish.equals(orderStatus) && finishPaid.equals(payState)) {
            return "已完成";
        } else if (returnCar.equals(orderStatus) && finishNeedRefund.equals(payState)) {
            return "待退款";
        } else if (finish.equals(orderStatus) && finishRefundFailed.equals(payState)) {
            return "退款中";
        } else if (finish.equals(orderStatus) && finishRefunding.equals(payState)) {
            return "退款中";
        } else if (finish.equals(orderStatus) && finishUnpaid.equals(payState)) {
            return "待支付";
        } else if (finish.equals(orderStatus) && finishRefund.equals(payState)) {
            return "已完成";
        } else if (cancelled.equals(orderStatus) && bookNeedRefund.equals(payState)) {
            return "待退款";
        }

        return "";
    }

    /**
     * True for a CANCELLED order with any of the four payment states that getStatusText labels
     * 已取消. A CANCELLED order whose refund is needed, running or failed returns false.
     */
    public static Boolean isCancelledRefundable(String orderStatus, String payState) {
        if (cancelled.equals(orderStatus) && bookRefund.equals(payState)) {
            return true;
        } else if (cancelled.equals(orderStatus) && canceledUnpaid.equals(payState)) {
            return true;
        } else if (cancelled.equals(orderStatus) && bookPaid.equals(payState)) {
            return true;
        } else if (cancelled.equals(orderStatus) && bookUnpaid.equals(payState)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isRefundPending(String orderStatus, String payState) {
        // A null or empty payment state is rejected first. Otherwise this is true only for a 待退款
        // label, which covers the same three pairs isRefundNeeded tests.
        if (TextUtils.isEmpty(payState)) return false;
        return getStatusText(orderStatus, payState).equals("待退款");
    }

    /**
     * Only the exact string "0" returns true, so "00" or " 0" do not.
     */
    public static boolean isZeroFlag(String isRefund) {
        if (TextUtils.isEmpty(isRefund)) return false;
        return isRefund.equals("0");
    }

    // true when the flag is "0" and getCarTime lies within the configured number of days
    public static boolean isWithinRefundDays(String orderStatus, String payState, String isRefund, long getCarTime) {
        if (TextUtils.isEmpty(isRefund)) return false;
        long refundDays = AppControl.maxConcurrency;
        // The window is only checked for 已完成 or 退款中 labels. These are a FINISH order that is paid,
        // refunded, refunding or failed to refund, or a CANCELLED order whose booking refund is
        // running or failed.
        if (getStatusText(orderStatus, payState).equals("已完成") || getStatusText(orderStatus, payState).equals("退款中")) {
            long currentTime = System.currentTimeMillis();
            long passTime = currentTime - getCarTime;
            // refundDays is a long, so the product is computed in long arithmetic. With 7 days the
            // limit is 604,800,000 ms, and a getCarTime exactly that old fails the strict
            // comparison. A future getCarTime makes passTime negative, which passes.
            if (isRefund.equals("0") && refundDays * 24 * 3600 * 1000 > passTime) {
                return true;
            }
        }

        return false;

    }

    /**
     * The same window with no status or flag check. With a day count of 3 the limit is 259,200,000
     * ms, so an order created 2 days ago (172,800,000 ms) returns true.
     */
    public static boolean isWithinDays(long createTime) {
        long currentTime = System.currentTimeMillis();
        long passTime = currentTime - createTime;
        long refundDays = AppControl.maxConcurrency;
        return refundDays * 1000 * 3600 * 24 > passTime;
    }

    public static Boolean isRefundNeeded(String orderStatus, String payState) {
        // Each && binds before ||, so this is true for exactly three pairs: CANCELLED or BOOK with
        // BOOK_NEED_REFUND, and RETURN with FINISH_NEED_REFUND.
        return (ReserveOrderStatus.cancelled.equals(orderStatus) && ReserveOrderStatus.bookNeedRefund.equals(payState) ||
                ReserveOrderStatus.returnCar.equals(orderStatus) && ReserveOrderStatus.finishNeedRefund.equals(payState)) ||
                ReserveOrderStatus.book.equals(orderStatus) && ReserveOrderStatus.bookNeedRefund.equals(payState);


    }

    //    退款中
    public static Boolean isRefunding(String orderStatus, String payState) {
        // The same four pairs getStatusText labels 退款中, so a failed refund counts as refunding
        // here.
        return ReserveOrderStatus.finish.equals(orderStatus) && ReserveOrderStatus.finishRefunding.equals(payState) ||
                ReserveOrderStatus.cancelled.equals(orderStatus) && ReserveOrderStatus.bookRefundFailed.equals(payState) ||
                ReserveOrderStatus.cancelled.equals(orderStatus) && ReserveOrderStatus.bookRefunding.equals(payState) ||
                ReserveOrderStatus.finish.equals(orderStatus) && ReserveOrderStatus.finishRefundFailed.equals(payState);


    }


    //    退还车辆后 是否未支付取车费用
    public static Boolean isReturnUnpaid(String orderStatus, String payState) {
        // A FINISH order with FINISH_UNPAID does not count here, although getStatusText labels it
        // 待支付.
        return ReserveOrderStatus.returnCar.equals(orderStatus) && ReserveOrderStatus.finishUnpaid.equals(payState) ||
                ReserveOrderStatus.returnCar.equals(orderStatus) && ReserveOrderStatus.finishNeedExtra.equals(payState);


    }

    //    预约车辆未支付
    public static Boolean isBookUnpaid(String orderStatus, String payState) {
        return ReserveOrderStatus.book.equals(orderStatus) && ReserveOrderStatus.bookUnpaid.equals(payState);


    }

    //    预约车辆已支付未取车
    public static Boolean isBookPaid(String orderStatus, String payState) {
        return ReserveOrderStatus.book.equals(orderStatus) && ReserveOrderStatus.bookPaid.equals(payState);


    }


    //    取车后车辆未还
    public static Boolean isPickUpPaid(String orderStatus, String payState) {
        return ReserveOrderStatus.pickUp.equals(orderStatus) && ReserveOrderStatus.bookPaid.equals(payState);


    }

    public static boolean isDoneOrRefunding(String orderStatus, String payState) {

        // Unknown pairs give an empty label and so return false.
        return getStatusText(orderStatus, payState).equals("已完成") || getStatusText(orderStatus, payState).equals("退款中");

    }

    public static Boolean isReturnOrFinish(String status) {
        // Looks at the order status alone, so a RETURN or FINISH order counts with any payment
        // state; null returns false.
        return ReserveOrderStatus.returnCar.equals(status) || ReserveOrderStatus.finish.equals(status);
    }


}
