/*
 * Holds a phone login request that uses an auth code, together with device token and type, client
 * type, version, and city name and code, all as strings. The constructor fills every field, and
 * the setters replace single values afterwards. Nothing is validated or trimmed, so null and empty
 * strings are kept as passed. The layout matches LoginWithPwdRequestBody1 except that authCode
 * takes the place of password.
 */
package com.quarero.gac.passengercar.bean.request;

public class LoginWithCodeRequestBody1 extends BaseRequestBody {
    private String phone;
    /**
     * Stored as given, with no check on its length or characters.
     */
    private String authCode;
    private String deviceToken;
    private String deviceType;
    private String clientType;
    private String version;
    private String cityName;
    private String cityCode;

    /**
     * All eight parameters are Strings in field order, so the compiler cannot catch two swapped
     * arguments such as cityName and cityCode.
     */
    public LoginWithCodeRequestBody1(String phone, String authCode, String deviceToken, String deviceType, String clientType, String version, String cityName, String cityCode) {
        this.phone = phone;
        this.authCode = authCode;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.clientType = clientType;
        this.version = version;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
