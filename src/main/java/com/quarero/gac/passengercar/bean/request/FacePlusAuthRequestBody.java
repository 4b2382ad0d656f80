/*
 * Carries identity-certification inputs: a certificate name and number set at construction, plus a
 * licensing date, vehicle number and result code that callers add through setters.
 */
package com.quarero.gac.passengercar.bean.request;

public class FacePlusAuthRequestBody extends BaseRequestBody {
    private String certName, certNo;
    private String licensingDate; //客户认证时间
    private String vehicleNo; //车辆编号
    private String bizCode; //1:认证通过、-1:认证失败、2:人工认证、3:人工识别

    /**
     * Only the two certificate fields are filled here; licensingDate, vehicleNo and bizCode start
     * as null.
     */
    public FacePlusAuthRequestBody(String certName, String certNo) {
        this.certName = certName;
        this.certNo = certNo;
    }

    /**
     * bizCode is a plain String, so the numeric codes noted on the field are stored and compared
     * as text.
     */
    public String getBizCode() {
        return bizCode;
    }

    public String getCertName() {
        return certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getLicensingDate() {
        return licensingDate;
    }

    public String getVehicleNo() {
        return vehicleNo;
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

    public void setLicensingDate(String licensingDate) {
        this.licensingDate = licensingDate;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
