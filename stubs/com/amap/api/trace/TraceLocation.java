// Stand-in for the AMap SDK (not served): one recorded point of a trip for track correction.
package com.amap.api.trace;

/**
 * All fields start at zero; LBSTraceClient reads only latitude and longitude, so speed, bearing
 * and time have no effect on the corrected track.
 */
public class TraceLocation {
    private double latitude;
    private double longitude;
    private float speed;
    private float bearing;
    private long time;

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

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
