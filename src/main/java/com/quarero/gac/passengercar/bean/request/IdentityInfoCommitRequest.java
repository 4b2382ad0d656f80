/*
 * Gathers the identity-document details a user submits: a face number, image ids for the card
 * front, card back, hand-held shot and selfie, the card number, expiry date, holder name and a
 * manual-review code. It has only the default constructor and is filled through setters. Each
 * getter returns an empty string in place of null, so code reading these values never has to
 * null-check them.
 */
package com.quarero.gac.passengercar.bean.request;

public class IdentityInfoCommitRequest extends BaseRequestBody {

    //人脸
    private String faceNo;
    //身份证背面
    private String identityBackId;
    //手持身份证
    private String identityByHandId;
    //身份证有效期
    private String identityEndDate;
    //身份证正面
    private String identityFrontId;
    //身份证号码
    private String identityNumber;
    //是否人工身份审核（0未审核，-1身份不符，1已审核）
    private String isManualIdentityReview;
    //姓名
    private String name;
    //人生照
    private String selfieId;

    public String getFaceNo() {
        return faceNo == null ? "" : faceNo;
    }

    public String getIdentityBackId() {
        return identityBackId == null ? "" : identityBackId;
    }

    public String getIdentityByHandId() {
        return identityByHandId == null ? "" : identityByHandId;
    }

    public String getIdentityEndDate() {
        return identityEndDate == null ? "" : identityEndDate;
    }

    public String getIdentityFrontId() {
        return identityFrontId == null ? "" : identityFrontId;
    }

    public String getIdentityNumber() {
        return identityNumber == null ? "" : identityNumber;
    }

    /**
     * A null review code comes back as an empty string, which is none of the listed codes, so
     * callers cannot tell a code that was never set from one set to empty.
     */
    public String getIsManualIdentityReview() {
        return isManualIdentityReview == null ? "" : isManualIdentityReview;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSelfieId() {
        return selfieId == null ? "" : selfieId;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    public void setIdentityEndDate(String identityEndDate) {
        this.identityEndDate = identityEndDate;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    /**
     * Stores the card number as given, with no format or length check here; a null is masked only
     * later, by the getter.
     */
    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIsManualIdentityReview(String isManualIdentityReview) {
        this.isManualIdentityReview = isManualIdentityReview;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelfieId(String selfieId) {
        this.selfieId = selfieId;
    }
}
