/*
 * Gathers the values of one request body: identity, phone and mobile, two device id fields, env,
 * version, invite_code, code and pwd. Every value is given through the single ten-argument
 * constructor. Each one can be replaced later through its setter.
 */
package com.quarero.gac.passengercar.bean.request;

public class ChangePhoneRequestBody extends BaseRequestBody {
    private String identity;
    private String phone;
    /**
     * device_id and deviceId are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private String device_id;
    /**
     * mobile is held apart from phone. The constructor takes phone as its second argument and
     * mobile as its fourth.
     */
    private String mobile;
    private String env;
    private String version;
    private String invite_code;
    private String code;
    private String pwd;
    private String deviceId;

    /**
     * All ten parameters are Strings matched by position, so a swapped pair such as phone and
     * mobile still compiles and only shows up as wrong data. Null is accepted for any of them.
     */
    public ChangePhoneRequestBody(String identity, String phone, String device_id, String mobile, String env, String version, String invite_code, String code, String pwd, String deviceId) {
        this.identity = identity;
        this.phone = phone;
        this.device_id = device_id;
        this.mobile = mobile;
        this.env = env;
        this.version = version;
        this.invite_code = invite_code;
        this.code = code;
        this.pwd = pwd;
        this.deviceId = deviceId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
