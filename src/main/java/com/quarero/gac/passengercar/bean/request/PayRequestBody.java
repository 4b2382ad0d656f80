/*
 * Wraps a single payment amount, kept as a String so the caller's text is stored unparsed and
 * unchecked.
 */
package com.quarero.gac.passengercar.bean.request;

public class PayRequestBody extends BaseRequestBody {
    private String amount;

    public PayRequestBody(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
