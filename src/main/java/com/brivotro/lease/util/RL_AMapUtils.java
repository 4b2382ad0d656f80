/*
 * Distance on a sphere of radius 6378137 m between two points, using the haversine formula.
 */
package com.brivotro.lease.util;

/**
 * 两点间直线距离（米）
 */
public class RL_AMapUtils {
    private static final double EARTH_RADIUS = 6378137.0;

    public static double calculateLineDistance(RL_LngLat start, RL_LngLat end) {
        if (start == null || end == null) {
            // A missing point gives 0, which looks the same as two identical points.
            return 0d;
        }
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min(1, ...) keeps asin inside its domain when rounding pushes sqrt(a) just above 1.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1d, Math.sqrt(a)));
    }
}
