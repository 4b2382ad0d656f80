/*
 * Registers polygon geofences with the AMap GeoFenceClient and draws each created fence on an AMap
 * as coloured overlays, grouped by a tag string. addFences records any colour sent for a tag and
 * passes each point list to the client, with the tag as its custom ID. The client then calls
 * onGeoFenceCreateFinished, which files each fence by fence ID under its tag and draws it if no
 * overlay is kept for that ID yet. Overlays sit in per-tag maps keyed by fence ID, which the hide,
 * show and remove methods walk; an optional FenceListener hears the outcome.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Points;
import dalvenix.zensator.cc.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;

/**
 * Implements GeoFenceListener so the client built in initClient reports back to this object; every
 * drawing step therefore runs from that callback, never directly from addFences.
 */
public class FenceOverlayManager implements GeoFenceListener {
    private Context context;

    private AMap map;

    private GeoFenceClient fenceClient;

    private FenceListener listener;

    /**
     * Overlay maps are raw ConcurrentMaps keyed by fence ID; drawCircle stores a single Circle as
     * the value, while drawPolygons stores a List<Polygon>, and hideOverlays, showOverlays and the
     * remove methods cast each value to List<Polygon>.
     */
    private ConcurrentMap provinceOverlays;

    private ConcurrentMap stationAreaOverlays;

    private ConcurrentMap forbiddenOverlays;

    private ExecutorService executor;

    /**
     * Created fences per tag, keyed by fence ID; the two remove methods clear the station-area and
     * forbidden maps, and nothing in this class clears the province ones.
     */
    private volatile ConcurrentMap<String, GeoFence> stationAreaFences = new ConcurrentHashMap<String, GeoFence>();
    private volatile ConcurrentMap<String, GeoFence> provinceFences = new ConcurrentHashMap<String, GeoFence>();
    private volatile ConcurrentMap<String, GeoFence> realProvinceFences = new ConcurrentHashMap<String, GeoFence>();

    private volatile ConcurrentMap<String, GeoFence> forbiddenFences = new ConcurrentHashMap<String, GeoFence>();

    /**
     * Tag colours must be in "#RRGGBB" form: drawPolygons drops the "#" and prefixes an alpha, so
     * a value already carrying alpha would give ten hex digits, which Color.parseColor rejects
     * with an IllegalArgumentException.
     */
    private String forbiddenColor = "#FF0000";

    private String provinceColor = "#3f91fc";

    private String realProvinceColor = "#000000";

    private String stationAreaColor = "#ef4f4f";


    /**
     * Tag values are sent as the custom ID in addFences and matched exactly against
     * GeoFence.getCustomId in the callback, so a customId outside these four is registered but
     * never stored or drawn.
     */
    public static final String TAG_PROVINCE = "province";

    public static final String TAG_STATION_AREA = "station_area";

    public static final String TAG_REAL_PROVINCE = "real_province";

    //禁驶区域
    public static final String TAG_FORBIDDEN = "forbiden";

    /**
     * Mode values pick the overlay map for hideOverlays and showOverlays; any other value, station
     * areas included, makes them return without change.
     */
    public static final int MODE_PROVINCE = 1;

    public static final int MODE_FORBIDDEN = 2;

    public static final int MODE_REAL_PROVINCE = 3;

    private ConcurrentMap realProvinceOverlays;

    public FenceOverlayManager(Context context, AMap map) {
        this.context = context;

        stationAreaOverlays = new ConcurrentHashMap<String, Circle>();

        provinceOverlays = new ConcurrentHashMap<String, Circle>();

        forbiddenOverlays = new ConcurrentHashMap<String, Circle>();

        realProvinceOverlays = new ConcurrentHashMap<String, Circle>();

        this.map = map;

        initClient();

    }

    private void initClient() {
        fenceClient = new GeoFenceClient(context);

        fenceClient.setGeoFenceListener(this);
    }

    /**
     * Uses the resource colours R.color.fill and R.color.stroke rather than the per-tag colours,
     * then records the circle under the fence ID in the overlay map for the tag.
     */
    private void drawCircle(GeoFence fence, String tag) {

        CircleOptions circleOptions = new CircleOptions();

        circleOptions.fillColor(context.getResources().getColor(R.color.fill));

        circleOptions.strokeColor(context.getResources().getColor(R.color.stroke));

        circleOptions.strokeWidth(4);

        circleOptions.radius(fence.getRadius());

        DPoint dPoint = fence.getCenter();

        circleOptions.center(new LatLng(dPoint.getLatitude(), dPoint.getLongitude()));

        Circle circle = map.addCircle(circleOptions);

        if (ObjectUtils.equals(tag, TAG_PROVINCE)) {
            provinceOverlays.put(fence.getFenceId(), circle);
        } else if (ObjectUtils.equals(tag, TAG_FORBIDDEN)) {
            forbiddenOverlays.put(fence.getFenceId(), circle);
        } else if (ObjectUtils.equals(tag, TAG_FORBIDDEN)) {
            realProvinceOverlays.put(fence.getFenceId(), circle);
        } else if (ObjectUtils.equals(tag, TAG_STATION_AREA)) {
            stationAreaOverlays.put(fence.getFenceId(), circle);
        }
    }

