/*
 * Holds the result of checking whether a car can be returned as four strings: intraLocation,
 * overType, returnType and upParkingAmount. Nothing here interprets them, so any decision based on
 * them is made by the caller.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 判断车是否可以还
 */
public class ReturnCarIsBean {

    private String intraLocation;
    private String overType;
    private String returnType;
    /**
     * upParkingAmount is text and must be parsed before it is compared or added to another amount.
     */
    private String upParkingAmount;

    public String getIntraLocation() {
        return intraLocation;
    }

    public String getOverType() {
        return overType;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getUpParkingAmount() {
        return upParkingAmount;
    }

    public void setIntraLocation(String intraLocation) {
        this.intraLocation = intraLocation;
    }

    public void setOverType(String overType) {
        this.overType = overType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setUpParkingAmount(String upParkingAmount) {
        this.upParkingAmount = upParkingAmount;
    }
}
