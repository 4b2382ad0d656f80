/*
 * Holds display data for one car, including brand, model, logo, plate, power, range and a fuel
 * flag, with plain getters and setters. Power is kept both as text and as an int progress value,
 * and nothing here keeps the two consistent, so callers that set one must set the other.
 */
package com.quarero.gac.passengercar.bean;

public class CarInfoBean {
    private String brandName;
    private String carLogo;
    private String carModel;
    /**
     * The field is named isOil, yet the accessors are isOil() and setOil, and an unset value reads
     * false.
     */
    private boolean isOil;
    private String plateLicenseNo;
    private String power;
    /**
     * An int that defaults to 0; no range is enforced here, so callers that feed a progress bar
     * must clamp it themselves.
     */
    private int powerProgress;
    /**
     * Kept as text, so any unit or number format comes from whoever sets it.
     */
    private String sustainedMileage;

    public String getBrandName() {
        return this.brandName;
    }

    public String getCarLogo() {
        return this.carLogo;
    }

    public String getCarModel() {
        return this.carModel;
    }

    public String getPlateLicenseNo() {
        return this.plateLicenseNo;
    }

    public String getPower() {
        return this.power;
    }

    public int getPowerProgress() {
        return this.powerProgress;
    }

    public String getSustainedMileage() {
        return this.sustainedMileage;
    }

    public boolean isOil() {
        return this.isOil;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    /**
     * The parameter shadows the field, which is why the assignment uses this.
     */
    public void setOil(boolean isOil) {
        this.isOil = isOil;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPowerProgress(int powerProgress) {
        this.powerProgress = powerProgress;
    }

    public void setSustainedMileage(String sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }
}
