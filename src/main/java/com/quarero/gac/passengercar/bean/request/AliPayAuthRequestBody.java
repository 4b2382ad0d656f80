/*
 * Request body carrying a business code, a certificate name and a certificate number, plus an
 * optional licensing date. BaseRequestBody.toString serializes it to JSON through Gson.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * 芝麻实名和授权
 */
public class AliPayAuthRequestBody extends BaseRequestBody {

    public AliPayAuthRequestBody(String bizCode, String certName, String certNo, String licensingDate) {
        this.bizCode = bizCode;
        this.certName = certName;
        this.certNo = certNo;
        this.licensingDate = licensingDate;
    }

    /**
     * The three-argument constructor leaves licensingDate null, and Gson omits null fields by
     * default, so that key does not appear in the JSON.
     */
    public AliPayAuthRequestBody(String bizCode, String certName, String certNo) {
        this.bizCode = bizCode;
        this.certName = certName;
        this.certNo = certNo;
    }

    private String bizCode;
    private String certName;
    private String certNo;
    /**
     * licensingDate has no getter or setter and can only be set through the four-argument
     * constructor. Gson still serializes it because it reads fields directly.
     */
    private String licensingDate;

    public String getBizCode() {
        return bizCode;
    }

    public String getCertName() {
        return certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
