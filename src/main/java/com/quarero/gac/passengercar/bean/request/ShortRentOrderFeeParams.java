/*
 * Carries short-rent fee query inputs as nine public String fields with no accessors, so unset
 * fields are null and callers write them directly.
 */
package com.quarero.gac.passengercar.bean.request;

public class ShortRentOrderFeeParams {

    public String activityCode;
    public String activityVersion;
    public String bookPickUpTime;
    public String bookReturnTime;
    public String couponId;
    public String guaranteeIds;
    public String packageId;
    public String vin;
    public String wallet;
}
