/*
 * Holds one coupon as a serializable data object: its value fields, validity time strings, type
 * codes, the cities and models it lists, and a showMore flag. Only accessors are defined, so all
 * values go in through the setters and come back out of the getters unchanged. The two nested
 * classes are Serializable as well. Java serialization of the outer object needs this, because
 * lists of them are fields.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠卷
 */
public class ReserveRentCouponBean implements Serializable {

    /**
     * int fields such as preferentiAlway and couponType read 0 until set, so an unset value looks
     * the same as a code of 0.
     */
    private int preferentiAlway;
    /**
     * preferentialPrice is text while fullcutPrice is a double, so comparing the two needs
     * preferentialPrice parsed first. fullcutPrice defaults to 0.0 when unset.
     */
    private String preferentialPrice;
    /**
     * startTime and endTime are plain strings. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String startTime;
    private String defaultValue;
    private String endTime;
    private String couponId;
    private double fullcutPrice;
    private String couponName;
    /**
     * id and couponId are distinct fields; setting one leaves the other unchanged.
     */
    private String id;
    private String useScene;
    private int couponType;
    /**
     * Both lists are kept by reference and are null until set. For serialization to succeed, the
     * runtime list class must also be serializable, as ArrayList is.
     */
    private List<CityListDTO> cityList;
    private List<ModelListDTO> modelList;

    /**
     * A primitive flag, false until setShowMore is called. It is not transient, so it is
     * serialized together with the coupon data.
     */
    private boolean showMore;

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public int getPreferentiAlway() {
        return preferentiAlway;
    }

    public void setPreferentiAlway(int preferentiAlway) {
        this.preferentiAlway = preferentiAlway;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getFullcutPrice() {
        return fullcutPrice;
    }

    public void setFullcutPrice(double fullcutPrice) {
        this.fullcutPrice = fullcutPrice;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUseScene() {
        return useScene;
    }

    public void setUseScene(String useScene) {
        this.useScene = useScene;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public List<CityListDTO> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListDTO> cityList) {
        this.cityList = cityList;
    }

    public List<ModelListDTO> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelListDTO> modelList) {
        this.modelList = modelList;
    }

    /**
     * A city entry with its name, code and id, all stored as strings without validation.
     */
    public static class CityListDTO implements Serializable{

        private String cityName;
        private String cityCode;

        private String id;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }
    }

    /**
     * A model entry holding modelId, modelNo, modelName and vehicleSystemName as plain strings.
     */
    public static class ModelListDTO implements Serializable{

        private String modelId;
        private String vehicleSystemName;
        private String modelNo;
        private String modelName;

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getVehicleSystemName() {
            return vehicleSystemName;
        }

        public void setVehicleSystemName(String vehicleSystemName) {
            this.vehicleSystemName = vehicleSystemName;
        }

        public String getModelNo() {
            return modelNo;
        }

        public void setModelNo(String modelNo) {
            this.modelNo = modelNo;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }
    }
}
