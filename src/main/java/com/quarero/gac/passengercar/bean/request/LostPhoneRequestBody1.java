/*
 * Carries a lost-phone request as public fields: phone, captcha, password and old phone, on top of
 * six device strings handled by the parent.
 */
package com.quarero.gac.passengercar.bean.request;

public class LostPhoneRequestBody1 extends BaseLoginRequestBody1 {
    public String phone;

    /**
     * 验证码
     * type : string
     * name:captcha
     */
    public String captcha;

    /**
     * 用户密码
     * type:string
     * name:password
     */
    public String password;

    /**
     * 解绑手机号码
     * type:string
     * name:oldPhone
     */
    public String oldPhone;

    /**
     * The first four arguments fill this class's fields, and the last six go to the parent
     * constructor in the order they are listed.
     */
    public LostPhoneRequestBody1(String phone, String captcha, String password, String oldPhone, String os, String appType,
                                 String deviceVersion, String deviceType, String deviceCode, String deviceToken) {
        super(os, appType, deviceVersion, deviceType, deviceCode, deviceToken);
        this.phone = phone;
        this.captcha = captcha;
        this.password = password;
        this.oldPhone = oldPhone;
    }

}
