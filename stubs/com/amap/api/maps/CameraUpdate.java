// Stand-in for the AMap SDK (not served): one change of the camera (centre, zoom, or a box to fit).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final float zoomBy;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, Float zoom, float zoomBy, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }
}
