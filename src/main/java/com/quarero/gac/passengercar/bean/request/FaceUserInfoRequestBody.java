/*
 * Collects a user's id, name, phone and address together with faceNo, identityNumber,
 * identityFrontId, identityBackId, biz_token and meglive_data. It has no constructor taking
 * values, so callers set each field through its setter. Until then id stays 0 and every String
 * stays null.
 */
package com.quarero.gac.passengercar.bean.request;

public class FaceUserInfoRequestBody extends BaseRequestBody {
    /**
     * id is an int while every other field is a String, so an unset id reads as 0 rather than
     * null.
     */
    private int id;
    private String name;
    private String phone;
    private String address;
    private String faceNo;
    private String identityNumber;
    private String identityFrontId;
    private String identityBackId;
    /**
     * biz_token and meglive_data keep their underscore names in both the fields and the accessor
     * names.
     */
    private String biz_token;
    private String meglive_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFaceNo() {
        return faceNo;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getIdentityFrontId() {
        return identityFrontId;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public String getIdentityBackId() {
        return identityBackId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }

    public String getMeglive_data() {
        return meglive_data;
    }

    public void setMeglive_data(String meglive_data) {
        this.meglive_data = meglive_data;
    }
}
