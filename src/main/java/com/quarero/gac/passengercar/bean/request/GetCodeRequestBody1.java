/*
 * Holds one phone number in a public field, set by the constructor and reassignable afterwards.
 */
package com.quarero.gac.passengercar.bean.request;

public class GetCodeRequestBody1 extends BaseRequestBody {
    /**
     * 手机号码（目前只支持中国）
     * type:required
     * name:phone
     */
    public String phone;

    public GetCodeRequestBody1(String phone) {
        this.phone = phone;
    }
}
