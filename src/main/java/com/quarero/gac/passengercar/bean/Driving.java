/*
 * Holds the text fields of a driving licence record and renders them as JSON in toString. Every
 * field is a String that is set and read unchanged, so dates and periods keep whatever format the
 * source gave.
 */
package com.quarero.gac.passengercar.bean;

import com.google.gson.Gson;

/**
 * 驾驶证实体类
 */
public class Driving {
    /**
     * Field names start with capitals, and Gson uses field names as JSON keys. The toString output
     * therefore has keys such as Address and CardNo, and renaming a field changes that output.
     */
    private String Address; //地址
    private String Birthday; //出身日期
    private String CardNo; //证号
    private String DrivingType; // 准驾驶型
    private String FileNo; //档号
    private String IssueDate; //初次领证日期
    private String Name; //姓名

    private String Nation; //国籍
    private String Record; //记录
    private String RegisterDate; //有效起始日期
    private String Sex; //性别
    private String ValidPeriod; //有效期限

    public String getAddress() {
        return Address;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getDrivingType() {
        return DrivingType;
    }

    public String getFileNo() {
        return FileNo;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public String getName() {
        return Name;
    }

    public String getNation() {
        return Nation;
    }

    public String getRecord() {
        return Record;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public String getSex() {
        return Sex;
    }

    public String getValidPeriod() {
        return ValidPeriod;
    }

    /**
     * Every setter names its parameter log, but each stores it in the field its own name gives,
     * with no checks.
     */
    public void setAddress(String log) {
        this.Address = log;
    }

    public void setBirthday(String log) {
        this.Birthday = log;
    }

    public void setCardNo(String log) {
        this.CardNo = log;
    }

    public void setDrivingType(String log) {
        this.DrivingType= log;
    }

    public void setFileNo(String log) {
        this.FileNo= log;
    }

    public void setIssueDate(String log) {
        this.IssueDate = log;
    }

    public void setName(String log) {
        this.Name = log;
    }

    public void setNation(String log) {
        this.Nation= log;
    }

    public void setRecord(String log) {
        this.Record = log;
    }

    public void setRegisterDate(String log) {
        this.RegisterDate = log;
    }

    public void setSex(String log) {
        this.Sex = log;
    }

    public void setValidPeriod(String log) {
        this.ValidPeriod = log;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and serializes the current fields. Gson leaves out null
        // fields by default, so unset fields are missing from the string rather than shown as
        // null.
        return new Gson().toJson(this);
    }
}
