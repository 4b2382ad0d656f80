// Stand-in for the AMap SDK (not served): the map object behind a map view. It draws nothing; it
// keeps what the code adds (markers, lines, areas, circles), the camera (centre and zoom), the
// listeners, and the user's own position (from the stand-in location setting, see
// com.amap.api.location.AMapLocationClient).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the overlays, camera and listeners for the code to query, but renders no tiles or
 * overlays, unlike the real map, which draws them in its view.
 */
public class AMap {
    /** Pixel size assumed for camera fitting while the view has not been laid out. */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    LatLng target = new LatLng(39.908823, 116.397470);
    float zoom = 10f;
    private float minZoom = 3f;
    private float maxZoom = 20f;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean loaded;

    public AMap(View view) {
        this.view = view;
    }

    int viewWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    int viewHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        synchronized (markers) {
            markers.add(marker);
        }
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        synchronized (polylines) {
            polylines.add(polyline);
        }
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        synchronized (polygons) {
            polygons.add(polygon);
        }
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        synchronized (circles) {
            circles.add(circle);
        }
        return circle;
    }

    /** Every marker still on the map. */
    public List<Marker> getMarkers() {
        synchronized (markers) {
            return new ArrayList<>(markers);
        }
    }

    public List<Polyline> getPolylines() {
        synchronized (polylines) {
            return new ArrayList<>(polylines);
        }
    }

    public List<Polygon> getPolygons() {
        synchronized (polygons) {
            return new ArrayList<>(polygons);
        }
    }

    public List<Circle> getCircles() {
        synchronized (circles) {
            return new ArrayList<>(circles);
        }
    }

    /** Markers whose position lies inside the view at the current camera. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        for (Marker marker : getMarkers()) {
            if (marker.isPositionByPixels()) {
                onScreen.add(marker);
                continue;
            }
            if (marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            if (point.x >= 0 && point.y >= 0 && point.x <= viewWidth() && point.y <= viewHeight()) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    /** Removes every marker, line, area and circle. */
    public void clear() {
        for (Marker marker : getMarkers()) {
            marker.remove();
        }
        synchronized (polylines) {
            polylines.clear();
        }
        synchronized (polygons) {
            polygons.clear();
        }
        synchronized (circles) {
            circles.clear();
        }
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, 0, 0);
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMinZoomLevel(float level) {
        minZoom = level;
        if (zoom < minZoom) {
            zoom = minZoom;
        }
    }

    public void setMaxZoomLevel(float level) {
        maxZoom = level;
        if (zoom > maxZoom) {
            zoom = maxZoom;
        }
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
        notifyCamera();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /**
     * Applies the update at once and fires both camera callbacks and onFinish before returning,
     * ignoring durationMs; the real map moves over the duration and calls onFinish when the
     * animation ends.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        apply(update);
        notifyCamera();
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Does nothing, since no animation ever runs here; the real map halts a camera animation that
     * is still in progress.
     */
    public void stopAnimation() {
    }

    private void apply(CameraUpdate update) {
        if (update == null) {
            return;
        }
        if (update.bounds != null) {
            LatLngBounds bounds = update.bounds;
            target = bounds.getCenter();
            double spanX = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
            double spanY = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
            double width = Math.max(1, viewWidth() - 2 * update.padding);
            double height = Math.max(1, viewHeight() - 2 * update.padding);
            double zx = spanX <= 0 ? maxZoom : Math.log(width / spanX) / Math.log(2);
            double zy = spanY <= 0 ? maxZoom : Math.log(height / spanY) / Math.log(2);
            zoom = clampZoom((float) Math.min(zx, zy));
            return;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = clampZoom(update.zoom);
        }
        if (update.zoomBy != 0) {
            zoom = clampZoom(zoom + update.zoomBy);
        }
    }

    private float clampZoom(float value) {
        return Math.max(minZoom, Math.min(maxZoom, value));
    }

    private void notifyCamera() {
        if (cameraChangeListener != null) {
            CameraPosition position = getCameraPosition();
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    /** The map counts as loaded once it exists; the listener is told on the main thread. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        // Nothing here waits for layout or drawing before the post runs, unlike the real map,
        // which calls the listener once the map has finished loading.
        this.mapLoadedListener = listener;
        if (listener != null) {
            handler.post(() -> {
                loaded = true;
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** Turning it on reads the configured position; it stays null when none is configured. */
    public void setMyLocationEnabled(boolean enabled) {
        // The position is read only at this moment and is never refreshed, and no location marker
        // is drawn; the real map keeps following the device's position while this is on.
        this.myLocationEnabled = enabled;
        if (enabled) {
            Context context = view == null ? null : view.getContext();
            AMapLocation location = AMapLocationClient.readConfiguredLocation(context);
            myLocation = location.getErrorCode() == AMapLocation.LOCATION_SUCCESS ? location : null;
            boolean center = myLocationStyle == null
                    || myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE
                    || myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_FOLLOW
                    || myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                    || myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
            if (myLocation != null && center) {
                target = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            }
        } else {
            myLocation = null;
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    /**
     * A tap on the view at (x, y): the topmost visible, clickable marker within touchSlop pixels
     * gets it, otherwise the map click listener.
     */
    boolean dispatchTap(float x, float y, float touchSlop) {
        Marker hit = null;
        for (Marker marker : getMarkers()) {
            if (!marker.isVisible() || !marker.isClickable() || marker.getPosition() == null) {
                continue;
            }
            Point point = marker.isPositionByPixels()
                    ? new Point(marker.getPixelX(), marker.getPixelY())
                    : projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= touchSlop
                    && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null) {
            return markerClickListener.onMarkerClick(hit);
        }
        if (hit == null && mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
            return true;
        }
        return false;
    }
}
