/*
 * Holds one bill entry: a type string, an amount as a double, a list of picture strings and a
 * rejection reason. The amount reads as 0.0 when unset.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class StopBillBean {
    private String type;
    private double amount;
    private List<String> pics;
    private String rejectedReason;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * The setter stores the caller's list reference as given, and pics stays null until it is set.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }
}
