/*
 * Holds the inputs for a reserve-rent coupon query in eight string fields with plain getters and
 * setters. No field has an initialiser, so each reads as null until set. Paging and price values
 * are kept as text and never parsed, so malformed numbers pass through unnoticed.
 */
package com.quarero.gac.passengercar.bean.request;

public class ReserveRentCouponParams {

    private String cityCode;
    /**
     * currentPage and pageSize are strings, so values like "0" or "-1" are accepted; no range is
     * enforced here.
     */
    private String currentPage;
    /**
     * The price is not parsed or rounded; whatever string is set is returned as is.
     */
    private String mayPreferentialPrice;
    private String modelCode;
    private String pageSize;
    private String useScene;
    private String userId;
    private String vehicleSystemCode;
    public String getCityCode() {
        return cityCode;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getMayPreferentialPrice() {
        return mayPreferentialPrice;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getUseScene() {
        return useScene;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehicleSystemCode() {
        return vehicleSystemCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMayPreferentialPrice(String mayPreferentialPrice) {
        this.mayPreferentialPrice = mayPreferentialPrice;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setUseScene(String useScene) {
        this.useScene = useScene;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleSystemCode(String vehicleSystemCode) {
        this.vehicleSystemCode = vehicleSystemCode;
    }
}
