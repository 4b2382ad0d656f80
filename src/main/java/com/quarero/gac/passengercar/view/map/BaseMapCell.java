/*
 * Wraps an AMap TextureMapView, inflated from a layout, in a reusable view that draws station
 * markers, fence polygons and a marker pinned to the screen centre, and that runs one-shot device
 * location. Construction inflates the layout and configures the map. Every finished camera move
 * recreates the centre marker and passes the new target to cameraChangeCallback. Station markers,
 * area polygons and highlight polygons each have their own list, so each group can be selected or
 * removed on its own. Location results are sorted by error code into the three LocationCallback
 * methods, and the host must forward the map view's lifecycle through the public methods here or
 * in subclasses.
 */
package com.quarero.gac.passengercar.view.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Every overlay method assumes aMap was set in initView, which both constructors call before
 * returning.
 */
public class BaseMapCell extends RelativeLayout {
    protected TextureMapView mapView;
    protected AMap aMap;
    protected AMapLocationClient locationClient;
    protected MyLocationStyle locationStyle;
    protected LocationCallback locationCallback;
    MarkerClickListener markerClickListener;
    protected CameraChangeCallback cameraChangeCallback;
    /**
     * Only one centre marker exists at a time; it is kept here so the previous one can be removed
     * before a new one is added.
     */
    protected Marker centerMarker;
    /**
     * Holds only markers added through addStationMarker; selection and clearing walk this list, so
     * markers added to aMap any other way are not affected.
     */
    protected List<Marker> stationMarkers = new ArrayList<>();
    /**
     * Fence polygons from drawAreaPolygon, kept apart from highlightPolygons so each group can be
     * cleared separately.
     */
    protected List<com.amap.api.maps.model.Polygon> areaPolygons = new ArrayList<>();
    protected List<Polygon> highlightPolygons = new ArrayList<>();
    protected final int fillColor = Color.argb(180, 3, 145, 255);//定位一直蓝色
    protected final int radiusFillColor = Color.argb(10, 0, 0, 180);//定位周围蓝色区块
    protected boolean autoCenter = true;
    private boolean locationRequested = false;
    /**
     * Receives the object attached with setObject, which for station markers is the Station given
     * to addStationMarker.
     */
    public interface MarkerClickListener {
        void onMarkerClick(Object object);
    }

    /**
     * When a callback is set, exactly one of these methods runs per location result, chosen by the
     * error code in startLocation's listener.
     */
    public interface LocationCallback {

        /**
         * 定位失败（非权限问题）
         */
        void onLocationError();
        /**
         * 定位成功
         * @param amapLocation
         */
        void onLocationSuccess(AMapLocation amapLocation);
        /**
         * 定位权限被拒绝
         */
        void onLocationPermissionDenied();

    }
    /**
     * Called after each finished camera move with the new target converted to a LatLonPoint, plus
     * the full camera position.
     */
    public interface CameraChangeCallback {

        void onCameraChangeFinish(LatLonPoint latLonPoint,CameraPosition cameraPosition);
    }

    public void setMapMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    public AMap getAMap() {
        return aMap;
    }

    /**
     * Returns null for a null marker instead of throwing.
     */
    public Object getMarkerObject(Marker marker) {
        if (marker != null) {
            return marker.getObject();
        }
        return null;
    }

    /**
     * Returning true consumes the click; with no listener set it returns false, the map keeps its
     * default click handling and no station icon changes.
     */
    private boolean onMarkerClick(Marker marker) {
        if (markerClickListener != null) {
            setMarkSelect(marker);
            markerClickListener.onMarkerClick(marker.getObject());
            return true;
        }
        return false;
    }

