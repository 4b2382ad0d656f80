/*
 * Extends LoginRequestBody with registration data: a verification code, a client id, an invitation
 * code, a password and a city. Each of the three constructors passes the same six login values to
 * the superclass and then sets its own subset, so fields it does not set stay null. cityCode and
 * cityName have no getters or setters and can only be set through the twelve-argument constructor.
 */
package com.quarero.gac.passengercar.bean.request;

public class RegisterRequestBody extends LoginRequestBody {
    private String verifCode;
    private String phoneClientId;
    private String invitatedCode;
    private String password;
    private String cityCode;
    private String cityName;

    /**
     * Sets only verifCode on top of the login values; password, invitation code, client id and
     * city all stay null.
     */
    public RegisterRequestBody(String username,String deviceId,String deviceType,String osType,String osVersion,String deviceToken,String verifCode) {
        super(username,deviceId,deviceType,osType,osVersion,deviceToken);
        this.verifCode = verifCode;
    }


    /**
     * All extra arguments are Strings, so order matters: password, then invitatedCode, then
     * phoneClientId. A call that passes the client id second-to-last assigns it to the invitation
     * code without any compile error.
     */
    public RegisterRequestBody(String username,String deviceId,String deviceType,String osType,String osVersion,String deviceToken,String verifCode,String password,String invitatedCode, String phoneClientId,String cityCode,String cityName) {
        super(username,deviceId,deviceType,osType,osVersion,deviceToken);
        this.verifCode = verifCode;
        this.password = password;
        this.phoneClientId = phoneClientId;
        this.invitatedCode = invitatedCode;
        this.cityCode  = cityCode;
        this.cityName  = cityName;
    }

    /**
     * Sets verifCode and phoneClientId only, so password and invitatedCode stay null unless their
     * setters are called afterwards.
     */
    public RegisterRequestBody(String username,String deviceId,String deviceType,String osType,String osVersion,String deviceToken,String verifCode,String phoneClientId) {
        super(username,deviceId,deviceType,osType,osVersion,deviceToken);
        this.verifCode = verifCode;
        this.phoneClientId = phoneClientId;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public String getInvitatedCode() {
        return invitatedCode;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }

    public void setInvitatedCode(String invitatedCode) {
        this.invitatedCode = invitatedCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }
}
