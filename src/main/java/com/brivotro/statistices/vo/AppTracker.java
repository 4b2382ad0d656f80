/*
 * Serializable value object for one app visit record: device, app, user and visitor fields held as
 * strings, plus three open key-value maps for extra data, location and a reserved slot. The
 * constructor fills every field with an empty string or an empty HashMap. Plain getters and
 * setters read and replace the fields with no checks or copying.
 */
package com.brivotro.statistices.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Java serialization of an instance also writes the three maps, so every value put into them must
 * itself be Serializable or writeObject throws NotSerializableException.
 */
public class AppTracker implements Serializable {

    private Map<String, Object> ad_info; //附加信息,键值对
    private String appHref; //跳转到的子应用
    private String appIndex; // 子应用名
    private String appVersion; // 应用版本
    private String deviceBrand; // 手机品牌
    private String deviceBrandVersion; //手机品牌版本
    private String deviceIp; //设备ip
    private String deviceModel; //手机型号
    private String deviceNet;//手机网络
    private String deviceOs; //操作系统
    private String deviceOsVersion; //操作系统版本
    private String deviceResolvingpower; // 分辨率

    private String idApp; // 应用标识
    private String idUser; //用户ID
    private String idVisitor; //访客ID

    private Map<String, Object> location; // 定位信息
    private String loadTime; // 加载完成时间
    private String outTime; // 离开时间

    private Map<String, Object> ext; //预留
    private String pageFrom; //来源页面
    private String visitTime; // 访问时间

    
    private String userinfo; //用户信息
    private String userinfos;//用户信息

    /**
     * Starting from empty strings and empty maps means a fresh tracker never returns null from any
     * getter; null only appears if a caller passes it to a setter.
     */
    public AppTracker() {
        ad_info = new HashMap<>();
        location = new HashMap<>();
        ext = new HashMap<>();
        appHref = "";
        appIndex = "";
        appVersion = "";
        deviceIp = "";
        deviceModel = "";
        deviceNet = "";
        deviceOs = "";
        deviceResolvingpower = "";
        idApp = "";
        idUser = "";
        idVisitor = "";
        loadTime = "";
        outTime = "";
        pageFrom = "";
        visitTime = "";
        userinfo = "";
        userinfos = "";
        deviceBrand = "";
        deviceBrandVersion = "";
        deviceOsVersion = "";
    }

    /**
     * Returns the tracker's own map, not a copy, so entries the caller puts into it become part of
     * this record.
     */
    public Map<String, Object> getAd_info() {
        return ad_info;
    }

    public String getAppHref() {
        return appHref;
    }

    public String getAppIndex() {
        return appIndex;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceBrandVersion() {
        return deviceBrandVersion;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceNet() {
        return deviceNet;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    public String getDeviceResolvingpower() {
        return deviceResolvingpower;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getIdApp() {
        return idApp;
    }

    public String getIdUser() {
        return idUser;
    }

    public String getIdVisitor() {
        return idVisitor;
    }

    public String getLoadTime() {
        return loadTime;
    }

    /**
     * Same live map as stored; e.g. getLocation().put(key, value) changes this tracker directly.
     */
    public Map<String, Object> getLocation() {
        return location;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public String getUserinfos() {
        return userinfos;
    }

    public String getVisitTime() {
        return visitTime;
    }

    /**
     * Stores the caller's map reference as is, so later changes the caller makes to that map show
     * up here, and null replaces the empty default.
     */
    public void setAd_info(Map<String, Object> ad_info) {
        this.ad_info = ad_info;
    }

    public void setAppHref(String appHref) {
        this.appHref = appHref;
    }

    public void setAppIndex(String appIndex) {
        this.appIndex = appIndex;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceBrandVersion(String deviceBrandVersion) {
        this.deviceBrandVersion = deviceBrandVersion;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceNet(String deviceNet) {
        this.deviceNet = deviceNet;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDeviceResolvingpower(String deviceResolvingpower) {
        this.deviceResolvingpower = deviceResolvingpower;
    }

    /**
     * Like setAd_info, keeps the given map itself; passing null makes getExt return null.
     */
    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public void setIdVisitor(String idVisitor) {
        this.idVisitor = idVisitor;
    }

    /**
     * Times are kept as whatever string the caller gives; no format is enforced here.
     */
    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * Also a plain reference assignment; no copy of the location map is made.
     */
    public void setLocation(Map<String, Object> location) {
        this.location = location;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    /**
     * userinfo and userinfos are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public void setUserinfos(String userinfos) {
        this.userinfos = userinfos;
    }

    /**
     * Like the other string setters, accepts null or any text without validation.
     */
    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
