/*
 * Response for the pre-return car check, read only through getters. It carries status and message,
 * the check outcome code, the position, two lists of item codes and an activity flag.
 */
package com.brivotro.lease.http;

import java.util.List;

/**
 * 还车检查结果：resultCode "1" 通过，"0" 不通过，不通过的项在 noPassCode / failCode 中
 */
public class RL_GetCheckCarCodeResult {
    private String status;
    private String message;
    private String resultCode;
    /**
     * Latitude and longitude arrive here as strings, unlike the double fields of the return-car
     * entity, so callers parse them before use.
     */
    private String latitude;
    private String longitude;
    /**
     * Nothing in the class assigns either list, so either can be null and needs a check before
     * iterating.
     */
    private List<String> noPassCode;
    private List<String> failCode;
    private boolean activity;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getNoPassCode() {
        return noPassCode;
    }

    public List<String> getFailCode() {
        return failCode;
    }

    public boolean isActivity() {
        return activity;
    }
}
