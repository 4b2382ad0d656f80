/*
 * Holds three strings, bizNo, partnerId and url, with no validation; each stays null until set, so
 * callers must check them before using the url.
 */
package com.quarero.gac.passengercar.bean;

public class FaceCheck {
    private String bizNo;
    private String partnerId;
    private String url;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
