/*
 * Holds two coordinate pairs, one for a point and one for a return point, plus a
 * SelectCarSeriesParam, all through plain getters and setters.
 */
package com.quarero.gac.passengercar.bean;

public class PointNewLatLngData {
    /**
     * Coordinates are primitive doubles that start at 0.0, so an unset pair reads as latitude 0,
     * longitude 0 rather than as missing.
     */
    private double pointLat;
    private double pointLng;
    private double returnPointLat;
    private double returnPointLng;
    /**
     * Null until setData is called; the getter hands back the stored reference.
     */
    private SelectCarSeriesParam data;

    public double getPointLat() {
        return pointLat;
    }

    public void setPointLat(double pointLat) {
        this.pointLat = pointLat;
    }

    public double getPointLng() {
        return pointLng;
    }

    public void setPointLng(double pointLng) {
        this.pointLng = pointLng;
    }

    public double getReturnPointLat() {
        return returnPointLat;
    }

    public void setReturnPointLat(double returnPointLat) {
        this.returnPointLat = returnPointLat;
    }

    public double getReturnPointLng() {
        return returnPointLng;
    }

    public void setReturnPointLng(double returnPointLng) {
        this.returnPointLng = returnPointLng;
    }

    public SelectCarSeriesParam getData() {
        return data;
    }

    public void setData(SelectCarSeriesParam data) {
        this.data = data;
    }
}
