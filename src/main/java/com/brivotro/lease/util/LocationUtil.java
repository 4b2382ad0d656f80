/*
 * Helpers used before controlling the car: they build a one-shot, high-accuracy AMap location
 * client, check that a location provider is switched on, check or request the two location
 * permissions, and ask the user to open GPS settings. Instances hold no state. getLocation returns
 * the client configured but not started, so the caller starts it and later releases it.
 */
package com.brivotro.lease.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import io.reactivex.functions.Consumer;

/**
 * 控车前的单次定位、GPS 开关与定位权限
 */
public class LocationUtil {
    /**
     * Both permissions must be granted for getLocationPermissions to report true.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Passed to requestPermissions; the activity's onRequestPermissionsResult receives this value
     * with the user's answer.
     */
    private static final int REQUEST_CODE = 101;

    public AMapLocationClient getLocation(Context context, AMapLocationListener listener) {
        // The application context keeps the client from holding a reference to a short-lived
        // activity.
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per start, so the listener normally fires once and then the client stops
        // locating.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(listener);
        return client;
    }

    public boolean isOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts as on; a missing LocationManager counts as
        // off.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 已有定位权限时回调 true；否则向用户申请，并回调 false
     */
    public void getLocationPermissions(Activity activity, Consumer<Boolean> consumer) {
        boolean granted = true;
        for (String permission : PERMISSIONS) {
            // The &= keeps granted false once any permission is missing; for example, fine denied
            // and coarse granted gives false.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            // The request runs asynchronously: the user's answer arrives later in the activity, so
            // the consumer below still receives false on this call.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
        try {
            // This is the RxJava Consumer, whose accept can throw Exception; any such exception is
            // printed and dropped.
            consumer.accept(granted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOpenGpsDialog(final Activity activity, final CallBack callBack) {
        // The dialog cannot be cancelled, so the user must press a button. Only Cancel reports
        // through callBack; going to settings reports nothing back.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请打开手机GPS定位")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> callBack.isCancel(true))
                .setPositiveButton("去设置", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .show();
    }

    public interface CallBack {
        void isCancel(boolean isCancel);
    }
}
