/*
 * Runs one high-accuracy AMap location request with address lookup and passes the first usable fix
 * to a LocationCallback. The client sits in a static field, so each locate() call tears down the
 * previous request before it starts a new one. handleLocation stops whichever client is current at
 * that moment. A fix with a non-zero error code or an empty address produces no callback.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class AmapLocator {
    // 声明AMapLocationClient类对象
    private static AMapLocationClient locationClient = null;
    // 声明定位参数
    public static AMapLocationClientOption locationOption = null;

    public static void locate(Context context, final LocationCallback locationCallback) {
        //初始化定位
        if (locationClient != null) {
            // Stopping and destroying the old client first keeps an earlier request from
            // delivering to its old callback.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        try {
            // If construction throws, locationClient stays null and the check below returns before
            // any listener is set, so the caller is never called back.
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位模式为高精度模式
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        //只定位一次
        locationOption.setOnceLocation(true);
        //设置定位参数
        if (locationClient == null) return;
        locationClient.setLocationOption(locationOption);
        // 进行定位
        locationClient.setLocationListener(aMapLocation -> handleLocation(locationCallback, aMapLocation));
        locationClient.startLocation();
    }

    private static void handleLocation(LocationCallback locationCallback, AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getAddress())) {
            locationCallback.onLocated(aMapLocation);
            locationClient.stopLocation();
        }
    }

    public interface LocationCallback {

        void onLocated(AMapLocation location);
    }
}
