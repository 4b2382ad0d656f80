/*
 * Holds one user's account and verification data in a single mutable object: login token and
 * identity fields, identity card and driving licence details with their review states and remarks,
 * face check flags, deposit and white-list amounts, account balance and a few UI flags. Values are
 * set and read through plain accessors with no validation, and nothing here derives one field from
 * another. Some String getters map null to "", and the rest return the raw field. clone() copies
 * every field into a new object, which a caller can change without touching the original.
 */
package com.quarero.gac.passengercar.bean;

/**
 * Implementing Cloneable is what lets Object.clone, called from clone(), copy this object instead
 * of throwing CloneNotSupportedException.
 */
public class UserInfo implements Cloneable {
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String companyName;
    /**
     * Boxed, so it is null until set, unlike the primitive fields, which default to 0, 0.0 or
     * false.
     */
    private Integer activeYear;
    private double whiteListExemptionDeposit;
    private boolean showWhiteListExemptionDeposit;
    private boolean whiteListState;
    private boolean whiteListVerificationState;
    private boolean isFaceAccept;
    /**
     * Public, so code can write it directly as well as through setUserOrder; both paths change the
     * same value.
     */
    public boolean isUserOrder;

    public boolean isFaceAccept() {
        return isFaceAccept;
    }

    public void setFaceAccept(boolean faceAccept) {
        isFaceAccept = faceAccept;
    }

    public boolean isUserOrder() {
        return isUserOrder;
    }

    public void setUserOrder(boolean userOrder) {
        isUserOrder = userOrder;
    }

    /**
     * Reads the public field popUp, which is declared just below; Java allows a method to use a
     * field declared later in the class.
     */
    public boolean isPopUp() {
        return popUp;
    }

    public void setPopUp(boolean popUp) {
        this.popUp = popUp;
    }

    public boolean popUp;
    private String token;//登录令牌
    private int id;
    private String drivingLicenseNumber;//驾驶证编号
    /**
     * Public like popUp, so getPreAuthAmount may return a value that was written directly to the
     * field.
     */
    public double preAuthAmount;
    public boolean isWhiteListState() {
        return whiteListState;
    }

    public void setWhiteListState(boolean whiteListState) {
        this.whiteListState = whiteListState;
    }

    public boolean isWhiteListVerificationState() {
        return whiteListVerificationState;
    }

    public void setWhiteListVerificationState(boolean whiteListVerificationState) {
        this.whiteListVerificationState = whiteListVerificationState;
    }

    /**
     * Returns null if never set, while getFaceNo below returns "" in that case.
     */
    public String getReviewType() {
        return reviewType;
    }

    public void setWhiteListExemptionDeposit(double whiteListExemptionDeposit) {
        this.whiteListExemptionDeposit = whiteListExemptionDeposit;
    }

    public double getWhiteListExemptionDeposit() {
        return whiteListExemptionDeposit;
    }

    public boolean isShowWhiteListExemptionDeposit() {
        return showWhiteListExemptionDeposit;
    }

