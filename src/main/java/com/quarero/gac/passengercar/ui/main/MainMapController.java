/*
 * Drives an AMap map for the main screen: it sets up gestures and the my-location layer, draws a
 * pin fixed at the screen centre and a highlighted vehicle marker, picks icons for vehicle,
 * station, city and cluster markers, and routes marker taps to the presenter, the hosting activity
 * and optional listeners. Location runs through an AMapLocationClient built lazily by
 * startLocation. onLocationChanged recentres the camera when a recentre is pending, writes the fix
 * into PrefStore's static fields, tells MainActivity, then destroys the client after its first
 * successful fix. Tap and location callbacks cast the stored context, so it must be a MainActivity
 * (or at least a FragmentActivity). Camera-settle events go to an optional CameraChangeListener.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.ui.main.station.ClusterItem;
import com.quarero.gac.passengercar.ui.main.station.ClusterPoint;
import com.quarero.gac.passengercar.ui.main.station.StationDataListener;
import com.quarero.gac.passengercar.ui.main.station.StationMarkerListener;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import app.prefs.PrefStore;

import dalvenix.zensator.cc.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMapController implements AMapLocationListener, StationDataListener, StationMarkerListener
{
    /**
     * Colours given to the my-location style in initMap; the accuracy circle uses the stroke
     * colour and the faint fill colour.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Shared cluster-marker drawables, keyed 1000 for clusters with count of one or more and 999
     * for a count below one; filled on first request in getMarkerIcon.
     */
    private Map<Integer, Drawable> drawableCache = new HashMap<>();
    private AMap map;
    private Marker centerPinMarker;
    private Marker selectedCarMarker;
    /**
     * Zoom applied instantly before the camera animates to the first handled location fix.
     */
    private int zoomLevel = 16;
    private AMapLocationClient locationClient;
    private Context context;
    /**
     * One-shot flag set from outside: when true, the next successful fix calls
     * MainActivity.refreshCars and then clears it.
     */
    public boolean locateOnStart = false;
    private MapContract.MapPresenter mainCallback;
    /**
     * True while the next successful fix should move the camera; startLocation sets it,
     * restartLocation sets it from its argument, and a handled fix clears it.
     */
    private boolean locatePending = true;
    /**
     * Set when a fix fails for lack of permission, so the next successful fix recentres the camera
     * even if no recentre was pending.
     */
    private boolean noPermission = false;
    private CameraChangeListener cameraListener;
    private boolean mapReady = true;
    private MyLocationStyle locationStyle;
    private Station selectedStation;
    private CardSelectListener cardListener;
    private boolean pendingFlag = false;

    /**
     * Stores the map, context and presenter, then configures the map at once, so the AMap must
     * already exist when the controller is built.
     */
    public MainMapController(Context context, AMap map, MapContract.MapPresenter callback) {
        this.map = map;
        this.context = context;
        mainCallback = callback;
        initMap();
    }

    /**
     * The argument is not read; the pin is placed at the pixel where the current camera target
     * falls. setPositionByPixels pins the marker to that screen point, so it stays at the screen
     * centre while the map pans under it. Each call adds a new marker and overwrites the field.
     */
    private void showCenterPin(LatLng latLng) {
        LatLng centerCoord = map.getCameraPosition().target;
        Point point = map.getProjection().toScreenLocation(centerCoord);
        centerPinMarker = map.addMarker(
                new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //screen coords
        centerPinMarker.setPositionByPixels(point.x, point.y);

        // Raised z-index and setToTop keep the pin above station and car markers; making it
        // non-clickable lets taps reach the markers beneath.
        centerPinMarker.setZIndex(1.0f);
        centerPinMarker.setToTop();
        centerPinMarker.setClickable(false);
    }

    /**
     * Puts the point in polar form (radius z, angle upY), nudges the radius and angle by small
     * sine and cosine terms of the inputs, converts back, adds fixed offsets of 0.006 to latitude
     * and 0.0065 to longitude, and rounds each to six decimals with roundToScale.
     */
    public static LatLng convertCoordinate(double latitude, double longitude) {
        double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * 52.35987755982988);
        double upY = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * 52.35987755982988);
        double downX = roundToScale(6, z * Math.sin(upY) + 0.006);
        double downY = roundToScale(6, z * Math.cos(upY) + 0.0065);
        return new LatLng(downX, downY, true);
    }

    /**
     * 绘制dip像素大小的圆形
     */
    private Bitmap createCircleBitmap(int dip, int color) {
        // The bitmap side is twice the argument in raw pixels with no density scaling, so 10 gives
        // a 20×20 bitmap.
        int width = dip * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        RectF rectF1 = new RectF(0, 0, width, width);
        RectF rectF2 = new RectF(0, 0, width + 1, width + 1);
        paint.setColor(color);
        // A 360-degree sweep with useCenter true fills the whole oval, which is a full circle
        // because the rectangle is square.
        canvas.drawArc(rectF1, 2, 360, true, paint);
        return bitmap;
    }

    /**
     * 初始化Amap对象
     */
    private void initMap() {
        // The style object is kept in a field so startLocation can reapply it each time location
        // starts.
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        locationStyle.strokeColor(STROKE_COLOR);
        // 60000 ms between my-location layer updates.
        locationStyle.interval(60000);
        locationStyle.strokeWidth(0);
        locationStyle.radiusFillColor(FILL_COLOR);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine));
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setScaleControlsEnabled(true);
        //手势缩放以地图中心点为中心
        settings.setGestureScaleByMapCenter(true);
        //设置logo位置
        settings.setLogoBottomMargin(-50);

        // Stops zooming out past level 4.
        map.setMinZoomLevel(4);
        // The centre pin is first drawn once the map has loaded, because the projection used to
        // find the screen centre needs laid-out map tiles.
        map.setOnMapLoadedListener(() -> refreshCenterPin());
        // Only the settled camera position is forwarded; the continuous onCameraChange callback is
        // left empty so panning does not flood the listener.
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng latLng = cameraPosition.target;
                // Converted to the search SDK's LatLonPoint so listeners can feed it straight to
                // geocoding or search calls.
                LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
                if (cameraListener != null) {
                    cameraListener.onCameraChangeFinish2(point, cameraPosition);
                }
            }
        });
    }

    /**
     * 判断是否安装了某款地图app
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Scans the names of every installed package the system reports; a null list yields false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 地图app列表
     */
    public static List<String> getMapAppList(Context context) {
        // Fixed list of two display labels; the context is not read.
        List<String> result = new ArrayList<>();
        result.add("高德");
        result.add("百度");
        return result;
    }

    /**
     * 显示选择的汽车
     */
    public void showCarMarker(LatLng position) {
        // An earlier marker is removed only when it is still visible, and the field is then
        // replaced by the new one.
        if (selectedCarMarker != null && selectedCarMarker.isVisible()) {
            selectedCarMarker.remove();
        }
        // The TextView carries only the background image and no text;
        // BitmapDescriptorFactory.fromView renders it into the marker icon.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setBackgroundResource(R.mipmap.show_select_car);

        selectedCarMarker = map.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromView(textView)));
        selectedCarMarker.setToTop();
        selectedCarMarker.setClickable(false);
    }

    public void showCenterPinIfNeeded() {
        if (centerPinMarker == null || centerPinMarker.isRemoved()) {
            showCenterPin(null);
        }
    }

    /**
     * Chooses the icon in three stages. A non-null vehicle decides by uiMode, business type,
     * red-packet type, power type and series name. With no vehicle, type 1 means a single city or
     * station point. Any other type means a cluster, served from drawableCache. If uiMode is
     * neither spring-festival nor normal, the vehicle branch falls through to the type checks.
     */
    @Override
    public Drawable getMarkerIcon(int type, int count, Card vehicle, Station station, CityInfo cityInfo) {

        //根据车型决定marker图标
        if (vehicle != null) {
            String vehicleType = vehicle.getVehicleType();
            String toCApp = vehicle.getVehicleBusinessType();
            String vehicleDynamicModel = vehicle.getVehicleDynamicModel();
            if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_car_spring_new);
            }
            if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                // Private business types get the company icon set, red or normal, before the
                // public rules below are checked.
                if (StringUtils.equalsSafe(toCApp, "PRIVATE") || StringUtils.equalsSafe(toCApp, "PRIVATE_2C")) {
                    if (StringUtils.equalsSafe(vehicleType, "RED")) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.company_carselection_redpackets);
                    }
                    return ContextCompat.getDrawable(getContext(), R.mipmap.company_carselection_nor);
                }
                // Public red-packet vehicles: electric ones get a series-specific icon when the
                // series name matches exactly, otherwise the electric red icon; non-electric ones
                // get the plain red icon.
                if (StringUtils.equalsSafe(vehicleType, "RED")) {
                    if (StringUtils.equalsSafe(vehicleDynamicModel, "ELECTRIC")) {
                        if (StringUtils.equalsSafe("ID.4 Crozz", vehicle.getSeriesNameex())) {

                            return ContextCompat.getDrawable(getContext(), R.mipmap.public_car_selection_id4crozz_red);
                        } else {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_redpackets_electric);

                        }
                    } else {

                        return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_redpackets);
                    }
                }
                if (StringUtils.equalsSafe(vehicleDynamicModel, "ELECTRIC")) {
                    if (StringUtils.equalsSafe("ID.4 Crozz", vehicle.getSeriesNameex())) {

                        return ContextCompat.getDrawable(getContext(), R.mipmap.public_car_selection_id4crozz_nor);
                    } else {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_nor_electric);
                    }
                } else {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_nor);

                }
            }
        }


        //非车辆，其他根据类型展示icon逻辑
        if (type == 1) {//单个点
            // Without a context no drawable can be loaded, so the marker gets no icon.
            if (getContext() == null) {
                return null;
            }
            // A non-null cityInfo marks a city-level point, which uses the count icon instead of
            // station styling.
            if (cityInfo != null) {
                if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count_spring);
                } else if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {

                    return ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                }
            } else {
                String toBApp = station.getVehicleBusinessType();
                int redPacketCount = station.getRedMoneyCount();
                if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_point_spring_new);
                } else if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                    // Icon code picks the colour and a positive red-money count picks the red-bag
                    // variant. For example, code "A" with count 3 in normal mode gives
                    // ic_marker_red_redbag_money2. "R" and "RR" share icons, and unknown codes
                    // fall back to the plain blue icon.
                    String iconType = station.getIconType();
                    if ("00".equals(iconType)) {
                        if (redPacketCount > 0) {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_blue_redbag);
                        } else {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_blue);
                        }
                    } else if ("A".equals(iconType)) {
                        if (redPacketCount > 0) {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_red_redbag_money2);
                        } else {

                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_red_money2);
                        }
                    } else if ("AR".equals(iconType)) {
                        if (redPacketCount > 0) {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_orange_redbag_money2);
                        } else {

                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_orange_money2);
                        }
                    } else if ("R".equals(iconType)) {
                        if (redPacketCount > 0) {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_redbag_money2);
                        } else {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_money2);
                        }
                    } else if ("RR".equals(iconType)) {
                        if (redPacketCount > 0) {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_redbag_money2);
                        } else {
                            return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_money2);
                        }
                    } else {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_blue);

                    }


                }
            }

        } else {
            // Each cluster marker with the same count class gets the same cached Drawable
            // instance. The cached entry is reused after later uiMode changes. When uiMode matches
            // neither mode, null is cached for key 1000, so it is looked up again next time.
            Drawable drawable = null;
            if (count >= 1) {
                drawable = drawableCache.get(1000);

            } else {
                drawable = drawableCache.get(999);
            }
            if (drawable == null) {

                if (count >= 1) {
                    if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                        drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_car_point_spring);

                    } else if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                        drawable = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                    }
                    drawableCache.put(1000, drawable);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.circle_grey);
                    drawableCache.put(999, drawable);
                }
            }
            return drawable;
        }
        return null;
    }

    /**
     * Nulling the field after removal lets showCarMarker start fresh.
     */
    public void clearCarMarker() {
        if (selectedCarMarker != null && !selectedCarMarker.isRemoved()) {
            selectedCarMarker.remove();
            selectedCarMarker = null;
        }
    }

    /**
     * Clearing the field makes showCenterPinIfNeeded draw a new pin on its next call.
     */
    public void clearCenterPin() {
        if (centerPinMarker != null && !centerPinMarker.isRemoved()) {
            centerPinMarker.remove();
            centerPinMarker = null;
        }
    }

    /**
     * map.clear removes every overlay, including the pin and car marker, but leaves the fields
     * set; showCenterPinIfNeeded copes because it also checks isRemoved.
     */
    public void clearMap() {
        if (map != null) {

            map.clear();
        }
    }

    /**
     * Casts the stored context to MainActivity, so the controller must be built with that
     * activity. A single tapped point acts on its data: a city zooms to level 11 and is reported
     * to the activity, a station opens the station card, and a vehicle notifies cardListener. A
     * multi-point cluster zooms to fit its members.
     */
    @Override
    public void onMarkerClusterClick(Marker marker, List<ClusterPoint> clusterPointList) {
        MainActivity mainActivity = (MainActivity) context;
        // An active radar panel is reset first so the card or camera change that follows is not
        // hidden behind it.
        if (mainActivity != null && mainActivity.isRadarActive()) {
            mainActivity.resetPanelState();
        }
        if (clusterPointList.size() == 1) {
            ClusterPoint clusterPoint = clusterPointList.get(0);
            Object target = clusterPoint.getData();
            if (target instanceof CityInfo) {//点击单个城市
                CityInfo city = (CityInfo) target;
                LatLng latLng = new LatLng(city.getLatitude(),
                        city.getLongitude());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
                if (mainActivity != null) {
                    mainActivity.onCityChosen(city);
                }

            } else {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (ClusterItem clusterItem : clusterPointList) {
                    builder.include(clusterItem.getPosition());
                }
                builder.build();
                if (target instanceof Station) {
                    selectedStation = (Station) target;
                    // The stored value is read as "modelId,seriesId": "12,34" gives vehicleModelId
                    // "12" and seriesId "34". A non-empty value without a comma would leave no
                    // second element, and an empty value sends two empty strings.
                    String vehicleModelIds = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");


                    String vehicleModelId = "";
                    String seriesId = "";
                    if (!TextUtils.isEmpty(vehicleModelIds)) {
                        String vehicleModelAndSeries[] = vehicleModelIds.split(",");
                        vehicleModelId = vehicleModelAndSeries[0];
                        seriesId = vehicleModelAndSeries[1];
                    }
                    // The selected city code from PrefStore is passed as the road number for the
                    // station card request.
                    String roadNo = PrefStore.getSelectedCityCode();
                    mainCallback.showStationCard(selectedStation.getNo(), roadNo, vehicleModelId, seriesId, clusterPoint);
                } else if (target instanceof Card) {//车辆
                    if (cardListener != null) {
                        cardListener.onCardSelected((Card) target);
                    }
                    // The vehicle card opens through the presenter only when PrefStore reports no
                    // locating in progress; the listener is notified either way.
                    if (!PrefStore.isLocating()) {
                        mainCallback.showCardForStation(null, (Card) target);
                    }
                }
            }

        } else {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (ClusterItem clusterItem : clusterPointList) {
                builder.include(clusterItem.getPosition());
            }
            // The bounds cover every member, so the zoom below fits them all on screen.
            LatLngBounds latLngBounds = builder.build();
            if (clusterPointList.size() > 0) {
                // The last member is checked. If it is a city, the camera centres on that city at
                // zoom 6.99 instead of fitting bounds.
                ClusterPoint clusterPoint = clusterPointList.get(clusterPointList.size() - 1);
                Object target = clusterPoint.getData();
                if (target instanceof CityInfo) {//点击多个城市
                    CityInfo city = (CityInfo) target;
                    LatLng latLng = new LatLng(city.getLatitude(),
                            city.getLongitude());
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6.99f));
                    return;
                }
            }
            //多个聚合点
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 300));

        }

    }

    /**
     * Notified with the tapped vehicle when a single-vehicle point is clicked.
     */
    interface CardSelectListener {
        void onCardSelected(Card card);
    }

    /**
     * Receives the settled camera target as a LatLonPoint together with the full camera position.
     */
    interface CameraChangeListener {
        void onCameraChangeFinish2(LatLonPoint point, CameraPosition cameraPosition);
    }

    /**
     * Releases the client; a later startLocation builds a new one.
     */
    void destroyLocationClient() {
        if (locationClient != null) { // destroy location
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        int errorCode = aMapLocation.getErrorCode();
        if (AMapLocation.LOCATION_SUCCESS == errorCode) {
            // Zoom is set instantly and the move is animated, so the camera lands at zoomLevel 16
            // over the fix. Both flags are cleared, so later fixes do not move the camera.
            if (locatePending || noPermission) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoomLevel);
                map.moveCamera(cameraUpdate);
                cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude()));
                map.animateCamera(cameraUpdate);
                locatePending = false;
                if (noPermission) {
                    noPermission = false;
                }
            }

            String cityName = aMapLocation.getCity();
            String adcode = aMapLocation.getCityCode();
            // The fix is published through PrefStore's static fields for the rest of the app;
            // selectedCity becomes "province-city-district".
            PrefStore.latitude = aMapLocation.getLatitude();
            PrefStore.longitude = aMapLocation.getLongitude();
            PrefStore.locationCity = cityName;
            // Casts the context to FragmentActivity before the MainActivity check, so any other
            // context type fails here.
            FragmentActivity activity = (FragmentActivity) getContext();
            PrefStore.locationCityCode = PrefStore.getCityAmapCode(activity, cityName);
            PrefStore.selectedCity = aMapLocation.getProvince() + "-" + aMapLocation.getCity() + "-" + aMapLocation.getDistrict();
            if (activity instanceof MainActivity) {
                MainActivity activity2 = (MainActivity) activity;
                activity2.hideCarTypeList();
                if (PrefStore.isLocating()) {
                    activity2.moveMapToLocation();
                }
                if (locateOnStart) {
                    locateOnStart = false;
                    activity2.refreshCars();
                }
            }
            // The client is destroyed after the first successful fix, so continuous mode
            // (setOnceLocation false) ends here and the next startLocation or restartLocation
            // builds a new client.
            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
        } else {
            if (AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION == errorCode) {
                // Only the flag changes on a permission error; no message is shown, unlike other
                // failures, which show a short toast.
                noPermission = true;
                FragmentActivity activity = (FragmentActivity) getContext();
                TextUtils.isEmpty("北京");
            } else {
                Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Marks a recentre as pending, reapplies the style and turns on the my-location layer. It then
     * builds the client on the application context, or stops an existing one so startLocation
     * restarts it.
     */
    void startLocation() {
        locatePending = true;
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        locationStyle.interval(60000);
        map.setMyLocationStyle(locationStyle);
        map.setMyLocationEnabled(true);
        if (locationClient == null) {
            try {
                // If the client constructor throws, the trace is printed and location is not
                // started, so locationClient stays null and the next call tries again.
                locationClient = new AMapLocationClient(getContext().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // High-accuracy mode with background location disabled.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(false);
            locationClient.setLocationOption(locationOption);
            locationClient.disableBackgroundLocation(true);
        } else {
            locationClient.stopLocation();
        }
        locationClient.startLocation();
    }

    /**
     * The flag decides whether the next fix recentres the camera. An existing client is stopped
     * first only when recentring; otherwise startLocation is called on it directly. A missing
     * client is handled by startLocation, which forces recentring on regardless of the flag.
     */
    void restartLocation(boolean flag) {
        locatePending = flag;
        if (locationClient != null) {
            if (flag) {
                locationClient.stopLocation();
            }
            locationClient.startLocation();
        } else {
            startLocation();
        }
    }

    /**
     * Stops updates but keeps the client, so restartLocation can reuse it.
     */
    void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    // always rounds to 6 decimal places
    static double roundToScale(int digitNumber, double x) {
        // BigDecimal(double) takes the exact binary value and rounds half-up at six places, e.g.
        // 39.90421234 becomes 39.904212.
        BigDecimal result = new BigDecimal(x).setScale(6, BigDecimal.ROUND_HALF_UP);
        return result.doubleValue();
    }

    private Context getContext() {
        return context;
    }

    /**
     * Called from the map-loaded callback; it adds a pin without first checking for an existing
     * one.
     */
    private void refreshCenterPin() {
        showCenterPin(null);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The station from the last single-station tap, or whatever setSelectedStation last stored.
     */
    public Station getSelectedStation() {
        return selectedStation;
    }

    public void setSelectedStation(Station selectedStation) {
        this.selectedStation = selectedStation;
    }

    public CameraChangeListener getCameraListener() {
        return cameraListener;
    }

    public void setCameraListener(CameraChangeListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setCardListener(CardSelectListener cardListener) {
        this.cardListener = cardListener;
    }
}
