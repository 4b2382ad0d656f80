/*
 * Carries a username and a verification code as one request body; the constructor sets both, and
 * the setters replace either value later without any checking.
 */
package com.quarero.gac.passengercar.bean.request;

public class CheckUserPwdCodeRequestBody extends BaseRequestBody {

    private String username;
    private String verifCode;

    public CheckUserPwdCodeRequestBody(String username, String verifCode){
        this.username = username;
        this.verifCode = verifCode;
    }

    public String getUsername() {
        return username;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
}
