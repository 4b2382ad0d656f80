/*
 * Starts navigation in the Baidu or Amap app and reports which of those apps are installed.
 * navigateToBaiduMap passes both points through bd09ToLatLng and launches a baidumap walking-route
 * URI. On any exception it opens the market page instead. navigateToAmap converts the destination
 * with gcj02ToBd09 and launches Amap only if isPackageInstalled finds it. The context given to the
 * constructor launches every intent.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MapNavigator {

    private Context context;

    public MapNavigator(Context context) {
        this.context = context;
    }

    public static LatLng bd09ToLatLng(double lat, double lng) {
        // Applies the same shift as CoordinateTransformUtils.gcj02ToBd09Inverse, then rounds both
        // results to six decimal places before building the LatLng.
        double z = Math.sqrt(lat * lat + lng * lng) + 0.00002 * Math.sin(lat * CoordinateTransformUtils.X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * CoordinateTransformUtils.X_PI);
        double gg_lng = z * Math.cos(theta) + 0.0065;
        double gg_lat = z * Math.sin(theta) + 0.006;

        gg_lng = roundDouble(6, gg_lng);
        gg_lat = roundDouble(6, gg_lat);
        return new LatLng(gg_lat, gg_lng, true);
    }


    // 将 GCJ-02 坐标系转换为 BD-09 坐标系
    private static double[] gcj02ToBd09(double latitude, double longitude) {
        double[] bd09Coordinates = new double[2];
        double x = longitude, y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * CoordinateTransformUtils.X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * CoordinateTransformUtils.X_PI);
        bd09Coordinates[0] = z * Math.sin(theta) + 0.006;
        bd09Coordinates[1] = z * Math.cos(theta) + 0.0065;
        return bd09Coordinates;
    }


    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Fetches every installed package, copies their names and searches the copy, so the cost
        // grows with the number of installed apps. isPackageInstalled asks about a single package
        // instead.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String Pn = pinfo.get(i).packageName;
                pName.add(Pn);
            }
        }
        return pName.contains(packageName);
    }

    public static List<String> getInstalledMapApps(Context context) {
        List<String> installedApps = new ArrayList<>();
        // Display names come in a fixed order, Amap first, and only for apps that are found.
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            installedApps.add("高德");
        }
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            installedApps.add("百度");
        }
        return installedApps;
    }


    public void navigateToBaiduMap(double dlat, double dlong, double slat, double slong, String name) {
        try {
            // BD09坐标系 的目的地坐标
            LatLng destLatlng = bd09ToLatLng(dlat, dlong);
            // BD09坐标系 的起点坐标
            LatLng currentLatLng = bd09ToLatLng(slat, slong);
            // The origin is labelled 我的位置, the travel mode is walking, and name is inserted into
            // the URI as given.
            String uri = "baidumap://map/direction?origin=latlng:" + currentLatLng.latitude + "," + currentLatLng.longitude + "|name:我的位置&destination=latlng:" + destLatlng.latitude + "," + destLatlng.longitude + "|name:" + name + "&mode=walking";
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception while resolving the points or starting the route intent, including no
            // app handling the URI, leads to this toast and the market listing.
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    public void navigateToAmap(double lat, double lon, String name) {
        // The URI's lat and lon parameters carry the output of gcj02ToBd09, latitude first.
        double[] bd09Coordinates = gcj02ToBd09(lat, lon);

        String uri = "androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + bd09Coordinates[0] + "&lon=" + bd09Coordinates[1] + "&dev=1&style=2";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The intent is tied to the Amap package and is launched only after confirming that the
        // package exists.
        intent.setPackage("com.autonavi.minimap");
        if (isPackageInstalled(context, "com.autonavi.minimap")) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 四舍五入保留6位小数
     */
    static double roundDouble(int i, double d) {
        BigDecimal bigDecimal = new BigDecimal(d);
        // Mode 4 is BigDecimal.ROUND_HALF_UP, and the scale is always six. The BigDecimal is built
        // from the double's exact binary value, so a decimal that looks like a tie can round
        // either way.
        bigDecimal = bigDecimal.setScale(6, 4);
        return bigDecimal.doubleValue();
    }

    /**
     * 检测应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws for an absent package, and that exception is caught to return
            // false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
