/*
 * Wraps a mobile number and a device id for a verification-code request, optionally with a
 * verification type string.
 */
package com.quarero.gac.passengercar.bean.request;

public class GetCodeRequestBody extends BaseRequestBody {
    /**
     * 手机号码（目前只支持中国）
     * type:required
     * name:mobile
     */
    private String mobile;
    /**
     * 设备编号
     * type:required
     * name:deviceId
     */
    private String deviceId;

    /**
     * 验证类型（1：注册，2：登录，3：忘记密码，4：修改手机号)
     * type：required
     * name:verifType
     */
    private String verifType;

    /**
     * The two-argument form leaves verifType null, so the request names no verification type.
     */
    public GetCodeRequestBody(String mobile, String deviceId){
        this.mobile = mobile;
        this.deviceId = deviceId;
    }

    /**
     * verifType is kept as a String, so a caller passes a type such as "2" rather than the int 2.
     */
    public GetCodeRequestBody(String mobile, String deviceId,String verifType){
        this.mobile = mobile;
        this.deviceId = deviceId;
        this.verifType = verifType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
