/*
 * Describes one protocol entry: id, join code, name, numeric protocol number and a URL string,
 * each behind a getter and setter that store and return the value unchanged.
 */
package com.quarero.gac.passengercar.bean;

public class DailyRentProtocolsBean {

    private int id;
    private String joinCode;
    private String protocolName;
    /**
     * protocolNo is an int, so an unset number reads as 0 and any leading zeros cannot be kept.
     */
    private int protocolNo;
    private String protocolUrl;

    public int getId() {
        return id;
    }

    public String getJoinCode() {
        return joinCode;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public int getProtocolNo() {
        return protocolNo;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setProtocolNo(int protocolNo) {
        this.protocolNo = protocolNo;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
