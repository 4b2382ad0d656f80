/*
 * Draws an AMap walking path as one polyline. The constructor stores the map, the path and the
 * endpoints passed through GeoUtils. draw collects startPoint, each step's points in order and
 * endPoint into fresh PolylineOptions, then hands them to addPolyline in the base class. Each draw
 * call adds a new line, and earlier ones stay on the map until removeOverlays or clearOverlays
 * runs.
 */
package com.quarero.gac.passengercar.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.quarero.gac.passengercar.utils.GeoUtils;

import java.util.List;

/**
 * 步行线路地图图层类
 */
public class WalkRouteOverlay extends BaseRouteOverlay{
    private WalkPath walkPath;
    private PolylineOptions polylineOptions;
    private BitmapDescriptor polylineTexture=null;

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context);
        this.map = map;
        this.walkPath = path;
        startPoint = GeoUtils.toLatLng(start);
        endPoint = GeoUtils.toLatLng(end);
    }

    private void connectSteps(WalkStep previousStep, WalkStep currentStep) {
        LatLonPoint lastPoint = getLastPoint(previousStep);
        LatLonPoint firstPoint = getFirstPoint(currentStep);

        if (!lastPoint.equals(firstPoint)) {
            addPointSegment(lastPoint, firstPoint);
        }
    }

    /**
     * Builds new options on each call, so a second draw does not add to the previous call's
     * points. Color and width come from the base class hooks.
     */
    private void initOptions() {
        // 纹理
        if(polylineTexture == null){
            polylineTexture = getPolylineTexture();
        }
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getPolylineColor()).width(getLineWidth());
    }

    public void draw() {
        initOptions();
        try {

            // Any failure, such as a null path or an empty step polyline, is caught by the
            // Throwable handler below, and the line is then not added to the map.
            List<WalkStep> steps = walkPath.getSteps();

            // 添加起点
            polylineOptions.add(startPoint);

            // Example: two steps with three and four points give 1 + 3 + 4 + 1 = 9 points,
            // counting the start and end.
            for (int i = 0; i < steps.size(); i++) {
                WalkStep step = steps.get(i);

                // 添加步行步骤钩子
                onStepStart(step, GeoUtils.toLatLng(getFirstPoint(step)));

                // 添加步骤线条
                addStepPolyline(step);
            }

            // 添加终点
            polylineOptions.add(endPoint);

            // 路线绘制完成回调
            onRouteDrawn();

            // 添加线条到地图
            addPolylineToMap();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private LatLonPoint getFirstPoint(WalkStep step) {
        return step.getPolyline().get(0);
    }

    /**
     * size() - 1 picks the final point; a step with an empty polyline throws here.
     */
    private LatLonPoint getLastPoint(WalkStep step) {
        return step.getPolyline().get(step.getPolyline().size() - 1);
    }

    private void addPolylineToMap() {
        addPolyline(polylineOptions);
    }

    // 辅助方法：添加线条段
    private void addSegment(LatLng start, LatLng end) {
        polylineOptions.add(start, end);
    }

    // 辅助方法：添加点间线段
    private void addPointSegment(LatLonPoint p1, LatLonPoint p2) {
        addSegment(
                GeoUtils.toLatLng(p1),
                GeoUtils.toLatLng(p2)
        );
    }

    private void addStepPolyline(WalkStep step) {
        polylineOptions.addAll(
                GeoUtils.toLatLngList(step.getPolyline())
        );
    }

    // 步骤开始时的处理
    private void onStepStart(WalkStep step, LatLng latLng) {
        // 空实现
    }
}
