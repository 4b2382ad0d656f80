/*
 * Holds the six string values of a username login request: user name, device id and type,
 * operating system type and version, and device token. The constructor sets them once, and only
 * the setters change them later. No value is checked, so null or empty strings are stored
 * unchanged.
 */
package com.quarero.gac.passengercar.bean.request;

public class LoginRequestBody extends BaseRequestBody {
    private String username;
    private String deviceId;
    private String deviceType;
    private String osType;
    private String osVersion;
    private String deviceToken;

    /**
     * The arguments follow field order, and all six are Strings, so swapping two of them at a call
     * site still compiles and stores them in the wrong fields.
     */
    public LoginRequestBody(String username, String deviceId, String deviceType, String osType, String osVersion, String deviceToken) {
        this.username = username;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.deviceToken = deviceToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
