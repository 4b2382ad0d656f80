/*
 * Base log record made of string fields describing the app, device, network, user and time. All
 * fields stay null until set.
 */
package com.renvebex.log.entity;

/**
 * @Description : Log实体的父类
 **/
public class RSLogEntity {
    private String app_version;
    private String ip;
    /**
     * Free-form text; nothing here restricts it to a fixed set of values.
     */
    private String log_type;
    private String net_state;
    private String phone;
    private String phone_code;
    private String phone_type;
    private String platform;
    /**
     * Time kept as text, so its format is whatever the caller supplies; nothing here parses it.
     */
    private String sys_time;
    private String sys_version;
    private String user_id;

    /**
     * Getters return fields as stored, with no defaults, so a field that was never set comes back
     * as null.
     */
    public String getApp_version() {
        return app_version;
    }

    public String getIp() {
        return ip;
    }

    public String getLog_type() {
        return log_type;
    }

    public String getNet_state() {
        return net_state;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSys_time() {
        return sys_time;
    }

    public String getSys_version() {
        return sys_version;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters accept null and overwrite any earlier value without validation or trimming.
     */
    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setNet_state(String net_state) {
        this.net_state = net_state;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }



}
