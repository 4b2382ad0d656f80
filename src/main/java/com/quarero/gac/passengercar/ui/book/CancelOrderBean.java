/*
 * Holds a cancellation or cancellation-cost response. cancelCost is a boxed Double, so unlike the
 * primitive fields it can be null.
 */
package com.quarero.gac.passengercar.ui.book;

import java.io.Serializable;

public class CancelOrderBean implements Serializable {
    public String paymentStatus;

    public Double cancelCost;

    public double cancelCostDuration;
    public int remainingCount;
    public int usedCount;

    public long timestamp;
}
