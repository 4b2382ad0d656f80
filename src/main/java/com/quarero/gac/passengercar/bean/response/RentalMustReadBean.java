/*
 * Public string fields for cancel times, deduction standards, energy policy and versions; any
 * missing value stays null.
 */
package com.quarero.gac.passengercar.bean.response;

public class RentalMustReadBean {
    public String cancelTime1;
    public String cancelTime2;
    public String cancelVersion;
    public String deductStandard1;
    public String deductStandard2;
    public String energyPolicy;
    public String energyVersion;
    public String version;
}
