/*
 * Converts coordinates between WGS84, GCJ02 and BD09, and checks location permission and GPS
 * state. wgs84ToGcj02 shifts a point by offsets that transformLat and transformLng compute from
 * its distance to longitude 105 and latitude 35, scaled by the ellipsoid constants. Points outside
 * the isOutOfChina box pass through unchanged. gcj02ToWgs84 reverses that shift approximately by
 * calling wgs84ToGcj02. The BD09 pair nudge the point's radius and angle around the origin and add
 * or remove a fixed offset. Every conversion takes and returns latitude first.
 */
package com.quarero.gac.passengercar.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public class CoordinateTransformUtils {
    // 定义常量
    public static double PI = 3.1415926535897932384626;
    public static double X_PI = 52.35987755982988;
    public static double SEMI_MAJOR_AXIS = 6378245.0;
    public static double ECCENTRICITY = 0.006693421622965943;

    public static boolean hasLocationPermission(Context context) {
        boolean hasPermission = false;
        // Both branches check only ACCESS_FINE_LOCATION, so holding only coarse location
        // permission gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

    /**
     * GCJ02 转 BD09
     */
    public static double[] gcj02ToBd09Inverse(double lat, double lng) {
        // z is the point's distance from the origin, slightly stretched, and theta is its angle,
        // slightly turned. The result then adds 0.0065 to longitude and 0.006 to latitude.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * CoordinateTransformUtils.X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * CoordinateTransformUtils.X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lng};
    }


    public static boolean isGpsEnabled(Activity context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network location being on still gives false.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * BD09 转 GCJ02
     *
     * @param lat 百度坐标纬度
     * @param lng 百度坐标经度
     * @return 高德坐标系
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        // Removes the fixed offset first, then reverses the radius and angle nudges. Because the
        // nudges are evaluated at the shifted point, the result is approximate.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * CoordinateTransformUtils.X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * CoordinateTransformUtils.X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }

    /**
     * GCJ02坐标系转WGS84
     */
    public static double[] gcj02ToWgs84(double lat, double lng) {
        double[] gpsArr = {lat, lng};
        double[] gcjArr = wgs84ToGcj02(gpsArr[0], gpsArr[1]);
        // One-step inverse: with input latitude 30.0 and a forward result of 30.002, the output is
        // 2·30.0 − 30.002 = 29.998. Outside the box the forward call returns the input unchanged,
        // so the output equals the input.
        double msLat = 2 * gpsArr[0] - gcjArr[0];
        double msLon = 2 * gpsArr[1] - gcjArr[1];
        return new double[]{msLat, msLon};

    }

    private static double roundTo6Decimals(double value) {
        // For example, 1.23456789 formats to "1.234568" and parses back as 1.234568.
        String formattedValue = String.format("%.6f", value); // 精确到小数点后6位并四舍五入
        return Double.valueOf(formattedValue);
    }

    /**
     * 地球坐标系转CGJ坐标系
     */
    public static double[] wgs84ToGcj02(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        // Each transform gets the longitude offset from 105 as its first argument and the latitude
        // offset from 35 as its second.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * CoordinateTransformUtils.PI;
        double magic = Math.sin(radLat);
        // magic is 1 − e·sin²(lat). The next two lines use it to turn the transform outputs into
        // degrees of latitude and longitude at this latitude.
        magic = 1 - CoordinateTransformUtils.ECCENTRICITY * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((CoordinateTransformUtils.SEMI_MAJOR_AXIS * (1 - CoordinateTransformUtils.ECCENTRICITY)) /
                (magic * sqrtMagic) * CoordinateTransformUtils.PI);
        dLng = (dLng * 180.0) / (CoordinateTransformUtils.SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * CoordinateTransformUtils.PI);
        double mgLat = lat + dLat;
        double mgLng = lng + dLng;
        return new double[]{mgLat, mgLng};
    }

    /**
     * 地球坐标系 ==> 系偏移CGJ坐标系
     */
    public static double[] wgs84ToGcj02Offset(double lat, double lng) {
        // Performs the same computation as wgs84ToGcj02.
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * CoordinateTransformUtils.PI;
        double magic = Math.sin(radLat);
        magic = 1 - CoordinateTransformUtils.ECCENTRICITY * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((CoordinateTransformUtils.SEMI_MAJOR_AXIS * (1 - CoordinateTransformUtils.ECCENTRICITY)) / (magic * sqrtMagic) * CoordinateTransformUtils.PI);
        dLng = (dLng * 180.0) / (CoordinateTransformUtils.SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * CoordinateTransformUtils.PI);
        double mgLat = lat + dLat;
        double mgLng = lng + dLng;
        return new double[]{mgLat, mgLng};
    }

    /**
     * 纬度转换
     *
     * @return 转换后的纬度
     */
    public static double transformLat(double lat, double lng) {
        // The parameter named lat receives the longitude offset from the callers here. The result
        // is a polynomial in both offsets plus three groups of sine terms.
        double ret = -100.0 + 2.0 * lat + 3.0 * lng + 0.2 * lng * lng + 0.1 * lat * lng + 0.2 * Math.sqrt(Math.abs(lat));
        ret += (20.0 * Math.sin(6.0 * lat * CoordinateTransformUtils.PI) + 20.0 * Math.sin(2.0 * lat * CoordinateTransformUtils.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * CoordinateTransformUtils.PI) + 40.0 * Math.sin(lng / 3.0 * CoordinateTransformUtils.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lng / 12.0 * CoordinateTransformUtils.PI) + 320 * Math.sin(lng * CoordinateTransformUtils.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度转换
     *
     * @return 转换后的经度
     */
    public static double transformLng(double lat, double lng) {
        double ret = 300.0 + lat + 2.0 * lng + 0.1 * lat * lat + 0.1 * lat * lng + 0.1 * Math.sqrt(Math.abs(lat));
        ret += (20.0 * Math.sin(6.0 * lat * CoordinateTransformUtils.PI) + 20.0 * Math.sin(2.0 * lat * CoordinateTransformUtils.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * CoordinateTransformUtils.PI) + 40.0 * Math.sin(lat / 3.0 * CoordinateTransformUtils.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lat / 12.0 * CoordinateTransformUtils.PI) + 300.0 * Math.sin(lat / 30.0 * CoordinateTransformUtils.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断坐标是否在国内
     *
     * @param lat 纬度
     * @param lng 经度
     * @return 是否在国外
     */
    public static boolean isOutOfChina(double lat, double lng) {
        // True outside the box from longitude 72.004 to 137.8347 and latitude 0.8293 to 55.8271.
        // Points exactly on a bound count as inside.
        return (lng < 72.004 || lng > 137.8347) || (lat < 0.8293 || lat > 55.8271);
    }
}
