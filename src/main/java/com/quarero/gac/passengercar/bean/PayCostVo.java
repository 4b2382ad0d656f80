/*
 * Carries one cost record as public fields with no accessors. The amounts totalFree, paidFree and
 * unpaidFree are doubles, and nothing here keeps them consistent. It implements Serializable, so
 * Java serialization writes all these fields.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class PayCostVo implements Serializable{

    public String createdTime;
    public int id;
    public String no;
    public double paidFree;
    public String parentReason;
    public long relevantOrderId;
    public int status;
    public double totalFree;
    public double unpaidFree;
    public String childReason;
    public String imageUrls;
}
