/*
 * Adds a redeem code and an enrollee id to BaseRequestBody, with a getter and setter for each.
 * enrolleeId is a primitive long, so an unset id reads as 0, while an unset redeemCode reads as
 * null.
 */
package com.quarero.gac.passengercar.bean.request;

public class RedemptionCodeRequestBody extends BaseRequestBody {
    private long enrolleeId;
    private String redeemCode;

    public long getEnrolleeId() {
        return enrolleeId;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setEnrolleeId(long enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }
}
