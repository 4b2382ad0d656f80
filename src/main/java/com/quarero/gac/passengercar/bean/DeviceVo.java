/*
 * Describes the device and app: app version, device model, OS and its version, rl_sdk, a version
 * code and a version type.
 */
package com.quarero.gac.passengercar.bean;

public class DeviceVo {
    private String app_version;
    private String device_model;
    private String os;
    private String os_version;
    private String rl_sdk;
    private int version_code;
    private String version_type;

    public String getApp_version() {
        // Every String getter returns "" in place of null. Callers can concatenate the result or
        // call methods on it without a null check, but cannot tell an unset field from one set to
        // the empty string.
        return app_version == null ? "" : app_version;
    }

    public String getDevice_model() {
        return device_model == null ? "" : device_model;
    }

    public String getOs() {
        return os == null ? "" : os;
    }

    public String getOs_version() {
        return os_version == null ? "" : os_version;
    }

    public String getRl_sdk() {
        return rl_sdk == null ? "" : rl_sdk;
    }

    public int getVersion_code() {
        // version_code is a primitive int, so an unset value reads as 0 rather than empty.
        return version_code;
    }

    public String getVersion_type() {
        return version_type == null ? "" : version_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setRl_sdk(String rl_sdk) {
        this.rl_sdk = rl_sdk;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_type(String version_type) {
        this.version_type = version_type;
    }
}
