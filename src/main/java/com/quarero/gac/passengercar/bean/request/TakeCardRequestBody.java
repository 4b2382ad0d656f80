/*
 * Holds a longitude and latitude as doubles, with the same shape as ReturnRequestBody, and stores
 * them without any range check.
 */
package com.quarero.gac.passengercar.bean.request;

public class TakeCardRequestBody extends BaseRequestBody {
    private double longitude;
    private double latitude;

    /**
     * Takes longitude before latitude, so swapped arguments compile but are stored reversed.
     */
    public TakeCardRequestBody(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