    /**
     * Any other type draws nothing and records no overlay, so a later callback for the same fence
     * ID will try to draw it again.
     */
    private void drawFence(GeoFence fence, String tag) {

        // types 0 and 2 are drawn as circles, types 1 and 3 as polygons
        switch (fence.getType()) {
            case 0:
                drawCircle(fence, tag);
                break;
            case 1:
                drawPolygons(fence, tag);
                break;
            case 2:
                drawCircle(fence, tag);
                break;
            case 3:
                drawPolygons(fence, tag);
                break;
            default:
                break;
        }
    }

    /**
     * A fence may carry several point lists; each non-null one becomes its own polygon, and all of
     * them go into one list stored under the fence ID, so hiding or removing that ID affects every
     * part. A null or empty outer list draws nothing.
     */
    private void drawPolygons(GeoFence fence, String tag) {
        List<List<DPoint>> polygonPointList = fence.getPointList();
        if (polygonPointList == null || polygonPointList.isEmpty()) {
            return;
        }
        List<Polygon> polygons = new ArrayList<Polygon>();

        for (List<DPoint> pointList : polygonPointList) {
            if (pointList == null) {
                continue;
            }
            List<LatLng> latLngList = new ArrayList<LatLng>();
            PolygonOptions polygonOptions = new PolygonOptions();

            for (DPoint point : pointList) {
                latLngList.add(new LatLng(point.getLatitude(), point
                        .getLongitude()));
            }

            polygonOptions.addAll(latLngList);

            // the fill colour is the configured RGB colour with an alpha prefix
            int fillColor = 0;
            int strokeColor = 0;
            if (StringUtils.equalsSafe(TAG_FORBIDDEN, tag)) {
                fillColor = Color.parseColor("#10" + forbiddenColor.substring(1, forbiddenColor.length()));
                strokeColor = Color.parseColor(forbiddenColor);
            } else if (StringUtils.equalsSafe(TAG_PROVINCE, tag)) {
                fillColor = Color.parseColor("#10" + provinceColor.substring(1, provinceColor.length()));
                strokeColor = Color.parseColor(provinceColor);
            } else if (StringUtils.equalsSafe(TAG_REAL_PROVINCE, tag)) {
                fillColor = Color.parseColor("#00000000");
                strokeColor = Color.parseColor("#66" + realProvinceColor.substring(1, realProvinceColor.length()));
            } else if (StringUtils.equalsSafe(TAG_STATION_AREA, tag)) {
                fillColor = Color.parseColor("#10" + stationAreaColor.substring(1, stationAreaColor.length()));
                strokeColor = Color.parseColor(stationAreaColor);
            }

            // A tag matching none of the four leaves both colours at 0, which is fully
            // transparent.
            polygonOptions.fillColor(fillColor);
            polygonOptions.strokeColor(strokeColor);
            polygonOptions.strokeWidth(3);

            Polygon polygon = map.addPolygon(polygonOptions);


            polygons.add(polygon);

            // The same list object is put again after each polygon is added, so the entry holds
            // the polygons drawn so far and ends holding all of them.
            if (ObjectUtils.equals(tag, TAG_PROVINCE)) {
                provinceOverlays.put(fence.getFenceId(), polygons);
            } else if (ObjectUtils.equals(tag, TAG_FORBIDDEN)) {
                forbiddenOverlays.put(fence.getFenceId(), polygons);
            } else if (ObjectUtils.equals(tag, TAG_REAL_PROVINCE)) {
                realProvinceOverlays.put(fence.getFenceId(), polygons);
            } else if (ObjectUtils.equals(tag, TAG_STATION_AREA)) {
                stationAreaOverlays.put(fence.getFenceId(), polygons);
            }
        }

    }

    /**
     * Each Points entry becomes one polygon geofence request under customId; details itself must
     * not be null. A colour on an entry replaces the tag's stored colour at once, but drawing
     * waits for the callback, so the last colour set before it arrives is used. A null entry ends
     * the loop, leaving later entries unsent, while null fence points still send an empty point
     * list.
     */
    public void addFences(List<Points> details, String customId) {
        for (Points detail : details) {
            if (detail == null) {
                return;
            }

            if (StringUtils.equalsSafe(TAG_FORBIDDEN, customId)) {
                if (!TextUtils.isEmpty(detail.getColor()))
                    forbiddenColor = detail.getColor();
            } else if (StringUtils.equalsSafe(TAG_PROVINCE, customId)) {
                if (!TextUtils.isEmpty(detail.getColor()))
                    provinceColor = detail.getColor();
            } else if (StringUtils.equalsSafe(TAG_REAL_PROVINCE, customId)) {
                if (!TextUtils.isEmpty(detail.getColor()))
                    realProvinceColor = detail.getColor();
            } else if (StringUtils.equalsSafe(TAG_STATION_AREA, customId)) {
                if (!TextUtils.isEmpty(detail.getColor()))
                    stationAreaColor = detail.getColor();
            }

            List<Points.FencePointsBean> pointsBeans = detail.getFencePoints();

            List<DPoint> pointList = new ArrayList<>();

            if (pointsBeans != null) {

                for (Points.FencePointsBean pointsBean : pointsBeans) {

                    DPoint point = new DPoint();

                    point.setLatitude(pointsBean.getLatitude());

                    point.setLongitude(pointsBean.getLongitude());

                    pointList.add(point);
                }
            }

            fenceClient.addGeoFence(pointList, customId);
        }
    }

