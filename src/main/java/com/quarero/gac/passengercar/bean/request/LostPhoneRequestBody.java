/*
 * Extends the login request for recovering an account from a lost phone. A verification code is
 * always included, and a phone client id, a new password and the old phone number are optional.
 * Three constructors add these in growing sets, and the setters can change any of them later.
 */
package com.quarero.gac.passengercar.bean.request;

public class LostPhoneRequestBody extends LoginRequestBody {

    /**
     * 短信验证码
     * type:required
     * name:verifCode
     */
    private String verifCode;

    private String phoneClientId;

    private String password;

    private String oldPhone;

    /**
     * In the code-only form, phoneClientId, password and oldPhone stay null.
     */
    public LostPhoneRequestBody(String clientId, String osVersion, String clientChannel, String vcode, String os, String mac, String verifCode) {
        super(clientId, osVersion, clientChannel, vcode, os, mac);
        this.verifCode = verifCode;
    }

    public LostPhoneRequestBody(String clientId, String osVersion, String clientChannel, String vcode, String os, String mac, String verifCode, String phoneClientId) {
        super(clientId, osVersion, clientChannel, vcode, os, mac);
        this.verifCode = verifCode;
        this.phoneClientId = phoneClientId;
    }

    /**
     * Unlike the other two forms, oldPhone comes first, before the six device arguments. The last
     * three arguments are verifCode, password and phoneClientId, in that order, so swapping two
     * String arguments still compiles but stores the wrong values.
     */
    public LostPhoneRequestBody(String oldPhone, String clientId, String osVersion, String clientChannel, String vcode, String os, String mac, String verifCode, String password, String phoneClientId) {
        super(clientId, osVersion, clientChannel, vcode, os, mac);
        this.verifCode = verifCode;
        this.password = password;
        this.phoneClientId = phoneClientId;
        this.oldPhone = oldPhone;
    }

    public String getOldPhone() {
        return oldPhone;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
}
