/*
 * Holds registration data in four public fields and passes six device and version values to
 * BaseLoginRequestBody1 through its one constructor. It has no accessors, so the fields are read
 * and written directly.
 */
package com.quarero.gac.passengercar.bean.request;

public class RegisterRequestBody1 extends BaseLoginRequestBody1 {
    public String phone;
    public String captcha;
    public String password;
    public String invitatedCode;
    /**
     * The order is phone, password, captcha, invitation code, not the order of the fields, and all
     * are Strings, so swapping password and captcha still compiles.
     */
    public RegisterRequestBody1(String phone, String password,String captcha,String invitatedCode,String deviceClientCode,
                               String deviceServer, String deviceType, String osType, String osVersion, String version) {
        super(deviceClientCode, deviceServer, deviceType, osType, osVersion, version);
        this.phone = phone;
        this.captcha = captcha;
        this.password = password;
        this.invitatedCode = invitatedCode;
    }
}
