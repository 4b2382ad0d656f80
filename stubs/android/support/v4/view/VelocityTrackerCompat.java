// Stand-in for the old Android support library's VelocityTrackerCompat (com.android.support:support-v4 is not
// served): the served SlidingUpPanelLayout 3.4.0 calls it; each call hands on to VelocityTracker.
package android.support.v4.view;

import android.view.VelocityTracker;

public class VelocityTrackerCompat {

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
