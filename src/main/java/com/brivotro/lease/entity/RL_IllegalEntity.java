/*
 * Holds one traffic violation record with its car, order, place, points, price and audit fields.
 * analyseJson fills every field from a JSONObject through RL_JsonUtil, and the getters and setters
 * then give plain access. The class is Serializable, so a whole record can be passed between
 * components, for example inside an Intent extra.
 */
package com.brivotro.lease.entity;

import com.brivotro.lease.util.RL_JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Every field is a String or an int, so default Java serialization covers the whole record.
 */
public class RL_IllegalEntity implements Serializable{
    private String id;
    private String carid;
    private String orderNumbers;
    private String illegalTime;//违法时间
    private String illegalContent;//违法内容
    private String place;//涉罚地点
    private String points;//扣分
    private String price;//价格
    private String flag;//处理状态
    private String carplate;//车牌号码
    private int status;
    private String addtime;
    private String adduserid;
    private String updtime;
    private String upduserid;
    private String isdelete;

    /**
     * Overwrites all sixteen fields from keys spelled exactly like the field names. Values from an
     * earlier parse or from setters are replaced, not merged. What a missing key yields depends on
     * RL_JsonUtil.
     */
    public void analyseJson(JSONObject jsonObject){
        id=RL_JsonUtil.getJsonString(jsonObject,"id");
        carid=RL_JsonUtil.getJsonString(jsonObject,"carid");
        orderNumbers=RL_JsonUtil.getJsonString(jsonObject,"orderNumbers");
        illegalTime=RL_JsonUtil.getJsonString(jsonObject,"illegalTime");
        illegalContent=RL_JsonUtil.getJsonString(jsonObject,"illegalContent");
        place=RL_JsonUtil.getJsonString(jsonObject,"place");
        // points and price stay strings here, so any sum or comparison needs a parse by the
        // caller.
        points=RL_JsonUtil.getJsonString(jsonObject,"points");
        price=RL_JsonUtil.getJsonString(jsonObject,"price");
        // status is the only int field, so it is read through the integer helper rather than
        // getJsonString.
        status=RL_JsonUtil.getJsonIntager(jsonObject,"status");
        adduserid=RL_JsonUtil.getJsonString(jsonObject,"adduserid");
        addtime=RL_JsonUtil.getJsonString(jsonObject,"addtime");
        upduserid=RL_JsonUtil.getJsonString(jsonObject,"upduserid");
        updtime=RL_JsonUtil.getJsonString(jsonObject,"updtime");
        isdelete=RL_JsonUtil.getJsonString(jsonObject,"isdelete");
        flag=RL_JsonUtil.getJsonString(jsonObject,"flag");
        carplate=RL_JsonUtil.getJsonString(jsonObject,"carplate");
    }
    public String getAddtime() {
        return addtime;
    }

    public String getAdduserid() {
        return adduserid;
    }

    public String getCarid() {
        return carid;
    }

    public String getCarplate() {
        return carplate;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getIllegalContent() {
        return illegalContent;
    }

    public String getIllegalTime() {
        return illegalTime;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getOrderNumbers() {
        return orderNumbers;
    }

    public String getPlace() {
        return place;
    }

    public String getPoints() {
        return points;
    }

    public String getPrice() {
        return price;
    }

    /**
     * This returns 0 before analyseJson or setStatus has run, which is the Java default for an int
     * field.
     */
    public int getStatus() {
        return status;
    }

    public String getUpdtime() {
        return updtime;
    }

    public String getUpduserid() {
        return upduserid;
    }

    /**
     * None of the setters validate input. They store the value as given, including null.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAdduserid(String adduserid) {
        this.adduserid = adduserid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIllegalContent(String illegalContent) {
        this.illegalContent = illegalContent;
    }

    public void setIllegalTime(String illegalTime) {
        this.illegalTime = illegalTime;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setOrderNumbers(String orderNumbers) {
        this.orderNumbers = orderNumbers;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdtime(String updtime) {
        this.updtime = updtime;
    }

    public void setUpduserid(String upduserid) {
        this.upduserid = upduserid;
    }
}
