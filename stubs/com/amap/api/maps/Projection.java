// Stand-in for the AMap SDK (not served): converts between coordinates and screen pixels
// (Web Mercator, 256-pixel tiles, camera centre in the middle of the view).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double worldY(double latitude, float zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    /**
     * Camera bearing and tilt take no part in this flat Mercator sum, unlike AMap, whose
     * projection follows a rotated or tilted camera.
     */
    public Point toScreenLocation(LatLng latLng) {
        float zoom = map.zoom;
        double x = worldX(latLng.longitude, zoom) - worldX(map.target.longitude, zoom) + map.viewWidth() / 2.0;
        double y = worldY(latLng.latitude, zoom) - worldY(map.target.latitude, zoom) + map.viewHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        float zoom = map.zoom;
        double size = worldSize(zoom);
        double x = worldX(map.target.longitude, zoom) + point.x - map.viewWidth() / 2.0;
        double y = worldY(map.target.latitude, zoom) + point.y - map.viewHeight() / 2.0;
        double longitude = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
