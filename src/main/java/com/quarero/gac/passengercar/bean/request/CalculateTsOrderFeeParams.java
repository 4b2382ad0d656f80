/*
 * Parameter holder for an order fee calculation whose String fields all default to empty text
 * instead of null. It does not extend BaseRequestBody, so its toString is Object's default rather
 * than a JSON form.
 */
package com.quarero.gac.passengercar.bean.request;

public class CalculateTsOrderFeeParams {

    /**
     * Because of the empty-string defaults, serializing with Gson would write each untouched key
     * as an empty string instead of dropping it, which is what Gson does with null.
     */
    private String cityCode = "";
    private String couponId = "";
    private String modelName = "";
    private String orderId = "";
    private String subscribeCardId = "";
    private String subscribeProductId = "";

    /**
     * This accessor pair sits above the vehicleSystemName field, which is declared after wallet.
     * The placement has no runtime effect.
     */
    public String getVehicleSystemName() {
        return vehicleSystemName;
    }

    public void setVehicleSystemName(String vehicleSystemName) {
        this.vehicleSystemName = vehicleSystemName;
    }

    private String wallet = "";
    private String vehicleSystemName="";

    public String getCityCode() {
        return cityCode;
    }

    /**
     * The setters accept null, which replaces the empty-string default, and Gson would then omit
     * that key.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubscribeCardId() {
        return subscribeCardId;
    }

    public void setSubscribeCardId(String subscribeCardId) {
        this.subscribeCardId = subscribeCardId;
    }

    public String getSubscribeProductId() {
        return subscribeProductId;
    }

    public void setSubscribeProductId(String subscribeProductId) {
        this.subscribeProductId = subscribeProductId;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
