/*
 * Holds password reset data in public fields and passes device and version details to
 * BaseLoginRequestBody1. The two constructors share the same first nine arguments. Only the longer
 * one fills verificationCode and verificationCodeKey.
 */
package com.quarero.gac.passengercar.bean.request;

public class ResetPwdRequestBody1 extends BaseLoginRequestBody1 {
    public String phone;
    public String captcha;
    public String password;
    public String verificationCode;
    public String verificationCodeKey;
    /**
     * Order is phone, captcha, password; verificationCode and verificationCodeKey stay null unless
     * assigned directly afterwards.
     */
    public ResetPwdRequestBody1(String phone, String captcha,String password, String deviceClientCode,
                               String deviceServer, String deviceType, String osType, String osVersion, String version) {
        super(deviceClientCode, deviceServer, deviceType, osType, osVersion, version);
        this.phone = phone;
        this.captcha = captcha;
        this.password = password;
    }
    /**
     * Takes the same leading arguments as the shorter constructor and adds the verification code
     * and its key at the end, in that order.
     */
    public ResetPwdRequestBody1(String phone, String captcha, String password, String clientCode, String server, String deviceType, String osType, String osVersion, String version, String verificationCode,String verificationCodeKey) {
        super(clientCode, server, deviceType, osType, osVersion, version);
        this.phone = phone;
        this.captcha = captcha;
        this.password = password;
        this.verificationCode = verificationCode;
        this.verificationCodeKey = verificationCodeKey;
    }
}
