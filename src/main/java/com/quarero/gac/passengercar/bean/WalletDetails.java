/*
 * Holds one wallet entry: an amount as a double, a changeType, a payType and a createdDate.
 * createdDate is stored exactly as the string given, with no parsing. amount reads as 0.0 when
 * unset.
 */
package com.quarero.gac.passengercar.bean;

public class WalletDetails {
    private double amount;
    private String changeType;
    private String payType;
    private String createdDate;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
