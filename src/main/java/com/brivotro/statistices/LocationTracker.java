/*
 * Keeps one LocationListener that, once started, receives network-provider fixes on the main
 * thread and stores each fix's latitude and longitude as a "location" map in StatisticsSdk.ipInfo.
 * start and the static stop register and unregister that same instance. A fix that arrives while
 * ipInfo is still null is dropped.
 */
package com.brivotro.statistices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位跟踪：开始后把设备最新位置写入 StatisticsSdk.ipInfo 的 location（lat、lng），随页面统计上报
 */
public class LocationTracker implements LocationListener {
    private static LocationTracker instance;

    public static synchronized LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void start(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for a fix at most every 60 seconds and only after a move of 100 metres; the
            // main looper makes onLocationChanged run on the UI thread.
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 1000L, 100f, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // Without location permission, or when the network provider is absent, start only
            // prints the error and no updates arrive.
            e.printStackTrace();
        }
    }

    public static void stop(Context context) {
        // Does nothing if getInstance was never called, since then no listener was ever registered
        // to remove.
        if (instance != null && context != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.removeUpdates(instance);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // 只在已取得ip信息时补充位置，页面统计要求 ipInfo 中有 ip
        if (StatisticsSdk.ipInfo != null) {
            Map<String, Object> map = new HashMap<>();
            // Each fix puts a new map, replacing the previous location entry rather than updating
            // it.
            map.put("lat", location.getLatitude());
            map.put("lng", location.getLongitude());
            StatisticsSdk.ipInfo.put("location", map);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
