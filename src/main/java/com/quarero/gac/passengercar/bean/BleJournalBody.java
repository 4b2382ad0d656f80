/*
 * Carries the fields of one control-log entry as public fields, with caller already set to a fixed
 * default.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class BleJournalBody implements Serializable {
    /**
     * Starts as "OUT_WORK" on every new instance and can be overwritten directly.
     */
    public String caller = "OUT_WORK";
    public String controlType;
    public String result;
    public String returnCode;
    public String serialNumber;
    public String uuid;
    public String vin;
}
