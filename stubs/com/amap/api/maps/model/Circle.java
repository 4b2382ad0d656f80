// Stand-in for the AMap SDK (not served): a circle the map keeps until it is removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

import java.util.List;

public final class Circle {
    private final List<Circle> owner;
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible;

    public Circle(CircleOptions options, List<Circle> owner) {
        this.owner = owner;
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
        this.visible = options.visible;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean contains(LatLng point) {
        return center != null && point != null && AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (owner != null) {
            synchronized (owner) {
                owner.remove(this);
            }
        }
    }
}