    /**
     * Overlays stay on the map and in their maps, so showOverlays can bring them back.
     */
    public void hideOverlays(int mode) {
        Iterator iterator = null;

        if (MODE_PROVINCE == mode) {
            iterator = provinceOverlays.entrySet().iterator();
        } else if (MODE_FORBIDDEN == mode) {
            iterator = forbiddenOverlays.entrySet().iterator();
        } else if (MODE_REAL_PROVINCE == mode) {
            iterator = realProvinceOverlays.entrySet().iterator();
        } else {
            return;
        }

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            List<Polygon> polygons = (List<Polygon>) entry.getValue();

            for (Polygon polygon : polygons) {
                polygon.setVisible(false);
            }
        }
    }

    /**
     * Clearing both maps after removing the polygons lets a later creation callback for the same
     * fence IDs draw them again instead of being skipped by its containsKey check.
     */
    public void removeForbiddenOverlays() {
        Iterator iterator = forbiddenOverlays.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry entry = (Map.Entry) iterator.next();

            List<Polygon> polygons = (List<Polygon>) entry.getValue();

            for (Polygon polygon : polygons) {
                polygon.remove();
            }
        }

        forbiddenFences.clear();

        forbiddenOverlays.clear();
    }

    /**
     * Like removeForbiddenOverlays but for station areas; neither method unregisters fences from
     * the GeoFenceClient.
     */
    public void removeStationAreaOverlays() {
        Iterator iterator = stationAreaOverlays.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry entry = (Map.Entry) iterator.next();

            List<Polygon> polygons = (List<Polygon>) entry.getValue();

            for (Polygon polygon : polygons) {
                polygon.remove();
            }
        }

        stationAreaFences.clear();

        stationAreaOverlays.clear();
    }


    public void showOverlays(int mode) {
        Iterator iterator = null;

        if (MODE_PROVINCE == mode) {
            iterator = provinceOverlays.entrySet().iterator();
        } else if (MODE_FORBIDDEN == mode) {
            iterator = forbiddenOverlays.entrySet().iterator();
        } else if (MODE_REAL_PROVINCE == mode) {
            iterator = realProvinceOverlays.entrySet().iterator();
        } else {
            return;
        }

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            List<Polygon> polygons = (List<Polygon>) entry.getValue();

            for (Polygon polygon : polygons) {
                if (!polygon.isVisible()) {
                    polygon.setVisible(true);
                }
            }
        }
    }

    /**
     * Status 0 counts as success: each fence is filed by custom ID and drawn only if its fence ID
     * has no overlay yet, so repeated callbacks do not stack duplicate shapes. Forbidden fences
     * replace any stored fence with the same ID, while other tags keep the first. The listener
     * hears onFenceCreated once per successful callback after drawing; any other status goes to
     * onFenceError with that code.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int i, String s) {

        if (i == 0) {

            for (GeoFence fence : geoFenceList) {

                String customId = fence.getCustomId();

                if (ObjectUtils.equals(customId, TAG_PROVINCE)) {
                    provinceFences.putIfAbsent(fence.getFenceId(), fence);

                    if (!provinceOverlays.containsKey(fence.getFenceId())) {
                        drawFence(fence, customId);
                    }
                } else if (ObjectUtils.equals(customId, TAG_FORBIDDEN)) {
                    forbiddenFences.put(fence.getFenceId(), fence);

                    if (!forbiddenOverlays.containsKey(fence.getFenceId())) {
                        drawFence(fence, customId);
                    }
                } else if (ObjectUtils.equals(customId, TAG_REAL_PROVINCE)) {
                    realProvinceFences.putIfAbsent(fence.getFenceId(), fence);

                    if (!realProvinceOverlays.containsKey(fence.getFenceId())) {
                        drawFence(fence, customId);
                    }
                } else if (ObjectUtils.equals(customId, TAG_STATION_AREA)) {
                    stationAreaFences.putIfAbsent(fence.getFenceId(), fence);

                    if (!stationAreaOverlays.containsKey(fence.getFenceId())) {
                        drawFence(fence, customId);
                    }
                }
            }

            if (listener != null) {
                listener.onFenceCreated();
            }

        } else {

            if (listener != null) {
                listener.onFenceError(i);
            }
        }
    }

    /**
     * Only tells the client to drop its fences; the overlays and fence maps here stay as they are,
     * so the remove methods are needed to clear the map as well.
     */
    public void removeAllFences() {
        fenceClient.removeGeoFence();
    }

    public void setFenceListener(FenceListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface FenceListener {
        void onFenceError(int i);

        void onFenceCreated();
    }
}
