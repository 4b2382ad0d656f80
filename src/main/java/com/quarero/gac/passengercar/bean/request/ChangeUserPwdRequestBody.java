/*
 * Request body with a username, a password and a verification code, set by the constructor and
 * serialized to JSON by BaseRequestBody.toString.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * 描述  修改用户密码参数
 */
public class ChangeUserPwdRequestBody extends BaseRequestBody{
    private String password;
    private String username;
    private String verifCode;

    /**
     * The constructor takes username, password, verifCode, which differs from the field
     * declaration order of password, username, verifCode. Callers must follow the constructor
     * signature.
     */
    public ChangeUserPwdRequestBody(String username, String password, String verifCode) {
        this.username = username;
        this.password = password;
        this.verifCode = verifCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
}
