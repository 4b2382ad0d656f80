/*
 * Carries cancellation counters and cost figures as primitive fields, so an instance created
 * without setters reads 0 for every value rather than null. Plain getters and setters only;
 * nothing links usedCount and remainingCount.
 */
package com.quarero.gac.passengercar.bean;

public class AllowCancelCountBean {
    private int cancelCost;
    private int cancelCostDuration;
    private int remainingCount;
    /**
     * A long, unlike the int counters, so it can hold a millisecond-scale epoch value without
     * overflow.
     */
    private long timestamp;
    private int usedCount;

    public int getCancelCost() {
        return this.cancelCost;
    }

    public int getCancelCostDuration() {
        return this.cancelCostDuration;
    }

    public int getRemainingCount() {
        return this.remainingCount;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getUsedCount() {
        return this.usedCount;
    }

    public void setCancelCost(int cancelCost) {
        this.cancelCost = cancelCost;
    }

    public void setCancelCostDuration(int cancelCostDuration) {
        this.cancelCostDuration = cancelCostDuration;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
