/*
 * Adds an order id plus the user's and the vehicle's positions to BaseRequestBody, each with a
 * plain getter and setter. All five fields are strings with no initialiser, so each is null until
 * set, and nothing here checks ranges or compares the two positions.
 */
package com.quarero.gac.passengercar.bean.request;

public class ReturnOrderRequestBody extends BaseRequestBody {
    private String orderId;
    private String userLatitude;
    private String userLongitude;
    /**
     * The vehicle's coordinates are separate from the user's; setting one pair never fills the
     * other.
     */
    private String vehicleLatitude;
    private String vehicleLongitude;

    public String getOrderId() {
        return orderId;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public String getVehicleLatitude() {
        return vehicleLatitude;
    }

    public String getVehicleLongitude() {
        return vehicleLongitude;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public void setVehicleLatitude(String vehicleLatitude) {
        this.vehicleLatitude = vehicleLatitude;
    }

    public void setVehicleLongitude(String vehicleLongitude) {
        this.vehicleLongitude = vehicleLongitude;
    }
}
