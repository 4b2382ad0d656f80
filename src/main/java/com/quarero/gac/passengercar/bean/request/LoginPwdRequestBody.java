/*
 * Extends the login request with a password and, optionally, a phone client id and a currentDns
 * number.
 */
package com.quarero.gac.passengercar.bean.request;

public class LoginPwdRequestBody extends LoginRequestBody {

    /**
     * 用户密码
     * type:required
     * name:password
     */
    private String password;

    private String phoneClientId;

    private int currentDns;

    /**
     * In the short form, phoneClientId stays null and currentDns stays 0.
     */
    public LoginPwdRequestBody(String clientId, String osVersion, String clientChannel, String vcode, String os, String mac, String password){
        super(clientId, osVersion, clientChannel, vcode, os, mac);
        this.password = password;
    }

    /**
     * The six shared device arguments go to the parent constructor first; password, phoneClientId
     * and the dns argument, stored as currentDns, are then set here.
     */
    public LoginPwdRequestBody(String clientId, String osVersion, String clientChannel, String vcode, String os, String mac,
                               String password, String phoneClientId, int dns) {
        super(clientId, osVersion, clientChannel, vcode, os, mac);
        this.password = password;
        this.phoneClientId = phoneClientId;
        this.currentDns = dns;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }
}
