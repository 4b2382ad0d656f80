/*
 * Request body with public phone and captcha fields, filled by the constructor and turned into
 * JSON through BaseRequestBody.toString.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * 描述  验证更换手机号参数
 */
public class CheckAuthRequestBody extends BaseRequestBody {
    //新手机号
    public String phone;
    //验证短信或邮件
    public String captcha;
    public CheckAuthRequestBody(String phone, String captcha) {
        this.phone = phone;
        this.captcha = captcha;
    }

}
