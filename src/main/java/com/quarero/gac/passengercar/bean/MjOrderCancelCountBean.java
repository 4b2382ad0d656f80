/*
 * Holds used and remaining cancellation counts as strings, exactly as set; callers must parse them
 * before comparing or adding them.
 */
package com.quarero.gac.passengercar.bean;

public class MjOrderCancelCountBean {
    private String remainingCount;

    private String usedCount;

    public String getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(String remainingCount) {
        this.remainingCount = remainingCount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }
}
