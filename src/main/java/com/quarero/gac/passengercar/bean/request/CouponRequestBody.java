/*
 * Carries the filters for a coupon query: userId, cityCode, couponuseStatus, useScene, the model
 * and vehicleSystemName, a preferentialPrice, and paging through page and size. There is no
 * constructor taking values, so callers fill the body through the setters. Every int left unset
 * stays 0, and every string stays null.
 */
package com.quarero.gac.passengercar.bean.request;

public class CouponRequestBody extends BaseRequestBody {
    private int userId;
    private String cityCode;
    /**
     * couponuseStatus and useScene are plain ints, and this class gives their numbers no meaning.
     */
    private int couponuseStatus;
    private int useScene;
    private String modelName;
    private String vehicleSystemName;
    /**
     * preferentialPrice is kept as a String, unlike the int fields, so it carries whatever text
     * the caller sets.
     */
    private String preferentialPrice;
    private int page;
    private int size;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getCouponuseStatus() {
        return couponuseStatus;
    }

    public void setCouponuseStatus(int couponuseStatus) {
        this.couponuseStatus = couponuseStatus;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getVehicleSystemName() {
        return vehicleSystemName;
    }

    public void setVehicleSystemName(String vehicleSystemName) {
        this.vehicleSystemName = vehicleSystemName;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
