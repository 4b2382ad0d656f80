/*
 * Request body of profile, identity and driving licence values, each one a String filled through
 * setters after the implicit no-argument constructor. When BaseRequestBody.toString runs Gson over
 * the object, fields left null are dropped from the JSON by default. As a result, only the fields
 * a caller has set appear in the body.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * 描述  更新用户信息参数
 */
public class ChangeUserInfoRequestBody extends BaseRequestBody {

    /**
     * activeYear is held as text, so no numeric check or range limit is applied here.
     */
    private String activeYear;
    private String driveIdentityNumber;
    /**
     * driveLicenseFirstId, driveLicenseSecondId, headPortraitId and the identity-prefixed Id
     * fields are plain Strings. The class stores whatever is passed and does no lookup or
     * validation.
     */
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String driveName;
    private String drivingLicenseNumber;
    /**
     * email and gender accept any text, including empty strings, which Gson writes out as empty
     * values rather than omitting.
     */
    private String email;
    private String gender;
    private String headPortraitId;
    private String identityBackId;
    private String identityByHandId;
    private String identityFrontId;
    private String identityNumber;
    /**
     * licensingDate and licensingStartDate are free-form Strings. No date format, and no order
     * between the two dates, is enforced.
     */
    private String licensingDate;
    private String licensingStartDate;
    private String name;

    public String getActiveYear() {
        return activeYear;
    }

    public void setActiveYear(String activeYear) {
        this.activeYear = activeYear;
    }

    public String getDriveIdentityNumber() {
        return driveIdentityNumber;
    }

    public void setDriveIdentityNumber(String driveIdentityNumber) {
        this.driveIdentityNumber = driveIdentityNumber;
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

    public String getDriveName() {
        return driveName;
    }

    public void setDriveName(String driveName) {
        this.driveName = driveName;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadPortraitId() {
        return headPortraitId;
    }

    public void setHeadPortraitId(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }

    public String getIdentityBackId() {
        return identityBackId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public String getIdentityByHandId() {
        return identityByHandId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    public String getIdentityFrontId() {
        return identityFrontId;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getLicensingDate() {
        return licensingDate;
    }

    public void setLicensingDate(String licensingDate) {
        this.licensingDate = licensingDate;
    }

    public String getLicensingStartDate() {
        return licensingStartDate;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }

    public String getName() {
        return name;
    }

    /**
     * Setting a field back to null removes its key from the Gson output, which differs from
     * setting it to an empty string.
     */
    public void setName(String name) {
        this.name = name;
    }
}
