// Stand-in for the AMap SDK (not served): builds camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null, 0, null, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, 0, null, 0);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, 0, null, 0);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, null, 1, null, 0);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, null, -1, null, 0);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        // Tilt and bearing of the position are dropped here, so only centre and zoom change,
        // whereas AMap applies them too.
        return new CameraUpdate(position.target, position.zoom, 0, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, 0, bounds, padding);
    }
}
