/*
 * Supports a screen that needs the device location. It builds a one-shot AMap client, asks for
 * fine and coarse location permission through RxPermissions, checks whether GPS or network
 * location is on, and shows confirm dialogs that lead to the system location settings. The class
 * keeps no state: each call creates its own client, permission request or dialog. Two of the
 * dialogs open settings with request code 1315, so the activity's onActivityResult must match that
 * value to react when the user returns.
 */
package com.quarero.gac.passengercar.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;

public class LocationPermissionHelper2 {

    /**
     * Builds a client for a single high-accuracy fix that includes an address. The caller must
     * still call startLocation() and own the client's lifecycle. Returns null when the client
     * can't be built.
     */
    public AMapLocationClient createLocationClient(Activity context, AMapLocationListener listener){
        AMapLocationClient mlocationClient = null;
        try {
            mlocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(listener);
        //高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 定位一次
        mLocationOption.setOnceLocation(true);
        // 是否需要地址反编译
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        return mlocationClient;
    }

    /**
     * The Disposable returned by subscribe is dropped, so nothing here can dispose of the request.
     */
    @SuppressLint("CheckResult")
    public void requestLocationPermission(Activity activity,
            Consumer<Boolean> permissionCaller) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits a single Boolean that is true only when both permissions are
        // granted, and that value goes to permissionCaller.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permissionCaller);
    }

    public boolean isLocationEnabled(Activity activity){
        boolean gpsEnabled,networkEnabled;
        // Either provider is enough: with GPS off but network location on, this still returns
        // true.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Service.LOCATION_SERVICE );
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//gps定位资源
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//网络定位
        return gpsEnabled||networkEnabled;
    }


    private static void openLocationSettings(ConfirmDialog dialog, Activity activity) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }


    private static void dismissAndCancel(ConfirmDialog dialog, LocationCancelCallback locationCancelCallback) {
        dialog.dismiss();
        if (locationCancelCallback != null) {
            locationCancelCallback.onCancel();
        }
    }

    public interface LocationCancelCallback {
        void onCancel();
    }

    /**
     * Unlike the other two dialogs, confirming here opens settings with startActivity, so no
     * result comes back to the activity. Declining dismisses the dialog and then calls
     * locationcallback if it is not null.
     */
    public void showLocationServiceDialog(Activity activity, LocationCancelCallback locationcallback) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("检测到您未开启位置GPS服务，是否前往开启？")
                .setButtonTexts("暂不", "确定")
                .show();
        // The listeners are set after show(). They are given in the same order as the button
        // texts: cancel first, settings second.
        dialog.setOnButtonClickListeners(() -> dismissAndCancel(dialog,locationcallback),() -> LocationPermissionHelper2.openLocationSettings(dialog,activity));
    }




    private static void openGpsSettingsForResult(ConfirmDialog dialog, Activity activity) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 1315);
    }

    private static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Declining only dismisses the dialog, with no callback. Confirming opens settings for result
     * with request code 1315.
     */
    public void showGpsPermissionDialog(Activity activity){
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("检测到您未开启位置GPS权限，是否前往开启？\n获取您的位置信息可以为您导航至附近车辆。")
                .setButtonTexts("暂不", "确定")
                .show();
        dialog.setOnButtonClickListeners(() -> dismissDialog(dialog),() ->openGpsSettingsForResult(dialog,activity));
    }


    /**
     * settingsCancelCallback is called without a null check, so showLocationSettingsDialog needs a
     * non-null callback. The callback always receives true.
     */
    private static void dismissAndCancelSettings(ConfirmDialog dialog, SettingsCancelCallback settingsCancelCallback) {
        dialog.dismiss();
        settingsCancelCallback.isCancel(true);
    }

    private static void openLocationSettingsForResult(ConfirmDialog dialog, Activity activity) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 1315);
    }

    /**
     * Same text and buttons as showGpsPermissionDialog, but declining reports true through
     * settingsCancelCallback so the caller can react.
     */
    public void showLocationSettingsDialog(Activity activity, SettingsCancelCallback settingsCancelCallback) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("检测到您未开启位置GPS权限，是否前往开启？\n获取您的位置信息可以为您导航至附近车辆。")
                .setButtonTexts("暂不", "确定")
                .show();
        dialog.setOnButtonClickListeners(() -> dismissAndCancelSettings(dialog,settingsCancelCallback),() -> openLocationSettingsForResult(dialog,activity));
    }

    public interface SettingsCancelCallback {
        void isCancel(boolean isCancel);
    }
}
