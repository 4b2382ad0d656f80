// Stand-in for the AMap SDK (not served): moves a marker along a line at an even speed over a
// given time, stepping on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final long STEP_MS = 100;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalDurationMs = 10000;
    private long startTime;
    private double totalLength;
    private final Runnable step = this::step;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> newPoints) {
        stopMove();
        points.clear();
        if (newPoints != null) {
            points.addAll(newPoints);
        }
        totalLength = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            totalLength += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        }
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    /** Duration of the whole move, in seconds. */
    public void setTotalDuration(int seconds) {
        this.totalDurationMs = Math.max(0, seconds) * 1000L;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        startTime = android.os.SystemClock.uptimeMillis();
        step();
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void destroy() {
        stopMove();
        points.clear();
    }

    /**
     * Unlike AMap's overlay, there is no move listener, so callers get no remaining-distance
     * callback; each step only sets the marker position, every 100 ms on the main thread, until
     * the full duration has passed.
     */
    private void step() {
        if (points.isEmpty()) {
            return;
        }
        long elapsed = android.os.SystemClock.uptimeMillis() - startTime;
        double fraction = totalDurationMs == 0 ? 1 : Math.min(1, (double) elapsed / totalDurationMs);
        marker.setPosition(pointAt(fraction * totalLength));
        if (fraction < 1) {
            handler.postDelayed(step, STEP_MS);
        }
    }

    private LatLng pointAt(double distance) {
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double length = AMapUtils.calculateLineDistance(a, b);
            if (distance <= length && length > 0) {
                double t = distance / length;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
            distance -= length;
        }
        return points.get(points.size() - 1);
    }
}
