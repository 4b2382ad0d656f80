/*
 * Gathers the driving-licence details a user submits: image ids, licence number, file number,
 * issuing authority, dates, permitted vehicle classes, holder name and a manual-review code. It
 * has only the default constructor, so callers fill it field by field through the setters. Every
 * getter turns a null field into an empty string, so readers never get null, even for fields that
 * were never set.
 */
package com.quarero.gac.passengercar.bean.request;

public class DriverInfoCommitRequest extends BaseRequestBody {

    //驾照
    private String driveLicenseFirstId;
    //驾照背面
    private String driveLicenseSecondId;
    //个人驾照编号
    private String driversLicense;
    //档案编号
    private String fileNo;
    //是否人工驾照审核（0未审核，-1身份不符，1已审核）
    private String isManualDrivingLicenseReview;
    //驾照发证机关
    private String licensing;
    //驾照领证日期
    private String licensingStartDate;
    //准驾车型
    private String models;
    //姓名
    private String name;
    // 驾照有效期
    private String termOfValidity;

    /**
     * For example, before setDriveLicenseFirstId is called the field is null and this returns an
     * empty string; after it is set to a value, that value is returned unchanged.
     */
    public String getDriveLicenseFirstId() {
        return driveLicenseFirstId == null ? "" : driveLicenseFirstId;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId == null ? "" : driveLicenseSecondId;
    }

    public String getDriversLicense() {
        return driversLicense == null ? "" : driversLicense;
    }

    public String getFileNo() {
        return fileNo == null ? "" : fileNo;
    }

    /**
     * The review code stays a String, so its values pass through unchanged and are never parsed or
     * range-checked here. A null becomes an empty string, which matches none of the listed codes.
     */
    public String getIsManualDrivingLicenseReview() {
        return isManualDrivingLicenseReview == null ? "" : isManualDrivingLicenseReview;
    }

    public String getLicensing() {
        return licensing == null ? "" : licensing;
    }

    public String getLicensingStartDate() {
        return licensingStartDate == null ? "" : licensingStartDate;
    }

    public String getModels() {
        return models == null ? "" : models;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getTermOfValidity() {
        return termOfValidity == null ? "" : termOfValidity;
    }

    /**
     * The setters store the argument as given, including null or blank text; a null is hidden only
     * on the way out, by the matching getter.
     */
    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public void setDriversLicense(String driversLicense) {
        this.driversLicense = driversLicense;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public void setIsManualDrivingLicenseReview(String isManualDrivingLicenseReview) {
        this.isManualDrivingLicenseReview = isManualDrivingLicenseReview;
    }

    public void setLicensing(String licensing) {
        this.licensing = licensing;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }
}
