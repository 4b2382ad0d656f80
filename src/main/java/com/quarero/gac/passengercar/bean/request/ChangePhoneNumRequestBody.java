/*
 * Wraps a single mobile string as a request body, set through the constructor and replaceable with
 * the setter.
 */
package com.quarero.gac.passengercar.bean.request;

public class ChangePhoneNumRequestBody extends BaseRequestBody {
    private String mobile;

    public ChangePhoneNumRequestBody(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
