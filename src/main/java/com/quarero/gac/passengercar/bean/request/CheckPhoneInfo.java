/*
 * Request body of four public Strings, set by the constructor in the same order they are declared.
 * BaseRequestBody.toString serializes them with Gson, and any value passed as null is omitted from
 * the JSON by default.
 */
package com.quarero.gac.passengercar.bean.request;

public class CheckPhoneInfo extends BaseRequestBody {
    //车主证件号
    public String idNo;
    //车主手机号
    public String phone;
    //短信验证码
    public String verificationCode;
    //短信验证码对应的key
    public String verificationCodeKey;


    public CheckPhoneInfo(String idNo, String phone, String verificationCode, String verificationCodeKey) {
        this.idNo = idNo;
        this.phone = phone;
        this.verificationCode = verificationCode;
        this.verificationCodeKey = verificationCodeKey;
    }
}
