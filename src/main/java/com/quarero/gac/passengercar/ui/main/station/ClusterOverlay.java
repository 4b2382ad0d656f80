/*
 * Keeps its own copy of the points and, on each recomputation, projects them to screen pixels and
 * groups them greedily. It then replaces every marker with one per group. Each marker carries its
 * Cluster as its object, which is how onMarkerClick maps a tapped marker back to its points. The
 * clusters list is the state shared by building, drawing, clicking and clearing; once clear has
 * run, no later call redraws.
 */
package com.quarero.gac.passengercar.ui.main.station;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stations, cars and cities on the map as markers, grouping the points that lie within
 * clusterSize pixels of a group's first point at the current zoom into one marker that shows their
 * number. The marker background comes from the StationDataListener; a tap on a marker goes to the
 * StationMarkerListener with the points of its group. The groups are built on the main thread after
 * the listeners are set, and again on every camera change passed to onCameraChangeFinish.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {

    private final AMap aMap;
    private final Context context;
    private final List<ClusterPoint> points;
    private final int clusterSize;
    /**
     * Rebuilt from scratch on every assignClusters; holds the groups whose markers are currently
     * on the map.
     */
    private final List<Cluster> clusters = new ArrayList<>();
    /**
     * Bound to the main looper, so the first grouping runs on the UI thread even if the
     * constructor is called elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StationDataListener dataListener;
    private StationMarkerListener markerListener;
    /**
     * Set by clear and never reset, so it stops both the posted first grouping and later camera
     * updates.
     */
    private boolean cleared;

    public ClusterOverlay(AMap aMap, List<ClusterPoint> points, int clusterSize, Context context) {
        this.aMap = aMap;
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach the overlay; null
        // becomes an empty list and draws nothing.
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        this.clusterSize = clusterSize;
        // The overlay registers itself as the map's marker click handler; markers it did not
        // create fall through in onMarkerClick.
        aMap.setOnMarkerClickListener(this);
        // Posted rather than run inline, so a caller on the main thread can set the listeners
        // right after construction and still have them used for the first icons.
        handler.post(this::assignClusters);
    }

    public void setDataListener(StationDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setMarkerListener(StationMarkerListener markerListener) {
        this.markerListener = markerListener;
    }

    /**
     * The camera position is not read; the new zoom reaches the grouping through the map's
     * projection.
     */
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    /** Removes this overlay's markers; a cleared overlay draws nothing more. */
    public void clear() {
        cleared = true;
        // Drops a still-pending first grouping, which would otherwise draw markers after the
        // clear.
        handler.removeCallbacksAndMessages(null);
        removeMarkers();
    }

    private void removeMarkers() {
        for (Cluster cluster : clusters) {
            if (cluster.marker != null) {
                cluster.marker.remove();
            }
        }
        clusters.clear();
    }

    private void assignClusters() {
        if (cleared) {
            return;
        }
        // Old markers are removed before regrouping, so each call leaves exactly one marker per
        // current group.
        removeMarkers();
        for (ClusterPoint point : points) {
            // Points without a position are skipped and never drawn.
            if (point == null || point.getPosition() == null) {
                continue;
            }
            Point screen = aMap.getProjection().toScreenLocation(point.getPosition());
            Cluster target = null;
            for (Cluster cluster : clusters) {
                // A point joins the first group whose anchor, the screen position of that group's
                // first point, is nearer than clusterSize pixels; anchors never move. With
                // clusterSize 100 and points at x 0, 80 and 160 on one row, 80 joins the group at
                // 0. But 160 is 160 pixels from that anchor, so it starts a new group. A
                // clusterSize of 0 or less puts every point in its own group.
                if (Math.hypot(screen.x - cluster.screen.x, screen.y - cluster.screen.y) < clusterSize) {
                    target = cluster;
                    break;
                }
            }
            if (target == null) {
                // The group's marker sits at its first point, not at the middle of its points.
                target = new Cluster(point.getPosition(), screen);
                clusters.add(target);
            }
            target.points.add(point);
        }
        for (Cluster cluster : clusters) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.center)
                    .icon(BitmapDescriptorFactory.fromView(markerView(cluster)));
            cluster.marker = aMap.addMarker(options);
            // Tags the marker so onMarkerClick can tell this overlay's markers from others and
            // reach the group's points.
            cluster.marker.setObject(cluster);
        }
    }

    private TextView markerView(Cluster cluster) {
        int size = cluster.points.size();
        int cars = 0;
        Card card = null;
        Station station = null;
        CityInfo cityInfo = null;
        for (ClusterPoint point : cluster.points) {
            Object data = point.getData();
            if (data instanceof Card) {
                // A Card counts as one car and a Station adds its vehicle count, so one card plus
                // a station holding 3 vehicles gives cars 4. When several points share a type,
                // only the last one seen is kept.
                cars++;
                card = (Card) data;
            } else if (data instanceof Station) {
                cars += ((Station) data).getVehicleCount();
                station = (Station) data;
            } else if (data instanceof CityInfo) {
                cityInfo = (CityInfo) data;
            }
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        // A single point shows no number, only its background.
        if (size > 1) {
            textView.setText(String.valueOf(size));
        }
        if (dataListener != null) {
            // A lone point passes its own data so the listener can style it; a group passes only
            // the counts, with all data arguments null. Without a data listener the view gets no
            // background.
            Drawable background = size == 1
                    ? dataListener.getMarkerIcon(1, cars, card, station, cityInfo)
                    : dataListener.getMarkerIcon(size, cars, null, null, null);
            textView.setBackground(background);
        }
        return textView;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (!(object instanceof Cluster)) {
            // Returning false leaves the tap unhandled for markers this overlay did not tag.
            return false;
        }
        if (markerListener != null) {
            // The listener gets a copy, so changing that list cannot alter the group; the tap
            // counts as handled even when no listener is set.
            markerListener.onMarkerClusterClick(marker, new ArrayList<>(((Cluster) object).points));
        }
        return true;
    }

    /**
     * center and screen are the first point's map and pixel positions; marker is set only after
     * grouping finishes.
     */
    private static class Cluster {
        final LatLng center;
        final Point screen;
        final List<ClusterPoint> points = new ArrayList<>();
        Marker marker;

        Cluster(LatLng center, Point screen) {
            this.center = center;
            this.screen = screen;
        }
    }
}
