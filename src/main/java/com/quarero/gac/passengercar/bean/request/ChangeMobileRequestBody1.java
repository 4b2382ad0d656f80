/*
 * Request body with public phone and captcha fields, both set by the constructor and serialized to
 * JSON through BaseRequestBody.toString.
 */
package com.quarero.gac.passengercar.bean.request;

public class ChangeMobileRequestBody1 extends BaseRequestBody {
    //新手机号
    public String phone;
    //验证短信或邮件
    public String captcha;

    public ChangeMobileRequestBody1(String phone, String captcha) {
        this.phone = phone;
        this.captcha = captcha;
    }
}
