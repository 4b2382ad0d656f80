/*
 * Base for drawing a route on an AMap map. Subclasses assign map, startPoint and endPoint, then
 * add lines and markers through addPolyline and addMarker, which record what the map returns in
 * the polylines and markers lists. Those lists then drive visibility changes, camera fitting
 * through buildBounds, and removal. Overridable hooks supply the icons, colors and line width. The
 * map must be set before anything is added, and startPoint and endPoint before the camera is
 * fitted.
 */
package com.quarero.gac.passengercar.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.quarero.gac.passengercar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖层基类
 */
public class BaseRouteOverlay  {
    /**
     * Set by subclasses; addPolyline, addMarker and both camera methods read it.
     */
    protected AMap map;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Removed by removeOverlays and clearOverlays when non-null, separately from the markers list.
     */
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * removeOverlays and clearOverlays take the objects off the map and empty both lists, so
     * buildBounds reads only the lines drawn since.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected boolean visible = true;
    private Bitmap startIcon;
    private Bitmap endIcon;
    private Bitmap carIcon;
    private Bitmap extraIcon;
    private Bitmap midIcon;
    private Context context;

    public BaseRouteOverlay(Context context) {
        this.context = context;

    }

    /**
     * Recycles each held bitmap and nulls its field, so a second call finds nothing left and does
     * nothing.
     */
    private void recycleIcons(){
        if (startIcon != null) {
            startIcon.recycle();
            startIcon = null;
        }

        if (endIcon != null) {
            endIcon.recycle();
            endIcon = null;
        }

        if (carIcon != null) {
            carIcon.recycle();
            carIcon = null;
        }

        if (midIcon != null) {
            midIcon.recycle();
            midIcon= null;
        }

        if (extraIcon != null) {
            extraIcon.recycle();
            extraIcon = null;
        }
    }

    /**
     * Hook run by WalkRouteOverlay.draw after all points are collected and before the line goes
     * onto the map; it is empty by default.
     */
    protected void onRouteDrawn(){

    }

    /**
     * Overridable appearance hooks; subclasses replace these to change icons, colors and width.
     */
    protected BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.star_normal);
    }

    protected int getStartColor() {
        return Color.parseColor("#537edc");
    }

    protected BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.star_normal);
    }

    protected int getEndColor() {
        return Color.parseColor("#537edc");
    }

    protected BitmapDescriptor getCarIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.show_select_car);
    }

    protected BitmapDescriptor getMidIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.star_normal);
    }

    protected int getMidColor() {
        return Color.parseColor("#537edc");
    }

    protected float getLineWidth() {
        return 18f;
    }

    protected BitmapDescriptor getStartMarkerIcon() {
        return BitmapDescriptorFactory.fromResource(R.color.custom_transparent);
    }


    protected BitmapDescriptor getPolylineTexture(){
        return BitmapDescriptorFactory.fromResource(R.color.custom_transparent);
    }


    /**
     * 获取线条颜色
     */
    protected int getPolylineColor() {
        return Color.parseColor("#2196F3"); // 默认蓝色
    }

    /**
     * 添加线条到地图
     */
    protected void addPolyline(PolylineOptions options) {
        // Null options are ignored. Otherwise map must be non-null, and only a polyline the map
        // actually returns is tracked, so later removal and bounds see only real objects.
        if (options == null) {
            return;
        }

        Polyline polyline = map.addPolyline(options);
        if(polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * 添加标记点到地图
     */
    protected void addMarker(MarkerOptions options) {
        // Follows the same rule as addPolyline: null options are skipped, and only a returned
        // marker is tracked.
        if (options == null) {
            return;
        }

        Marker marker = map.addMarker(options);
        if(marker != null) {
            markers.add(marker);
        }
    }

    /**
     * 移除所有覆盖物
     */
    public void removeOverlays() {
        // Start and end markers are removed but not nulled, and they are not part of the markers
        // list.
        if (startMarker != null) {
            startMarker.remove();
        }

        if (endMarker != null) {
            endMarker.remove();
        }

        // 移除中间点标记
        for (Marker marker : markers) {
            marker.remove();
        }

        // 移除线条
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();

        recycleIcons();
    }



    /**
     * Includes startPoint, endPoint and then every point of each tracked polyline, so the box
     * covers the drawn route even where it bends beyond its two ends. Both points must be
     * non-null.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.latitude, startPoint.longitude));
        builder.include(new LatLng(endPoint.latitude, endPoint.longitude));

        if(polylines != null && polylines.size() > 0) {
            for(Polyline polyline : polylines) {
                List<LatLng> pointList = polyline.getPoints();
                for(LatLng point : pointList) {
                    builder.include(point);
                }
            }
        }
        return builder.build();
    }

    /**
     * 清空所有覆盖层显示
     */
    public void clearOverlays() {
        // Same steps as removeOverlays, in the same order.
        if (startMarker != null) {
            startMarker.remove();
        }

        if (endMarker != null) {
            endMarker.remove();
        }

        // 移除中间点标记
        for (Marker marker : markers) {
            marker.remove();
        }

        // 移除线条
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();

        recycleIcons();
    }

    /**
     * Only the tracked markers change visibility; polylines and the start and end markers keep
     * their state. Any failure is caught and printed.
     */
    public void setVisible2(boolean isVisible) {
        try {
            visible = isVisible;

            if (markers != null && markers.size()>0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(isVisible);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩放视图以显示在路线中
     */
    public void zoomToFit() {
        // With no start point or no map there is nothing to fit, so the call returns quietly.
        if(this.startPoint == null){
            return;
        }

        if (map == null) {
            return;
        }

        try {
            // Fits the bounds with a fixed 300-pixel padding. Any exception from building the
            // bounds or animating is caught and printed.
            LatLngBounds bounds = buildBounds();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * With zoom false, fits the route using a padding that grows with the current zoom level. With
     * zoom true, it ignores the bounds and zooms to level 16, but the bounds are still built
     * first, so a failure there still ends the call.
     */
    public void zoomToFitAdaptive(boolean zoom) {
        if(this.startPoint == null){
            return;
        }
        if (map == null) {
            return;
        }
        try {
            LatLngBounds bounds = buildBounds();
            float currentZoom = map.getCameraPosition().zoom;
            // 根据当前缩放级别选择边距，级别 20 及以上不留边距
            int padding = 0;
            // Example: a current zoom of 13.5 fails the 10 and 12 tests and passes the 14 test,
            // giving 270. A zoom of 19 falls to the 20 branch, giving 350.
            if (currentZoom < 10f){
                padding = 240;
            }else if (currentZoom < 12f){
                padding = 250;
            }else if (currentZoom < 14f){
                padding = 270;
            }else if (currentZoom < 15f){
                padding = 280;
            }
            else if (currentZoom < 16f){
                padding = 290;
            }else if (currentZoom < 17f) {
                padding = 300;
            }else if (currentZoom < 18f) {
                padding = 310;
            }else if (currentZoom < 20f) {
                padding = 350;
            }

            timber.log.Timber.d("CameraPosition().zoom:"+currentZoom+" padding:"+padding);

            if(!zoom) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            }else {
                map.animateCamera(CameraUpdateFactory.zoomTo(16));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
