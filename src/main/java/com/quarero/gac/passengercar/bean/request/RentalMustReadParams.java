/*
 * Plain holder of query fields, read and written directly with no accessors or checks; unset
 * strings stay null.
 */
package com.quarero.gac.passengercar.bean.request;

public class RentalMustReadParams {
    public String cityCode;
    public String code;
    public int hasService;
    public String orderType;
    public String seriesCode;
    public String serviceConfigId;
    public String startTime;
    public String vin;
}
