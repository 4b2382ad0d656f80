// Stand-in for the AMap SDK (not served): centre, radius and colours of a circle on the map.
package com.amap.api.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;
    int fillColor = 0xff000000;
    int strokeColor = 0xff000000;
    float strokeWidth = 10f;
    boolean visible = true;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
