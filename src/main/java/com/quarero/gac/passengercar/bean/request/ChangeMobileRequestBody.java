/*
 * Request body holding a phone number and a verification code, both set by the constructor and
 * sent as JSON through BaseRequestBody.toString.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * 描述  更换手机号码参数
 */
public class ChangeMobileRequestBody extends BaseRequestBody{
    private String phone;
    private String verifCode;

    public ChangeMobileRequestBody(String phone, String verifCode) {
        this.phone = phone;
        this.verifCode = verifCode;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Despite its name, setUsername writes the phone field. No username field exists in this
     * class.
     */
    public void setUsername(String phone) {
        this.phone = phone;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
}
