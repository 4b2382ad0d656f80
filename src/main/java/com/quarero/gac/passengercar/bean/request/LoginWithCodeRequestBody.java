/*
 * Extends the login request with an SMS verification code, plus an optional phone client id and
 * currentDns number.
 */
package com.quarero.gac.passengercar.bean.request;

public class LoginWithCodeRequestBody extends LoginRequestBody {

    /**
     * 短信验证码
     * type:required
     * name:verifCode
     */
    private String verifCode;

    private String phoneClientId;

    private int currentDns;

    /**
     * In the short form, phoneClientId stays null and currentDns stays 0, so only the code is
     * added to the parent's six device arguments.
     */
    public LoginWithCodeRequestBody(String clientId, String osVersion, String clientChannel, String vcode, String os, String mac, String verifCode){
        super(clientId, osVersion, clientChannel, vcode, os, mac);
        this.verifCode = verifCode;
    }
    /**
     * Uses the same parameter layout as the password login's long constructor, with the code in
     * the password's position; dns is stored as currentDns.
     */
    public LoginWithCodeRequestBody(String clientId, String osVersion, String clientChannel, String vcode, String os,
                                    String mac, String verifCode, String phoneClientId,int dns) {
        super(clientId, osVersion, clientChannel, vcode, os, mac);
        this.verifCode = verifCode;
        this.phoneClientId = phoneClientId;
        this.currentDns = dns;
    }

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
}
