/*
 * Carries the signed-in user's userid, username, phone, code and vin as strings for the tracking
 * records.
 */
package com.brivotro.statistices.vo;

import java.io.Serializable;

/**
 * User information saved with saveUserInfo/SECRET, joined as userid|username|phone|code|vin and encrypted into each record.
 */
public class Secret implements Serializable {

    private String userid;
    private String username;
    private String phone;
    private String code;
    private String vin;

    public Secret() {
        // Empty defaults keep every field non-null, so a partly filled user still yields five
        // values when joined, with empty ones between the separators.
        userid = "";
        username = "";
        phone = "";
        code = "";
        vin = "";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
