/*
 * Holds an order's id, number and payment status, and reports whether that status calls for a
 * booking refund.
 */
package com.quarero.gac.passengercar.bean;

public class CancelRSLOrderStatus {
    String id;
    String no;
    String paymentStatus;

    public String getId() {
        return this.id;
    }

    public String getNo() {
        return this.no;
    }

    public String getPaymentStatus() {
        return this.paymentStatus;
    }

    public boolean needBookRefund() {
        // Calling equals on the constant means a null paymentStatus gives false instead of
        // throwing; only an exact, case-sensitive match gives true.
        return "BOOK_NEED_REFUND".equals(this.paymentStatus);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
