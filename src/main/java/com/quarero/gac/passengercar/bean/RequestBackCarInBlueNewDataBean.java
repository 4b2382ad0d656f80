/*
 * Extends the base request with vin, lob and orderNo Strings; these sit beside the inherited
 * fields and are not synced with orderVehicleData's vin or the inherited orderId.
 */
package com.quarero.gac.passengercar.bean;

public class RequestBackCarInBlueNewDataBean extends RequestBackCarInBlueDataBean{
    private String vin;
    private String lob;
    private String orderNo;

    public String getLob() {
        return lob;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