    /**
     * Matches by marker id: the tapped marker gets the selected icon and stops being clickable, so
     * a repeat tap does nothing, while every other station marker gets the normal icon and becomes
     * clickable again. A tapped marker that is not in the list resets all of them.
     */
    private void setMarkSelect(Marker marker){
        for (int i = 0; i < stationMarkers.size(); i++) {
            Marker mark = stationMarkers.get(i);
            if(mark.getId().equals(marker.getId())){
                mark.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dot_select_icon));
                mark.setClickable(false);
            }else{
                mark.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dot_normal_iocn));
                mark.setClickable(true);
            }
        }
    }

    public BaseMapCell(Context context) {
        super(context);
        initView();
    }

    public BaseMapCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout must contain a TextureMapView with id mapview, and aMap must be fetched before
     * setupMap configures it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_map_cell, this);
        mapView = findViewById(R.id.mapview);
        aMap = mapView.getMap();
        setupMap();
    }

    private void setupMap() {
        // 初始化自定义定位蓝点样式
        locationStyle = new MyLocationStyle();
        // startLocation sets a different type before it enables location, so this value applies
        // only until location starts.
        locationStyle.myLocationType(4);
        locationStyle.strokeColor(fillColor);// 设置圆形的边框颜色
        locationStyle.strokeWidth(0);// 设置圆形的边框粗细
        locationStyle.radiusFillColor(radiusFillColor);// 设置圆形的填充颜色
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dot_user_postion));// 设置自定义的定位小蓝点

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 不显示缩放按钮
        uiSettings.setRotateGesturesEnabled(false); // 禁用旋转手势
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setGestureScaleByMapCenter(true);
        uiSettings.setLogoBottomMargin(-50); // 系统logo地图边距
        aMap.setMyLocationStyle(locationStyle);

        aMap.setMinZoomLevel(4.0f); // 设置地图最小缩放级别为4

        // 主动触发屏幕中心点图标展示
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            // Recreates the centre marker first, so it matches the settled camera, then hands the
            // target to the callback if one is set.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                updateCenterMarker();
                LatLng latLng = cameraPosition.target;
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                if (cameraChangeCallback != null) {
                    cameraChangeCallback.onCameraChangeFinish(latLonPoint,cameraPosition);
                }
            }
        });

        // 标记点击事件
        aMap.setOnMarkerClickListener(marker -> onMarkerClick(marker)
        );
    }

    /**
     * 添加网点标记
     */
    public void addStationMarker(Station station, LatLng latLon, int stratResID) {
        // The icon comes from stratResID, but after any marker click setMarkSelect replaces it
        // with one of two fixed icons.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLon)
                .icon(BitmapDescriptorFactory.fromResource(stratResID)));
        // The Station becomes the marker's payload, which onMarkerClick passes to the listener.
        marker.setObject(station);
        marker.setToTop();
        marker.setClickable(true);
        stationMarkers.add(marker);
    }

    /**
     * 主动触发屏幕中心点图标显示
     */
    public void updateCenterMarker() {
        // Called on every finished camera move. It projects the camera target to screen pixels,
        // removes the old marker and pins a new one at those pixels.
        LatLng center = aMap.getCameraPosition().target;
        // 获取屏幕中心点坐标
        Point centerPoint = aMap.getProjection().toScreenLocation(center);
        if (centerMarker != null) {
            centerMarker.remove();
        }
        // 在屏幕中心添加一 Marker 覆盖物(锚点定位到屏幕中心)
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_point)));
        // 按屏幕像素坐标固定Marker的绘制位置
        centerMarker.setPositionByPixels(centerPoint.x, centerPoint.y);
        // The z-index and setToTop keep it drawn above the station markers; because it is not
        // clickable, taps on it never reach the selection logic.
        centerMarker.setZIndex(1);
        centerMarker.setToTop();
        centerMarker.setClickable(false);
    }

    /**
     * 清除网点标记
     */
    public void clearStationMarkers() {
        // Markers already removed elsewhere are skipped, and the list is then emptied so later
        // selection does not touch them.
        if (!stationMarkers.isEmpty()) {
            for (Marker marker : stationMarkers) {
                if (!marker.isRemoved()) {
                    marker.remove();
                }
            }
        }
        if (!stationMarkers.isEmpty()) {
            stationMarkers.clear();
        }
    }


    /**
     * 清除电子围栏画图
     */
    public void clearAreaPolygons() {
        // Removes each fence from the map and forgets it; an empty list does nothing.
        if (!areaPolygons.isEmpty()) {
            for (com.amap.api.maps.model.Polygon polygon : areaPolygons) {
                polygon.remove();
            }
            areaPolygons.clear();
        }
    }

    /**
     * 清除电子围栏区域描边
     */
    public void clearHighlightPolygons(){
        if (!highlightPolygons.isEmpty()) {
            for (Polygon polygon : highlightPolygons) {
                polygon.remove();
            }
            highlightPolygons.clear();
        }
    }

    /**
     * 销毁定位资源
     */
    public void destroyLocationClient() {
        // Nulling the field makes the next startLocation build and configure a fresh client.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private String strokeColorHex = "#FF0000"; // 替换为你的十六进制颜色值

    /**
     * 绘制电子围栏
     * @param points
     */
    public void drawAreaPolygon(List<LatLng> points) {

        // Points are added in list order, so that order defines the outline, which closes back to
        // the first point.
        PolygonOptions options = new PolygonOptions();
        for (int i = 0; i < points.size(); i++) {
            options.add(points.get(i));
        }
        // 设置填充色、描边粗细、描边颜色
        int fillColor = Color.parseColor("#10"+strokeColorHex.substring(1,strokeColorHex.length()));
        int strokeWidth = 2;
        int strokeColor = Color.parseColor(strokeColorHex);
        options.strokeWidth(strokeWidth)
                .strokeColor(strokeColor)
                .fillColor(fillColor);
        com.amap.api.maps.model.Polygon polygon = aMap.addPolygon(options);
        areaPolygons.add(polygon);
    }

    /**
     * 绘制电子围栏
     * @param points
     */
    public void drawHighlightPolygon(List<LatLng> points) {
        PolygonOptions options = new PolygonOptions();
        for (int i = 0; i < points.size(); i++) {
            options.add(points.get(i));
        }
        // 设置填充色、描边粗细、描边颜色
        int fillColor = Color.parseColor("#1029E3B3");
        String hexColor = "#10D5A2";
        // 解析十六进制颜色值
        int strokeColor = Color.parseColor(hexColor);
        int strokeWidth = 2;
        options.strokeWidth(strokeWidth)
                .strokeColor(strokeColor)
                .fillColor(fillColor);
        // Kept in highlightPolygons, separate from the fences, so clearHighlightPolygons removes
        // only these.
        com.amap.api.maps.model.Polygon polygon = aMap.addPolygon(options);
        highlightPolygons.add(polygon);
    }

    /**
     * 地图重绘
     */
    public void invalidateMap(){
        if(mapView != null){
            mapView.invalidate();
        }
    }


    /**
     * 移动到指定位置
     * @param latitude
     * @param longitude
     */
    public void moveToLocation(double latitude, double longitude) {

        // The zoom jumps straight to 16.5, and only the move to the new centre is animated, so the
        // pan runs at the new zoom.
        float currentZoom = 16.5f;
        CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(currentZoom);
        aMap.moveCamera(cameraZoom);
        // 创建目标位置 LatLng 对象
        LatLng targetLatLng = new LatLng(latitude, longitude);
        // 创建 CameraUpdate 对象，并设置中心点
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(targetLatLng);

        aMap.animateCamera(cameraUpdate);
    }


    /**
     * releaseMapView does the same; after either one the map view is destroyed and should not be
     * drawn on again.
     */
    public void destroyMapView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
    public void releaseMapView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Pause, resume and save pass the host's lifecycle on to the map view; each does nothing when
     * the view is null.
     */
    public void pauseMap() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void resumeMap() {
        if (mapView != null) {
            // 调用地图 resume 方法
            mapView.onResume();
        }
    }

    public void saveMapState(Bundle outState) {
        if (mapView != null) {
            // 保存地图状态信息（当前的经纬度、缩放级别等）
            mapView.onSaveInstanceState(outState);
        }
    }




    /**
     * Note:用户首次调用开始定位
     */
    public void startLocation() {
        // 自定义定位
        locationStyle.myLocationType(1);
        // Applied before the location layer is enabled, so the layer starts with the updated type.
        aMap.setMyLocationStyle(locationStyle);
        //启动定位
        aMap.setMyLocationEnabled(true);
        // The client is built once and reused; a later call stops the running request and then
        // starts it again.
        if (locationClient == null) {
            //初始化定位
           try {
               // If construction throws, the stack trace is printed and nothing starts, although
               // the location layer was already enabled above.
               locationClient = new AMapLocationClient(getContext().getApplicationContext());
           }catch (Exception e){
               e.printStackTrace();
               return;
           }
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Error code 0 is success, 12 goes to the permission callback and every other
                    // code goes to the generic error. locationCallback is read on each result, so
                    // it can be set after location starts.
                    int errorCode = amapLocation.getErrorCode();
                    if (errorCode == 0) {
                        if (locationCallback != null) {
                            locationCallback.onLocationSuccess(amapLocation);
                        }
                    } else {
                        if (errorCode == 12) { // 定位权限被拒绝
                            // 通知用户去开启权限
                            if (locationCallback != null) {
                                locationCallback.onLocationPermissionDenied();
                            }
                        } else {
                            if (locationCallback != null) {
                                locationCallback.onLocationError();
                            }
                        }
                    }
                }
            });
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode gives a single result per start, which is why a repeat call restarts
            // the client.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
        } else {
            // 停止定位
            locationClient.stopLocation();
        }
        // 开始定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Picks a zoom from size: 6000 gives 12.5, 3000 gives 13, anything below 2000 keeps 16.5. The
     * zoom changes without animation.
     */
    public void setPointSize(int size){

        float currentZoom = 16.5f;
        if (size >= 5000) {
            currentZoom = 12.5f;
        } else if(size >= 2000){
            currentZoom = 13f;
        }
        CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(currentZoom);
        aMap.moveCamera(cameraZoom);
    }

    /**
     * Uses the same thresholds as the int overload; size must not be null, because the comparisons
     * unbox it.
     */
    public void setPointSize(Double size){
        float currentZoom = 16.5f;
        if (size >= 5000.0) {
            currentZoom = 12.5f;
        } else if(size >= 2000.0){
            currentZoom = 13f;
        }
        CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(currentZoom);
        aMap.moveCamera(cameraZoom);
    }
}
