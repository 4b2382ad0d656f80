/*
 * Holds a biz_token string together with an integer enrolleeId.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 人脸核身对象
 */
public class FacePlusCheckForPhone {
    private String biz_token;
    /**
     * As a primitive int, enrolleeId reads 0 when never set, so 0 does not mark a missing id.
     */
    private int enrolleeId;

    public String getBiz_token() {
        return biz_token;
    }

    public int getEnrolleeId() {
        return enrolleeId;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }
}
