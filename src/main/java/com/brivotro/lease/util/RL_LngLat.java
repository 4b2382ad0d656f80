/*
 * Immutable longitude/latitude pair. The public final fields and the getters give the same values.
 */
package com.brivotro.lease.util;

/**
 * 经纬度坐标点
 */
public class RL_LngLat {
    public final double longitude;
    public final double latitude;

    /**
     * Longitude comes first, the reverse of the common latitude-first order.
     */
    public RL_LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "RL_LngLat{longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
