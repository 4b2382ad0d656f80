package com.quarero.gac.passengercar.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One location client for a screen: init creates it, getCurrentLocation asks it for a single fix.
 */
public class GDLocationUtil {
    private static AMapLocationClient locationClient;

    public interface MyLocationListener {
        void result(AMapLocation aMapLocation);
    }

    public static void init(Context context) {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
    }

    /**
     * The listener gets the fix, or null when it failed; the client stops after one answer.
     */
    public static void getCurrentLocation(final MyLocationListener listener) {
        locationClient.setLocationListener(aMapLocation -> {
            locationClient.stopLocation();
            listener.result(aMapLocation != null && aMapLocation.getErrorCode() == 0 ? aMapLocation : null);
        });
        locationClient.startLocation();
    }
}
