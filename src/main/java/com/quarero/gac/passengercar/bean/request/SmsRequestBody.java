/*
 * Holds the phone number, device id and verifType string for an SMS request. They are set once by
 * the constructor and can be changed through the setters. No value is validated, so an empty or
 * null phone is kept as given.
 */
package com.quarero.gac.passengercar.bean.request;

public class SmsRequestBody extends BaseRequestBody {
    private String phone;
    private String deviceId;
    private String verifType;

    public SmsRequestBody(String phone, String deviceId, String verifType) {
        this.phone = phone;
        this.deviceId = deviceId;
        this.verifType = verifType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVerifType() {
        return verifType;
    }

    public void setVerifType(String verifType) {
        this.verifType = verifType;
    }
}
