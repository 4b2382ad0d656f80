/*
 * Holds the values of a password reset request: phone, password, confirm password, code, token,
 * sign and timestamp, all strings. Two constructors fill different subsets, and any field a
 * constructor skips stays null until its setter is called. No code here compares password with
 * confirmPassword.
 */
package com.quarero.gac.passengercar.bean.request;

public class ResetPassworRequestBody extends BaseRequestBody {
    private String phone;
    private String password;
    private String confirmPassword;
    private String code;
    private String token;
    private String sign;
    private String timestamp;

    /**
     * Short form for a token-based reset: only token, password and code are set, while phone,
     * confirmPassword, sign and timestamp stay null. The arguments come in a different order from
     * the fields.
     */
    public ResetPassworRequestBody(String token, String password, String code) {
        this.token = token;
        this.password = password;
        this.code = code;
    }

    /**
     * Full form, with arguments in field order; timestamp is a String, so its format is whatever
     * the caller supplies.
     */
    public ResetPassworRequestBody(String phone, String password, String confirmPassword, String code, String token, String sign, String timestamp) {
        this.phone = phone;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.code = code;
        this.token = token;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
