package com.quarero.gac.passengercar.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.LocationCity;

import dalvenix.zensator.cc.core.utils.AssetUtils;

/**
 * One shared location client for the pages that need the phone's position: started once, asked
 * for a fix, stopped and released with the page.
 */
public class LocationUtils2 {
    private static AMapLocationClient locationClient;
    private static AMapLocation lastLocation;
    private static LocationCallback pendingCallback;

    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }

    /** Creates the client (high accuracy, with the address) unless there is one. */
    public static synchronized void initLocationClient(Context context) {
        if (locationClient != null) {
            return;
        }
        try {
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(LocationUtils2::onLocationChanged);
    }

    private static void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        lastLocation = location;
        LocationCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onLocation(location);
        }
    }

    /** Keeps the client locating, so getLocation can answer at once. */
    public static void startLocation(Context context) {
        initLocationClient(context);
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /** Asks for a new fix; the callback gets the next good one. */
    public static void requestLocation(LocationCallback callback) {
        initLocationClient(AppControl.getApplicationInstance());
        pendingCallback = callback;
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /** The last good fix at once when there is one, else the next one. */
    public static void getLocation(LocationCallback callback) {
        if (lastLocation != null) {
            callback.onLocation(lastLocation);
        } else {
            requestLocation(callback);
        }
    }

    public static void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public static synchronized void destroyLocationClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        pendingCallback = null;
    }

    /**
     * The app's code of the city named cityName, from the bundled city list; cityCode when the
     * list has no such city.
     */
    public static String getCityCode(Context context, String cityName, String cityCode) {
        try {
            LocationCity cities = GsonUtils.fromJson(AssetUtils.readAsset(context, "citys.json"), LocationCity.class);
            for (LocationCity.DataBean city : cities.getData()) {
                if (city.getName() != null && city.getName().equals(cityName) && city.getCode() != null
                        && !city.getCode().isEmpty()) {
                    return city.getCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityCode;
    }
}
