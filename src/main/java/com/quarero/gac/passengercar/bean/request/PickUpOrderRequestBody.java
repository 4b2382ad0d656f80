/*
 * Adds an order id and the user's position to BaseRequestBody, with plain getters and setters. The
 * three fields have no initialiser, so each is null until set. Latitude and longitude are strings,
 * not numbers, and nothing here checks their range.
 */
package com.quarero.gac.passengercar.bean.request;

public class PickUpOrderRequestBody extends BaseRequestBody {

    private String orderId;
    private String userLatitude;
    private String userLongitude;

    public String getOrderId() {
        return orderId;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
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
}
