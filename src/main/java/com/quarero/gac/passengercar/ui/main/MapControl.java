/*
 * Drives an AMap map view: it styles the location dot and UI controls, pins a marker at the screen
 * centre, follows location fixes, supplies cluster marker drawables and handles cluster clicks.
 * The constructor runs init, which installs the map-loaded and camera listeners. startLocation and
 * stopLocation own the AMapLocationClient, and onLocationChanged recentres once per start through
 * the move flag. Camera moves are reported to a LatLonPointChangInterface. Single-item clicks go
 * to the TLDMapPresenter for card lists and route search, and card clicks also go to a
 * MapControlCarInterface. Static helpers convert coordinates, round to six decimals and check for
 * installed map apps.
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
import androidx.core.content.ContextCompat;
import android.util.Log;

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
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.ui.main.station.ClusterClickListener;
import com.quarero.gac.passengercar.ui.main.station.ClusterItem;
import com.quarero.gac.passengercar.ui.main.station.ClusterRender;
import com.quarero.gac.passengercar.ui.main.station.RegionItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * Map相关操作
 */
public class MapControl  implements AMapLocationListener,
        ClusterRender, ClusterClickListener {

    private AMap mMap;

    private Context context;

    private MyLocationStyle myLocationStyle;
    private Marker locationMarker;

    /**
     * Ring colour of the accuracy circle, blue at alpha 180 of 255.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Fill of the accuracy circle; alpha 10 of 255 keeps it almost transparent.
     */
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Zoom level applied on the first good fix after each startLocation.
     */
    private int zoom = 16;//默认级别
    private AMapLocationClient mlocationClient;//定位
    /**
     * Shared drawables reused across markers, keyed 9 for the grey single station, 999 for grey
     * clusters and 1000 for count clusters.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();

    /**
     * Set by startLocation and cleared by the first successful fix, so only that fix moves the
     * camera and later fixes do not override the user's panning.
     */
    private boolean move = true;
    private TLDMapContract.TLDMapPresenter tldMapPresenter;

    private LatLonPointChangInterface latLonPointChangInterface;

    public void setMapControlCarInterface(MapControlCarInterface mapControlCarInterface) {
        this.mapControlCarInterface = mapControlCarInterface;
    }

    private MapControlCarInterface mapControlCarInterface;

    public LatLonPointChangInterface getLatLonPointChangInterface() {
        return latLonPointChangInterface;
    }

    public void setLatLonPointChangInterface(LatLonPointChangInterface latLonPointChangInterface) {
        this.latLonPointChangInterface = latLonPointChangInterface;
    }

    /**
     * init runs straight away, so mMap must already be usable when this is constructed.
     */
    public MapControl(Context context, AMap mMap, TLDMapContract.TLDMapPresenter tldMapPresenter) {
        this.mMap = mMap;
        this.context = context;
        this.tldMapPresenter = tldMapPresenter;
        init();
    }

    /**
     * Copies an asset into the cache directory under the same name, overwriting any earlier copy,
     * and returns its absolute path. On an IOException the trace is printed and the path is still
     * returned, so the file there may be missing or partial.
     */
    public String getAssetsCacheFile(Context context, String fileName)
    {
        File cacheFile = new File(context.getCacheDir(), fileName);
        try
        {
            InputStream inputStream = context.getAssets().open(fileName);
            try
            {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try
                {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the len bytes actually read from the 1 KB buffer.
                    while ((len = inputStream.read(buf)) > 0)
                    {
                        outputStream.write(buf, 0, len);
                    }
                }
                finally
                {
                    // The nested finally blocks close the output before the input, even when a
                    // write throws.
                    outputStream.close();
                }
            }
            finally
            {
                inputStream.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }




    private void init(){
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        //连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。（1秒1次定位）
        //如果不设置myLocationType，默认也会执行此种模式
        myLocationStyle.myLocationType(4);
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        myLocationStyle.myLocationIcon(com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(
                R.mipmap.location_mine));//设置小蓝点图标
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//缩放 false 不可用
        uiSettings.setRotateGesturesEnabled(false);//地图旋转  true 可用
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setGestureScaleByMapCenter(true);//true 是按map中心点放大缩小
        uiSettings.setLogoBottomMargin(-50);

        // The style is applied before any location layer is enabled; startLocation later changes
        // its type and applies it again.
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.setMinZoomLevel(4);
        // The centre pin is added only once the map has loaded, because its pixel position comes
        // from the camera projection.
        mMap.setOnMapLoadedListener(() ->
        {
            addMarkerInScreenCenter(null);
        });

        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mMap.getMapScreenMarkers().clear();
                //移动过程中
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //地图移动完成
                mMap.getMapScreenMarkers().clear();
                // The camera target lies under the screen-centred pin, so listeners receive the
                // point the pin marks, together with the full camera position.
                LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude,  cameraPosition.target.longitude);
                if(latLonPointChangInterface!=null){
                    latLonPointChangInterface.latLonPointChang(latLonPoint,cameraPosition);
                }
            }
        });
    }

    /**
     * 清除定位Marker
     */
    public void clearLocationMarker(){
        // After removal the reference is nulled, so addMarkerInScreenCenter() can add a new pin.
        if(locationMarker !=null && !locationMarker.isRemoved()){
            locationMarker.remove();
            locationMarker =null;
        }
    }

    /**
     * The guard stops a second pin from being stacked while one is still on the map.
     */
    public void addMarkerInScreenCenter(){
        if(locationMarker !=null && !locationMarker.isRemoved()){
            return;
        }
        addMarkerInScreenCenter(null);
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The argument is not read; the pin always goes at the current camera target, converted to
        // screen pixels.
        LatLng latLng = mMap.getCameraPosition().target;
        Point screenPosition = mMap.getProjection().toScreenLocation(latLng);
        // Anchor 0.5,0.5 centres the icon on the point.
        locationMarker = mMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // The pin is drawn above other markers, and is not clickable, so taps reach the markers
        // beneath it.
        locationMarker.setZIndex(1);
        locationMarker.setToTop();
        locationMarker.setClickable(false);
    }

    /**
     * Safe to call repeatedly: the client is created when missing and reused until stopLocation
     * releases it, stopped before new options
     * are set, and move is reset so the next good fix recentres. Fixes are requested every 10000
     * ms, i.e. every 10 s.
     */
    public void startLocation(){
        // Each call rearms the one-time recentre on the next good fix.
        move = true;

        // The location style type is switched from the value set in init and pushed to the map
        // again.
        myLocationStyle.myLocationType(5);
        mMap.setMyLocationStyle(myLocationStyle);

        //开始定位 方法1、启用高德地图的定位功能
        mMap.setMyLocationEnabled(true);

        //方法2、启用第三方服务的定位功能
        if(mlocationClient==null){
            mlocationClient = new AMapLocationClient(getContext());
        }else {
            mlocationClient.stopLocation();
        }

        AMapLocationClientOption mLocationOption= null;
//初始化定位参数
        mLocationOption =new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(this);
//设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);

//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    /**
     * Destroying and nulling the client makes the next startLocation build a new one.
     */
    public void stopLocation(){
        if(mlocationClient!=null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    private Context getContext() {
        return context;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with any non-zero error code are ignored, and move stays set, so the first later
        // good fix still recentres.
        if (aMapLocation.getErrorCode() == 0) {
            //移动到myLocation中心
            if (move) {
                // The zoom jumps at once and the position change is animated afterwards, so the
                // animation runs at level 16.
                CameraUpdate zoom_up = CameraUpdateFactory.zoomTo(zoom);
                mMap.moveCamera(zoom_up);
                CameraUpdate cameraUpdate =
                        CameraUpdateFactory.newLatLng(
                                new LatLng(aMapLocation.getLatitude(),
                                        aMapLocation.getLongitude()));
                mMap.animateCamera(cameraUpdate);
                move = false;
            }
        }
    }

    @Override
    public Drawable getDrawAble(int clusterNum, int recentHotel, Card card, Station station, CityInfo cityInfo) {
        // Car cards are chosen by three attributes. PRIVATE and PRIVATE_2C use the company icons,
        // red or normal. Every other business type uses the public icons, split into red or normal
        // and electric or not. For example, a PUBLIC card with type RED and model ELECTRIC gets
        // public_carselection_redpackets_electric. Card icons are never cached.
        if (card != null) {
            // 车辆类型
            String vehicleType = card.getVehicleType();
            // 业务模式 公共和私桩
            String vehicleBusinessType = card.getVehicleBusinessType();
            // 车辆动力类型 电车和混动
            String vehicleDynamicModel = card.getVehicleDynamicModel();

            if (StringHelper.isEquals(vehicleBusinessType, "PRIVATE") || StringHelper.isEquals(vehicleBusinessType, "PRIVATE_2C")) {
                if (StringHelper.isEquals(vehicleType, "RED")) {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.company_carselection_redpackets);
                } else {
                    return ContextCompat.getDrawable(getContext(), R.mipmap.company_carselection_nor);
                }
            } else {
                if (StringHelper.isEquals(vehicleType, "RED")) {
                    if (StringHelper.isEquals(vehicleDynamicModel, "ELECTRIC")) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_redpackets_electric);
                    } else {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_redpackets);
                    }
                } else {
                    if (StringHelper.isEquals(vehicleDynamicModel, "ELECTRIC")) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_nor_electric);
                    } else {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.public_carselection_nor);
                    }
                }
            }
        } else {

            // A single station or city. Only the grey icon for recentHotel below 1 is cached,
            // under key 9; per-station icons vary with type and red count, so they are built on
            // each call.
            if (clusterNum == 1) {

                Drawable backDrawAble = null;

                if (recentHotel < 1) {
                    backDrawAble = mBackDrawAbles.get(9);
                }

                // With a null context nothing is built, and null is returned unless the grey icon
                // is already cached.
                if(backDrawAble==null&&getContext()!=null) {
                    if (recentHotel >= 1) {
                        if (cityInfo != null) {
                            backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                        } else {
                            // When cityInfo is null and recentHotel is at least 1, station must be
                            // non-null. Any business type other than PUBLIC or PRIVATE falls back
                            // to the public icons.
                            String vehicleBusinessType = station.getVehicleBusinessType();
                            int count = station.getRedMoneyCount();

                            if ("PUBLIC".equals(vehicleBusinessType)) {// 公共
                                if (count > 0) {
                                    backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_public_red);
                                } else {
                                    backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_public);
                                }
                            } else if ("PRIVATE".equals(vehicleBusinessType)) {// 私桩
                                if (count > 0) {
                                    backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_private_red);
                                } else {
                                    backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_private);
                                }
                            } else {// 所有
                                if (count > 0) {
                                    backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_public_red);
                                } else {
                                    backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_public);
                                }
                            }

                        }
                    } else {
                        backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_grey);
                        mBackDrawAbles.put(9, backDrawAble);
                    }
                }
                return backDrawAble;
            } else {

                Drawable backDrawAble = null;
                // Clusters share two cached icons chosen by recentHotel. For example, clusterNum 5
                // with recentHotel 3 uses key 1000 and the count icon, while recentHotel 0 uses
                // key 999 and the grey circle.
                int clusterNumKey = 999;

                if(recentHotel>=1){
                    clusterNumKey = 1000;
                }

                backDrawAble = mBackDrawAbles.get(clusterNumKey);

                if(backDrawAble==null) {
                    if (recentHotel >= 1) {
                        backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                        mBackDrawAbles.put(clusterNumKey, backDrawAble);
                    } else {
                        backDrawAble = ContextCompat.getDrawable(getContext(), R.mipmap.circle_grey);
                        mBackDrawAbles.put(clusterNumKey, backDrawAble);
                    }
                }
                return backDrawAble;
            }
        }
    }


    /**
     * Adding 0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28 px.
     */
    public int dp2px(Context context, float dpValue){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }


    //画圆
    private Bitmap drawCircle(int radius, int color) {
        // The bitmap is a 2r by 2r square; radius 10 gives 20 by 20 pixels.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        RectF rectF1 = new RectF(0, 0, radius * 2 + 1, radius * 2 + 1);
        paint.setColor(color);
        // A 360-degree sweep with useCenter true fills the whole disc, whatever the start angle.
        canvas.drawArc(rectF, 2.0f, 360, true, paint);
        return bitmap;
    }

    /**
     * Set when a single station marker is clicked, and also exposed through the setter so other
     * code can set or clear it.
     */
    private Station clickStation;

    public Station getClickStation() {
        return clickStation;
    }

    public void setClickStation(Station clickStation) {
        this.clickStation = clickStation;
    }


    @Override
    public void onClick(Marker marker, List<RegionItem> regionItemList) {
        Log.i("mapdemo","onClick: "+regionItemList.size());
        // The context must be the MainActivity. An active radar panel is reset before the click is
        // handled.
        MainActivity mainActivity = (MainActivity) context;
        if(mainActivity!=null && mainActivity.isRadarActive()){
            mainActivity.resetPanelState();
        }

        // A single item zooms to a city or acts on its station or card. Several items fit the
        // camera to all their positions.
        if (regionItemList.size() == 1) {

            Object object = regionItemList.get(0).getTitle();

            if (object instanceof CityInfo) {
                CityInfo cityInfo = (CityInfo) object;

                // A city click centres on the city at zoom level 11.
                LatLng cameraNewLatLng = new LatLng(cityInfo.getLatitude(), cityInfo.getLongitude());
                CameraUpdate cameraNewUpdate =
                        com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(cameraNewLatLng, 11);
                mMap.animateCamera(cameraNewUpdate);
            } else {

                LatLngBounds.Builder bounds = LatLngBounds.builder();
                for (ClusterItem clusterItem : regionItemList) {
                    bounds.include(clusterItem.getPosition());
                }
                LatLngBounds latLngBounds = bounds.build();

                //地图操作
                if (object instanceof Station) {
                    //站点点击
                    clickStation = (Station) object;
                    // The clicked station's number fetches its card list, then a route is searched
                    // with the station and a null card.
                    tldMapPresenter.getStationCardList(clickStation.getNo());
                    // 路线规划
                    tldMapPresenter.routSearch(clickStation, null);
                } else if (object instanceof Card) {
                    //车辆点击
                    if (mapControlCarInterface != null) {
                        // The car listener is told first, then a route is searched with a null
                        // station and the card.
                        mapControlCarInterface.onCardClick((Card) object);
                    }
                    tldMapPresenter.routSearch(null, (Card) object);
                }
            }
        } else {

            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (ClusterItem clusterItem : regionItemList) {
                bounds.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = bounds.build();

            // 声明 CameraUpdate 对象
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(latLngBounds, 300);
            // 移动地图
            mMap.animateCamera(update);
        }
    }


    /**
     * 高德坐标转百度的坐标
     */
    public static LatLng bd_encrypt(double gg_lat, double gg_lon) {
        // 52.35987755982988 = π * 3000 / 180
        double x = gg_lon, y = gg_lat;
        // The angle and the radius from the origin are both perturbed slightly, then fixed offsets
        // of 0.0065 in longitude and 0.006 in latitude are added.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Both outputs are rounded to six decimals by dataDigit.
        return new LatLng(dataDigit(6, bd_lat),dataDigit(6, bd_lon),true);
    }

    /**
     * 保留六位小数
     */
    static double dataDigit(int count, double data) {
        // The scale is fixed at six places with half-up rounding, so 113.1234567 becomes
        // 113.123457.
        BigDecimal bigDecimal = new BigDecimal(data);
        BigDecimal b2 = bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
        return b2.doubleValue();
    }


    /**
     * 判断手机是否安装了指定包名的应用
     */
    public static boolean isAvilible(Context context, String packagename) {

        // 获取packagemanager

        final PackageManager packageManager = context.getPackageManager();

        // 获取所有已安装程序的包信息

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        // 用于存储所有已安装程序的包名

        List<String> pName = new ArrayList<>();

        // 从packgeinfo中取出包名信息

        if (pinfo != null) {

            // Every installed package name is collected, then the requested name is looked up by
            // exact match.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);

            }

        }

        // 判断=> 若已安装程序列表中包含某应用 => 则返回true否则返回false

        return pName.contains(packagename);

    }

    /**
     * 判读手机支持该坐标系的地图
     */
    public static List<String> isAvilibles(Context context) {
        // Each of the two package names found adds one label, so the list holds zero, one or two
        // entries, with AMap's label first.
        List<String> strings = new ArrayList<>();
        if (isAvilible(context, "com.autonavi.minimap")) {
            strings.add("高德");
        }
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            strings.add("百度");
        }

        return strings;
    }

    /**
     * Called from onCameraChangeFinish with the camera target and position.
     */
    interface LatLonPointChangInterface{
        void latLonPointChang(LatLonPoint latLonPoint,  CameraPosition cameraPosition);
    }

    interface MapControlCarInterface{
        /**
         * Called on a single car click, before the presenter's route search.
         */
        void onCardClick(Card card);
    }
}
