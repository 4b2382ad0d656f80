/*
 * Holds a phone login request with a verify code, login type, OS type and version, and city code
 * and name, all as strings. The constructor sets all seven fields, and the setters change single
 * values later. None is checked, so null or empty strings are kept.
 */
package com.quarero.gac.passengercar.bean.request;

public class TokenLoginRequestBody1 extends BaseRequestBody {
    private String phone;
    private String verifyCode;
    /**
     * Any string is accepted; the class defines no fixed set of values.
     */
    private String loginType;
    private String osType;
    private String osVersion;
    private String cityCode;
    private String cityName;

    /**
     * The order here is cityCode then cityName, the reverse of LoginWithCodeRequestBody1 and
     * LoginWithPwdRequestBody1. All arguments are Strings, so a mix-up still compiles.
     */
    public TokenLoginRequestBody1(String phone, String verifyCode, String loginType, String osType, String osVersion, String cityCode, String cityName) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.loginType = loginType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
