// Stand-in for the AMap SDK (not served): one leg of a walking route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Duration is a float here; RouteSearch fills it with the whole seconds it rounded for the path.
 */
public class WalkStep {
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final float duration;
    private final String instruction;

    public WalkStep(List<LatLonPoint> polyline, float distance, float duration, String instruction) {
        this.polyline = polyline;
        this.distance = distance;
        this.duration = duration;
        this.instruction = instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public String getInstruction() {
        return instruction;
    }
}
