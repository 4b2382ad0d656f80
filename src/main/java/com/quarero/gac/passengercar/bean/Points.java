/*
 * Models a fence as a color string plus an ordered list of latitude and longitude points, and
 * turns those points into map LatLng objects. The outer getLatLng walks fencePoints and asks each
 * nested point for its own LatLng. The resulting list therefore follows the order of fencePoints.
 */
package com.quarero.gac.passengercar.bean;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏：颜色和围栏上的点
 */
public class Points {
    private String color;
    private List<FencePointsBean> fencePoints;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<FencePointsBean> getFencePoints() {
        return fencePoints;
    }

    public void setFencePoints(List<FencePointsBean> fencePoints) {
        this.fencePoints = fencePoints;
    }

    /**
     * One LatLng per fence point, in order; empty when there are no points.
     */
    public List<LatLng> getLatLng() {
        // A new list is built on each call, so editing the result never changes fencePoints. A
        // null element inside fencePoints would throw a NullPointerException at the call on it.
        List<LatLng> list = new ArrayList<>();
        if (fencePoints != null) {
            for (FencePointsBean pointsBean : fencePoints) {
                list.add(pointsBean.getLatLng());
            }
        }
        return list;
    }

    public static class FencePointsBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * A new LatLng is built on each call from the two doubles, which read as 0.0 when never
         * set.
         */
        public LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }
    }
}