    public void setShowWhiteListExemptionDeposit(boolean showWhiteListExemptionDeposit) {
        this.showWhiteListExemptionDeposit = showWhiteListExemptionDeposit;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    /**
     * Returns "" rather than null when no face number was set.
     */
    public String getFaceNo() {
        return faceNo == null ? "" : faceNo;
    }

    /**
     * Public field with a getter that returns the raw value, so it may be null.
     */
    public String freezenPre;
    public String getFreezenPre() {
        return freezenPre;
    }

    public void setFreezenPre(String freezenPre) {
        this.freezenPre = freezenPre;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    private String faceNo; //人脸编号
    private String reviewType; //审核类型
    /**
     * 审核失败原因
     */
    private String reviewRemark;
    private String reviewRemark2;
    private String isManualIdentityReview; //是否人工人证审核
    private String isManualLicensingReview; //是否人工驾驶证审核
    /**
     * Held as an int, not a boolean, and defaults to 0; any meaning of other values is up to the
     * code that sets it.
     */
    private int openGift;// 是否开启免押
    private String identityByHandId; //手持id
    private String identityNumber;//身份证号码
    private String identityEndDate;//身份证失效日期
    private String identityReviewType;// 身份证状态
    private String licensingStartDate;//驾驶证开始日期
    private String licensingEndDate;//驾驶证结束日期
    private String licensingReviewType;//驾驶证状态
    /**
     * 10000 is the value a new UserInfo starts with; setMaxDistance replaces it, and clone() keeps
     * whatever value is current.
     */
    private int maxDistance = 10000;
    private String domainStatus;
    /**
     * 身份证是否失效
     */
    private boolean identityExpired;
    /**
     * 驾驶证是否失效
     */
    private boolean licensingExpired;
    /**
     * 驾驶证流水号
     */
    private String drivingLicenseFileNumber;
    /**
     * 是否有免押额度
     */
    private boolean free;
    /**
     * 人脸核对是否通过
     */
    private boolean faceValidate;
    /**
     * This quota and foregiftAmount below are separate doubles that default to 0.0; nothing here
     * relates one to the other.
     */
    private double foregiftQuota;
    private double foregiftAmount;

    public double getForegiftAmount() {
        return foregiftAmount;
    }

    public void setForegiftAmount(double foregiftAmount) {
        this.foregiftAmount = foregiftAmount;
    }

    /**
     * May return null, since foregiftType is returned raw.
     */
    public String getForegiftType() {
        return foregiftType;
    }

    public void setForegiftType(String foregiftType) {
        this.foregiftType = foregiftType;
    }

    private String foregiftType;
    private double accountAmount;
    /**
     * Returns "" when no selfie id was set.
     */
    public String getSelfieId() {
        return selfieId == null ? "" : selfieId;
    }

    public void setSelfieId(String selfieId) {
        this.selfieId = selfieId;
    }

    public boolean isFaceValidate() {
        return faceValidate;
    }

    public void setFaceValidate(boolean faceValidate) {
        this.faceValidate = faceValidate;
    }


    /**
     * Both review types read as "" when unset, so an empty string can mean "never set" as well as
     * an actual empty value.
     */
    public String getIdentityReviewType() {
        return identityReviewType == null ? "" : identityReviewType;
    }

    public String getLicensingReviewType() {
        return licensingReviewType == null ? "" : licensingReviewType;
    }

    public void setIdentityReviewType(String identityReviewType) {
        this.identityReviewType = identityReviewType;
    }

    public void setLicensingReviewType(String licensingReviewType) {
        this.licensingReviewType = licensingReviewType;
    }

    /**
     * The end dates are kept as text and never parsed here, so no format is checked; null reads as
     * "".
     */
    public String getIdentityEndDate() {
        return identityEndDate == null ? "" : identityEndDate;
    }

    public void setIdentityEndDate(String identityEndDate) {
        this.identityEndDate = identityEndDate;
    }

    public String getLicensingEndDate() {
        return licensingEndDate == null ? "" : licensingEndDate;
    }

    public void setLicensingEndDate(String licensingEndDate) {
        this.licensingEndDate = licensingEndDate;
    }

    /**
     * These flags are Strings, not booleans, and read as "" when unset.
     */
    public String getIsManualIdentityReview() {
        return isManualIdentityReview == null ? "" : isManualIdentityReview;
    }

    public String getIsManualLicensingReview() {
        return isManualLicensingReview == null ? "" : isManualLicensingReview;
    }

    public void setIsManualIdentityReview(String isManualIdentityReview) {
        this.isManualIdentityReview = isManualIdentityReview;
    }

    public void setIsManualLicensingReview(String isManualLicensingReview) {
        this.isManualLicensingReview = isManualLicensingReview;
    }

    /**
     * Stored flags set through their setters; they are not computed from identityEndDate or
     * licensingEndDate.
     */
    public boolean isIdentityExpired() {
        return identityExpired;
    }

    public boolean isLicensingExpired() {
        return licensingExpired;
    }

    public void setDrivingLicenseFileNumber(String drivingLicenseFileNumber) {
        this.drivingLicenseFileNumber = drivingLicenseFileNumber;
    }

    /**
     * Writes drivingLicenseModels, which is declared further down with the image-path fields.
     */
    public void setDrivingLicenseModels(String drivingLicenseModels) {
        this.drivingLicenseModels = drivingLicenseModels;
    }

    public String getDrivingLicenseFileNumber() {
        return drivingLicenseFileNumber == null ? "" : drivingLicenseFileNumber;
    }

    public String getDrivingLicenseModels() {
        return drivingLicenseModels == null ? "" : drivingLicenseModels;
    }

    private String identityBackId;//证件反面路径
    private String identityFrontId;//证件正面路径
    private String headPortraitId;// 头像路径
    private String selfieId;// 自拍照路径
    private String email;//邮箱
    private String drivingLicenseModels;//准驾车型

    public void setIdentityExpired(boolean identityExpired) {
        this.identityExpired = identityExpired;
    }

    public void setLicensingExpired(boolean licensingExpired) {
        this.licensingExpired = licensingExpired;
    }

    /**
     * Returns the raw field, null when never set.
     */
    public String getIdentityByHandId() {
        return identityByHandId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    /**
     * Returns null when unset, while getLicensingEndDate returns "" in the same case.
     */
    public String getLicensingStartDate() {
        return licensingStartDate;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }

    /**
     * The second review remark reads as "" when unset, like reviewRemark.
     */
    public String getReviewRemark2() {
        return reviewRemark2 == null ? "" : reviewRemark2;
    }

    public void setReviewRemark2(String reviewRemark2) {
        this.reviewRemark2 = reviewRemark2;
    }

    public int getOpenGift() {
        return openGift;
    }

    public void setOpenGift(int openGift) {
        this.openGift = openGift;
    }

    public String getReviewRemark() {
        return reviewRemark == null ? "" : reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    /**
     * phone, name, gender and password all have getters that return the raw value, null until set.
     */
    private String phone;

    private String name;

    private String gender;//性别
    private String password;

    public String getIdentityBackId() {
        return identityBackId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public String getHeadPortraitId() {
        return headPortraitId;
    }

    public void setHeadPortraitId(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    /**
     * licensingDate is declared just below and returned as stored, possibly null.
     */
    public String getLicensingDate() {
        return licensingDate;
    }

    public void setLicensingDate(String licensingDate) {
        this.licensingDate = licensingDate;
    }

    private String licensingDate;//领证日期

    /**
     * Stored as given; no range or sign is checked.
     */
    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    /**
     * A primitive int, so a user whose id was never set reads as 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDriveLicenseFirstId() {
        return driveLicenseFirstId;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public String getIdentityFrontId() {
        return identityFrontId;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public String getDomainStatus() {
        return domainStatus;
    }

    public void setDomainStatus(String domainStatus) {
        this.domainStatus = domainStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * May return null; assigning the result to an int would throw NullPointerException.
     */
    public Integer getActiveYear() {
        return activeYear;
    }

    public void setActiveYear(Integer activeYear) {
        this.activeYear = activeYear;
    }

    public double getForegiftQuota() {
        return foregiftQuota;
    }

    public void setForegiftQuota(double foregiftQuota) {
        this.foregiftQuota = foregiftQuota;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getPreAuthAmount() {
        return preAuthAmount;
    }

    public void setPreAuthAmount(double preAuthAmount) {
        this.preAuthAmount = preAuthAmount;
    }

    /**
     * Returns UserInfo instead of Object so callers need no cast. super.clone copies each field
     * into a new object. Every field is a primitive, a String or an Integer, all of which are
     * immutable, so later changes to the copy never show up in the original. The checked exception
     * stays declared, so callers still have to catch or declare it.
     */
    @Override
    public UserInfo clone() throws CloneNotSupportedException {
        return (UserInfo) super.clone();
    }
}
