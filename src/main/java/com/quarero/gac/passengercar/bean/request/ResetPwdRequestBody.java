/*
 * Adds password reset data to BaseRequestBody: a username, a new password and a verification code,
 * plus optional device details. The two constructors differ only in whether they also fill the
 * four device fields. Those fields have no getters or setters, so after construction only the
 * constructor's values can ever be in them.
 */
package com.quarero.gac.passengercar.bean.request;

public class ResetPwdRequestBody extends BaseRequestBody{
    private String username;
    private String verifCode;
    private String password;
    /**
     * deviceId, deviceType, osType and osVersion are set only by the seven-argument constructor;
     * the three-argument one leaves them null.
     */
    private String deviceId;
    private String deviceType;
    private String osType;
    private String osVersion;
    /**
     * Argument order is username, password, verification code; all are Strings, so swapping the
     * last two compiles without error.
     */
    public ResetPwdRequestBody(String username, String password,String verifCode){
        this.username = username;
        this.password = password;
        this.verifCode = verifCode;
    }

    public ResetPwdRequestBody(String username, String password,String verifCode,String deviceId,String deviceType,String osType,String osVersion){
        this.username = username;
        this.password = password;
        this.verifCode = verifCode;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
}
