/*
 * Holds cancellation cost, payment status and counter values as public fields for direct access.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class CancelOrderBean implements Serializable {
    /**
     * A boxed Double, so it can be null, unlike the primitive fields beside it.
     */
    public Double cancelCost;
    public double cancelCostDuration;
    public String paymentStatus;
    public int remainingCount;
    public long timestamp;
    public int usedCount;
}
