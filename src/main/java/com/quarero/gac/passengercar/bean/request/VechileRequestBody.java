/*
 * Request body keyed by a vehicle VIN given at construction, with user, coupon member and city
 * code set afterwards. It extends BaseRequestBody and does no validation.
 */
package com.quarero.gac.passengercar.bean.request;

public class VechileRequestBody extends BaseRequestBody {
    private String vin;

    private String userId;

    private String couponMemberId;

    private String cityCode;

    /**
     * Only the VIN is set here. The other three fields stay null until their setters are called.
     */
    public VechileRequestBody(String vin) {
        this.vin = vin;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCouponMemberId() {
        return couponMemberId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVin() {
        return vin;
    }



    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCouponMemberId(String couponMemberId) {
        this.couponMemberId = couponMemberId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
