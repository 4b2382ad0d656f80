/*
 * Serializable value object for one error report, holding nine string fields such as time, device
 * model, error type and app, visitor and user identifiers, each read and replaced through a plain
 * getter and setter.
 */
package com.brivotro.statistices.vo;

import java.io.Serializable;

public class ErrorTracker implements Serializable {

    private String dayTime;
    private String deviceModel;
    private String errorOs;
    private String errorType;
    private String errorVersion;
    private String idApp;
    private String idVisitor;
    private String userinfo;
    private String userinfos;

    /**
     * Every field starts as an empty string, so getters return "" rather than null until a setter
     * assigns something else.
     */
    public ErrorTracker() {
        dayTime = "";
        deviceModel = "";
        errorOs = "";
        errorType = "";
        errorVersion = "";
        idApp = "";
        idVisitor = "";
        userinfo = "";
        userinfos = "";
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getErrorOs() {
        return errorOs;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorVersion() {
        return errorVersion;
    }

    public String getIdApp() {
        return idApp;
    }

    public String getIdVisitor() {
        return idVisitor;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public String getUserinfos() {
        return userinfos;
    }

    /**
     * dayTime is stored as the given text; this class does not parse or check its format.
     */
    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setErrorOs(String errorOs) {
        this.errorOs = errorOs;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorVersion(String errorVersion) {
        this.errorVersion = errorVersion;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public void setIdVisitor(String idVisitor) {
        this.idVisitor = idVisitor;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * As with all setters here, null is accepted and is then returned by the matching getter.
     */
    public void setUserinfos(String userinfos) {
        this.userinfos = userinfos;
    }
}
