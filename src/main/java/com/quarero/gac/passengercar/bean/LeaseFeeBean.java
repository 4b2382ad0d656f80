/*
 * Holds one display row as two strings, a fee label and an already formatted amount;
 * LeaseFeeServerBean.getFeeList builds these with amount text such as "￥690.0元".
 */
package com.quarero.gac.passengercar.bean;

public class LeaseFeeBean {
    private String feeType;
    private String feeNumber;

    public LeaseFeeBean(String feeType, String feeNumber) {
        this.feeType = feeType;
        this.feeNumber = feeNumber;
    }

    public String getFeeNumber() {
        return feeNumber;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeNumber(String feeNumber) {
        this.feeNumber = feeNumber;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }
}
