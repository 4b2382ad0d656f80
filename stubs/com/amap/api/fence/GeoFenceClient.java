// Stand-in for the AMap SDK (not served): creates geofences and keeps them; each creation is
// reported to the listener on the main thread. A polygon needs at least three corners.
package com.amap.api.fence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores created fences and reports each creation, but nothing here watches the device position,
 * so no fence ever signals an entry or exit; the real client monitors the position and sends
 * broadcasts when a fence's status changes.
 */
public class GeoFenceClient {
    private static int nextId = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;

    public GeoFenceClient(Context context) {
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    private static synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public void addGeoFence(List<DPoint> points, String customId) {
        if (points == null || points.size() < 3) {
            report(null, GeoFence.ERROR_CODE_INVALID_PARAMETER, customId);
            return;
        }
        List<List<DPoint>> rings = new ArrayList<>();
        rings.add(new ArrayList<>(points));
        report(new GeoFence(newId(), customId, GeoFence.TYPE_POLYGON, rings, centroid(points), 0f),
                GeoFence.ADDGEOFENCE_SUCCESS, customId);
    }

    public void addGeoFence(DPoint center, float radius, String customId) {
        if (center == null || radius <= 0) {
            report(null, GeoFence.ERROR_CODE_INVALID_PARAMETER, customId);
            return;
        }
        report(new GeoFence(newId(), customId, GeoFence.TYPE_ROUND, null, center, radius),
                GeoFence.ADDGEOFENCE_SUCCESS, customId);
    }

    public List<GeoFence> getAllGeoFence() {
        synchronized (fences) {
            return new ArrayList<>(fences);
        }
    }

    public void removeGeoFence() {
        synchronized (fences) {
            fences.clear();
        }
    }

    public boolean removeGeoFence(GeoFence fence) {
        synchronized (fences) {
            return fences.remove(fence);
        }
    }

    private void report(final GeoFence fence, final int code, final String customId) {
        if (fence != null) {
            synchronized (fences) {
                fences.add(fence);
            }
        }
        handler.post(() -> {
            if (listener != null) {
                List<GeoFence> created = fence == null ? new ArrayList<>() : Collections.singletonList(fence);
                listener.onGeoFenceCreateFinished(created, code, customId);
            }
        });
    }

    private static DPoint centroid(List<DPoint> points) {
        double lat = 0;
        double lng = 0;
        for (DPoint point : points) {
            lat += point.getLatitude();
            lng += point.getLongitude();
        }
        return new DPoint(lat / points.size(), lng / points.size());
    }
}
