/*
 * Holds four display strings for a payment record, with getters and setters that store and return
 * them unchanged. It implements Serializable.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class PayDetail implements Serializable {
    /**
     * Amount, type and status are kept as already formatted text, so this bean does no arithmetic,
     * lookup or formatting. An unset field returns null.
     */
    private String payAmountStr;
    private String dealTime;
    private String paymentTypeStr;
    private String statusStr;

    public String getDealTime() {
        return dealTime;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public String getPaymentTypeStr() {
        return paymentTypeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public void setPaymentTypeStr(String paymentTypeStr) {
        this.paymentTypeStr = paymentTypeStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
