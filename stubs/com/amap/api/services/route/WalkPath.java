// Stand-in for the AMap SDK (not served): one walking route, as steps.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {
    private final List<WalkStep> steps;
    private final float distance;
    private final long duration;

    public WalkPath(List<WalkStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
