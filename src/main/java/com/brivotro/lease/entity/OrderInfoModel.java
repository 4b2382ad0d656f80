/*
 * A plain holder for order details: start and end times, starting oil and electric levels as
 * strings, and an int dynamicModel.
 */
package com.brivotro.lease.entity;

public class OrderInfoModel {

    String startOil;
    String startElectric;
    String endTime;
    /**
     * dynamicModel reads as 0 until set, while the string fields read as null. Nothing here checks
     * or converts any value.
     */
    int dynamicModel;
    String startTime;

    public int getDynamicModel() {
        return dynamicModel;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartElectric() {
        return startElectric;
    }

    public String getStartOil() {
        return startOil;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDynamicModel(int dynamicModel) {
        this.dynamicModel = dynamicModel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartElectric(String startElectric) {
        this.startElectric = startElectric;
    }

    public void setStartOil(String startOil) {
        this.startOil = startOil;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
