/*
 * Hands a destination to an installed Baidu or Amap map app for route planning, and reports which
 * of the two apps are installed. The instance launchers first check the package list through
 * isAvilible; if the app is missing, they show a toast and open its app-store page instead. Points
 * bound for Baidu first pass through bd_encrypt, which converts them to Baidu coordinates and
 * rounds them to six decimals. Amap gets the coordinates unchanged. Instance methods use the
 * Context given to the constructor, and static ones take it as an argument.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapNavigationUtils {
    /**
     * Kept for the object's lifetime; invokingBD and invokingGD use it for the package check and
     * for startActivity.
     */
    private Context context;

    public MapNavigationUtils(Context context) {
        this.context = context;
    }

    /**
     * 调用百度地图
     *
     * @param slat  起点纬度
     * @param slon  起点经度
     * @param dlat  终点纬度
     * @param dlon  终点经度
     * @param dname 终点名称
     */
    public void invokingBD(double slat, double slon, double dlat, double dlon, String dname) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {  //传入指定应用包名
            try {
                // Both ends are converted, so the direction URI carries Baidu coordinates for
                // origin and destination, with a fixed origin label and walking mode.
                LatLng latLng_d = bd_encrypt(dlat, dlon);
                LatLng latLng_s = bd_encrypt(slat, slon);
                StringBuilder stringBuilder_url = new StringBuilder();
                stringBuilder_url.append("baidumap://map/direction?").
                        append("origin=latlng:").
                        append(latLng_s.latitude).
                        append(",").
                        append(latLng_s.longitude).
                        append("|name:我的位置").
                        append("&destination=latlng:").
                        append(latLng_d.latitude).
                        append(",").
                        append(latLng_d.longitude).
                        append("|name:").
                        append(dname).
                        append("&mode=walking");
                Intent intent = new Intent();
                intent.setData(Uri.parse(stringBuilder_url.toString()));
                // Any failure here, including no activity matching the URI, is caught and only
                // logged.
                context.startActivity(intent); //启动调用
            } catch (Exception e) {
                Log.e("intent", e.getMessage());
            }
        } else {//未安装  
            //市场下载  
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            // Fallback when the package is absent: the market URI opens the app's store page.
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Navigates in the Amap app to the given GCJ-02 point.
     */
    public static void openAmap(Context context, double lat, double lon, String name) {
        new MapNavigator(context).navigateToAmap(lat, lon, name);
    }

    /**
     * Navigates in the Baidu map app to the given GCJ-02 point, from where the user is.
     */
    public static void openBaiduMap(Context context, double lat, double lon, String name) {
        // Only a destination is sent, with no origin parameter, and the mode is driving rather
        // than invokingBD's walking. There is no install check, so a failed start is only logged.
        LatLng dest = bd_encrypt(lat, lon);
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + dest.latitude + "," + dest.longitude
                + "|name:" + name + "&mode=driving"));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("intent", e.getMessage());
        }
    }

    //这里定义的是将传进来的参数，经过bd_encrypt转化成百度能用的坐标LatLng
    public static LatLng bd_encrypt(double gg_lat, double gg_lon) {
        double x = gg_lon;
        double y = gg_lat;
        // Works in polar form: z is the radius and theta the angle, each nudged by a small sine or
        // cosine term. The point is then shifted by fixed offsets and each result is rounded by
        // dataDigit.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * CoordinateTransformUtils.X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * CoordinateTransformUtils.X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        double lon = dataDigit(6, bd_lon);
        double lat = dataDigit(6, bd_lat);
        return new LatLng(lat, lon, true);
    }

    /**
     * Rounds half up to six decimals through a BigDecimal built from the exact double, so
     * 113.2644449 becomes 113.264445.
     */
    static double dataDigit(int pos, double data) {
        BigDecimal bd = new BigDecimal(data);
        bd = bd.setScale(6, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * 启动到高德地图APP进行导航 （默认步行路线）
     *
     * @param dlat  纬度
     * @param dlon  经度
     * @param dname 名称
     */
    public void invokingGD(double dlat, double dlon, String dname) {
        if (isAvilible(context, "com.autonavi.minimap")) {
            try {
                // Coordinates go to Amap without conversion, and dname is concatenated into the
                // URI as is. A URI that fails to parse is only printed.
                Intent intent = Intent.getIntent("amapuri://route/plan/?dlat=" + dlat
                        + "&dlon=" + dlon
                        + "&dname=" + dname
                        + "&dev=0"
                        + "&t=2");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }

    }

    /**
     * 判断地图App是否安装
     *
     * @param context
     * @param packagename
     * @return
     */
    public static boolean isAvilible(Context context, String packagename) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Collects every installed package name and then checks membership, so only an exact
        // package-name match returns true.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 判断安装了哪些地图
     * @param context
     * @return     类型数据List<String>
     */
    public static List<String> isAvilibles(Context context){
        // Amap is checked before Baidu, so with both installed the list is [高德, 百度]; with neither
        // it is empty.
        List<String> type=new ArrayList<>();
        if (isAvilible(context,"com.autonavi.minimap")){
            type.add("高德");
        }
        if (isAvilible(context,"com.baidu.BaiduMap")){
            type.add("百度");
        }
        return type;
    }
}
