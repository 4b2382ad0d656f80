/*
 * Holds a single biz_token string, as a plain holder with no logic that stays null until set.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 人脸核身对象
 */
public class FacePlusCheck {
    private String biz_token;

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }
}
