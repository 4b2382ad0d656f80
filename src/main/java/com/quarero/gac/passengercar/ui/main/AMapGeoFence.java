/*
 * Registers polygon geofences with the AMap GeoFenceClient and draws the fences it reports back as
 * polygons or circles on an AMap. addPolygonGeoFence converts point lists and hands them to the
 * client. Creation is asynchronous: the result arrives in onGeoFenceCreateFinished, which files
 * successful fences into fenceMap by fence id and notifies the optional GeoFenceListener.
 * drawFenceToMap must then be called to draw each stored fence not yet drawn, recording the map
 * overlays in mCustomEntitys. removeAll and showGeoFence later use those overlays to hide and
 * reshow the polygons.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Points;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dalvenix.zensator.cc.core.utils.StringHelper;

public class AMapGeoFence implements com.amap.api.fence.GeoFenceListener {
    private String TAG = AMapGeoFence.class.getSimpleName();
    private ExecutorService mThreadPool;
    /**
     * Fences reported as created, keyed by fence id; filled only from the client callback and read
     * by drawFenceToMap.
     */
    private volatile ConcurrentMap<String, GeoFence> fenceMap;
    /**
     * Overlays already drawn, keyed by fence id: a List of Polygon for polygon and district
     * fences, a single Circle for round and POI fences. Having a key here makes drawFenceToMap
     * skip that fence.
     */
    private ConcurrentMap mCustomEntitys;
    private GeoFenceClient mClientAllAction;
    private Context mContext;
    private AMap mAMap;
    private GeoFenceListener geoFenceListener;
    /**
     * Per-category colors in #RRGGBB form. addPolygonGeoFence overwrites them from the data and
     * drawPolygon reads them at draw time, so every fence of a category is drawn with the color
     * most recently set for it.
     */
    private String colorForBiDen = "#FF0000";
    private String colorProvince = "#3f91fc";
    private String colorRealProvince = "#000000";
    /**
     * Custom ids that select the color category in addPolygonGeoFence and drawPolygon. Any other
     * id leaves the colors untouched when adding and gives fully transparent fill and stroke when
     * drawing.
     */
    private String FORBIDEN = "forbiden";
    private String PROVINCE = "province";
    private String REAL_PROVINCE = "real_province";   //填充颜色为透明的和边框的颜色

    public AMapGeoFence(Context mContext, AMap mAMap) {
        fenceMap = new ConcurrentHashMap<>();
        this.mContext = mContext;
        mThreadPool = Executors.newCachedThreadPool();
        mCustomEntitys = new ConcurrentHashMap<>();
        this.mAMap = mAMap;
        // The client must exist before addPolygonGeoFence is called, so it is created here with
        // this object as its callback.
        addFenceAll();
    }

    public void setGeoFenceListener(GeoFenceListener geoFenceListener) {
        this.geoFenceListener = geoFenceListener;
    }

    private void addFenceAll() {
        mClientAllAction = new GeoFenceClient(mContext);
        mClientAllAction.setGeoFenceListener(this);
    }

    /**
     * Each Points entry becomes one fence request under the same customId; the outcome comes back
     * later through onGeoFenceCreateFinished, not from this call.
     */
    public void addPolygonGeoFence(List<Points> pointsList, String customId) {
        for (Points points : pointsList) {
            // The category color is overwritten per entry, so with several entries the last
            // entry's color is the one kept.
            if (StringHelper.isEquals(FORBIDEN, customId)) {
                this.colorForBiDen = points.getColor();
            } else if (StringHelper.isEquals(PROVINCE, customId)) {
                this.colorProvince = points.getColor();
            } else if (StringHelper.isEquals(REAL_PROVINCE, customId)) {
                this.colorRealProvince = points.getColor();
            }

            List<Points.FencePointsBean> fencePoints = points.getFencePoints();
            List<DPoint> pointList = new ArrayList<>();
            for (Points.FencePointsBean pointsBean : fencePoints) {
                DPoint dPoint = new DPoint();
                dPoint.setLatitude(pointsBean.getLatitude());
                dPoint.setLongitude(pointsBean.getLongitude());
                pointList.add(dPoint);
            }
            mClientAllAction.addGeoFence(pointList, customId);
        }
    }

    /**
     * Draws one polygon per non-null ring of the fence, with colors chosen from customID. Example:
     * with colorForBiDen "#FF0000" the fill becomes "#10FF0000", the same red at alpha 0x10, and
     * the stroke is opaque "#FF0000".
     */
    private void drawPolygon(GeoFence fence, String customID) {
        List<List<DPoint>> points = fence.getPointList();
        // A fence with no rings draws nothing and gets no entry in mCustomEntitys, so
        // drawFenceToMap will try it again on its next call.
        if (points == null || points.isEmpty()) {
            return;
        }
        List mPolygons = new ArrayList<Polygon>();
        for (List<DPoint> ps : points) {
            if (ps == null) {
                continue;
            }
            List<LatLng> latLngs = new ArrayList<LatLng>();
            PolygonOptions polygonOption = new PolygonOptions();
            for (DPoint dPoint : ps) {
                LatLng latLng = new LatLng(dPoint.getLatitude(),
                        dPoint.getLongitude());
                latLngs.add(latLng);
            }
            polygonOption.addAll(latLngs);
            // Both colors stay 0, fully transparent, when customID matches no category.
            int fillColor = 0;
            int strokeColor = 0;

            if (StringHelper.isEquals(FORBIDEN, customID)) {
                // Prefixing "#10" to the six RGB digits builds an ARGB string, so the stored color
                // must be "#RRGGBB". If it already carries an alpha, the result has ten digits and
                // parseColor throws IllegalArgumentException.
                fillColor = Color.parseColor("#10" + colorForBiDen.substring(1, colorForBiDen.length()));// 填充颜色
                strokeColor = Color.parseColor(colorForBiDen);// 边框颜色
            } else if (StringHelper.isEquals(PROVINCE, customID)) {
                fillColor = Color.parseColor("#10" + colorProvince.substring(1, colorProvince.length()));// 填充颜色
                strokeColor = Color.parseColor(colorProvince);// 边框颜色
            } else if (StringHelper.isEquals(REAL_PROVINCE, customID)) {
                String substring = colorRealProvince.substring(1, colorRealProvince.length());
                // Real province fences get no fill and a border at alpha 0x66; with the default
                // "#000000" the stroke is "#66000000".
                fillColor = Color.parseColor("#00000000"); // 填充颜色
                strokeColor = Color.parseColor("#66" + substring);// 边框颜色
            }
            polygonOption.fillColor(fillColor);
            polygonOption.strokeColor(strokeColor);
            polygonOption.strokeWidth(4f);

            Polygon polygon = mAMap.addPolygon(polygonOption);
            // The list is stored under the fence id before the polygon is added. Because it is the
            // same list object, the map entry ends up holding every polygon of the fence.
            mCustomEntitys.put(fence.getFenceId(), mPolygons);
            mPolygons.add(polygon);
        }
    }

    /**
     * Round and POI fences use fixed colors from resources rather than the category colors, and
     * are stored as a single Circle.
     */
    private void drawCircle(GeoFence fence) {
        CircleOptions circleOption = new CircleOptions();
        circleOption.fillColor(mContext.getResources().getColor(R.color.fill));
        circleOption.strokeColor(mContext.getResources().getColor(R.color.stroke));
        circleOption.strokeWidth(4f);
        circleOption.radius(fence.getRadius());
        DPoint centerP = fence.getCenter();
        LatLng latLng = new LatLng(centerP.getLatitude(), centerP.getLongitude());
        circleOption.center(latLng);
        Circle marker = mAMap.addCircle(circleOption);
        mCustomEntitys.put(fence.getFenceId(), marker);
    }

    public void drawFenceToMap() {
        for (Map.Entry<String, GeoFence> item : fenceMap.entrySet()) {
            String customId = item.getKey();
            GeoFence fence = item.getValue();
            // The keys of fenceMap are fence ids, matching the keys that drawPolygon and
            // drawCircle store, so each fence is drawn once. The custom id taken from the fence
            // itself selects its colors.
            if (!mCustomEntitys.containsKey(customId)) {
                drawFence(fence, fence.getCustomId());
            }
        }
    }

    private void drawFence(GeoFence fence, String customID) {
        switch (fence.getType()) {
            case GeoFence.TYPE_ROUND:  //画圆
                drawCircle(fence);
                break;
            case GeoFence.TYPE_DISTRICT:
                drawPolygon(fence, customID);//画多边形
                break;
            case GeoFence.TYPE_AMAPPOI:
                drawCircle(fence);
                break;
            case GeoFence.TYPE_POLYGON:
                drawPolygon(fence, customID);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the drawn polygons without removing them from the map or from mCustomEntitys. This
     * lets showGeoFence make them visible again, and drawFenceToMap will not draw them a second
     * time. An exception while walking the entries is printed and ends the walk.
     */
    public void removeAll() {
        try {
            Iterator iter = mCustomEntitys.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object val = entry.getValue();
                List<Polygon> polygons = (List<Polygon>) val;
                for (int i = 0; i < polygons.size(); i++) {
                    Polygon polygon = polygons.get(i);
                    polygon.setVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes each polygon recorded in mCustomEntitys visible again, changing only those currently
     * hidden.
     */
    public void showGeoFence() {
        Iterator iter = mCustomEntitys.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object val = entry.getValue();
            List<Polygon> polygons = (List<Polygon>) val;
            for (int i = 0; i < polygons.size(); i++) {
                Polygon polygon = polygons.get(i);
                if (!polygon.isVisible()) {
                    polygon.setVisible(true);
                }
            }
        }
    }

    /**
     * GeoFenceListner类
     * */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        // On success each fence is stored once by fence id, and putIfAbsent keeps the first object
        // if the same id is reported again. Nothing is drawn here. The listener, if set, then
        // receives success or the raw error code.
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {//判断围栏是否创建成功
            //geoFenceList是已经添加的围栏列表，可据此查看创建的围栏
            for (GeoFence fence : geoFenceList) {
                Log.e(TAG, "fenid:" + fence.getFenceId() + " customID:" + customId + " " + fenceMap.containsKey(fence.getFenceId()));
                fenceMap.putIfAbsent(fence.getFenceId(), fence);
            }
            if (geoFenceListener != null) {
                geoFenceListener.addGeoFenceSuccess();
            }
        } else {//根据错误码，可以定位错误原因，具体错误码的情况可以查看错误码定义。
            if (geoFenceListener != null) {
                geoFenceListener.addGeoFenceFail(errorCode);
            }
        }
    }

    /**
     * Callback for the outcome of each fence creation request, called from
     * onGeoFenceCreateFinished.
     */
    interface GeoFenceListener {
        void addGeoFenceFail(int code);

        void addGeoFenceSuccess();
    }
}
