/*
 * Request body with a business code and an optional vehicle number. The one-argument constructor
 * leaves vehicleNo null, which Gson leaves out of the JSON by default.
 */
package com.quarero.gac.passengercar.bean.request;

public class AliPayOrderAuthRequestBody extends BaseRequestBody {
    public AliPayOrderAuthRequestBody(String bizCode) {
        this.bizCode = bizCode;
    }

    public AliPayOrderAuthRequestBody(String bizCode, String vehicleNo) {
        this.bizCode = bizCode;
        this.vehicleNo = vehicleNo;
    }

    private String bizCode;
    private String vehicleNo;
    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
