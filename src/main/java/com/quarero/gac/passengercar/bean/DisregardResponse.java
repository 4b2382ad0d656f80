/*
 * Holds a limit price and a unit price for each of two service kinds, plus a selection flag and a
 * type label. The flag comes in through the only constructor and can be changed later with
 * setCheck. The four prices read 0.0 and the label reads null until their setters run.
 */
package com.quarero.gac.passengercar.bean;

public class DisregardResponse {
    public static final String DISREGARD_TYPE_ALL = "无忧服务";
    public static final String DISREGARD_TYPE_BASIC = "基础服务";
    private double basicInsuranceLimitPrice;
    private double basicInsuranceUnitPrice;

    private boolean isCheck;

    private String disregardType;

    private double fullInsuranceLimitPrice;
    private double fullInsuranceUnitPrice;

    public DisregardResponse(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public double getBasicInsuranceLimitPrice() {
        return basicInsuranceLimitPrice;
    }

    public double getBasicInsuranceUnitPrice() {
        return basicInsuranceUnitPrice;
    }

    /**
     * Turns a null type into an empty string, so callers can compare the result with the two
     * constants or call String methods without a null check.
     */
    public String getDisregardType() {
        return disregardType == null ? "" : disregardType;
    }

    public double getFullInsuranceLimitPrice() {
        return fullInsuranceLimitPrice;
    }

    public double getFullInsuranceUnitPrice() {
        return fullInsuranceUnitPrice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBasicInsuranceLimitPrice(double basicInsuranceLimitPrice) {
        this.basicInsuranceLimitPrice = basicInsuranceLimitPrice;
    }

    public void setBasicInsuranceUnitPrice(double basicInsuranceUnitPrice) {
        this.basicInsuranceUnitPrice = basicInsuranceUnitPrice;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Stores any string, including null or text equal to neither constant. The null case is hidden
     * later by getDisregardType.
     */
    public void setDisregardType(String disregardType) {
        this.disregardType = disregardType;
    }

    public void setFullInsuranceLimitPrice(double fullInsuranceLimitPrice) {
        this.fullInsuranceLimitPrice = fullInsuranceLimitPrice;
    }

    public void setFullInsuranceUnitPrice(double fullInsuranceUnitPrice) {
        this.fullInsuranceUnitPrice = fullInsuranceUnitPrice;
    }
}
