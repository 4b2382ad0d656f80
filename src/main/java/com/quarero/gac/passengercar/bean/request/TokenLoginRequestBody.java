/*
 * Holds the body of a token-based login request, extending BaseRequestBody with a one-time token
 * plus device, operating system and organization identifiers. The two constructors fill each field
 * declared here, except that only the seven-argument form sets phoneClientId. Setters let any of
 * these fields change after construction. No field is checked for null or empty.
 */
package com.quarero.gac.passengercar.bean.request;

public class TokenLoginRequestBody extends BaseRequestBody {
    private String nonceToken;
    private String deviceId;
    private String deviceType;
    private String osType;
    private String osVersion;

    private String organizationId;

    private String phoneClientId;

    /**
     * Leaves phoneClientId null. Use the other constructor when a client id is known.
     */
    public TokenLoginRequestBody(String nonceToken,
                                 String deviceId,
                                 String deviceType,
                                 String osType,
                                 String osVersion,
                                 String organizationId) {
        this.nonceToken = nonceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
    }

    /**
     * Same as the six-argument constructor, but it also stores phoneClientId.
     */
    public TokenLoginRequestBody(String nonceToken,
                                 String deviceId,
                                 String deviceType,
                                 String osType,
                                 String osVersion,
                                 String organizationId,
                                 String phoneClientId) {
        this.nonceToken = nonceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
        this.phoneClientId = phoneClientId;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhoneClientId() {
        return phoneClientId;
    }

    /**
     * Returns nonceToken. There is no separate username field, so this getter and setUsername are
     * the only way to read or replace the token after construction.
     */
    public String getUsername() {
        return nonceToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    /**
     * Overwrites nonceToken, the same value passed as the first constructor argument.
     */
    public void setUsername(String nonceToken) {
        this.nonceToken = nonceToken;
    }
}
