/*
 * Decides whether location-based features may run. checkLocationAndProceed checks, in order, the
 * GPS switch, a stored denial state, and whether a direct prompt is allowed. It then shows an
 * explaining dialog or requests ACCESS_FINE_LOCATION through RxPermissions. The caller gets the
 * outcome only through LocationCallback.onResult. Granted and denied results are written to
 * MobjeStorage under a per-type key and a shared key. The dialog field links the start of a
 * request to the handler that closes it; a second request on the same instance replaces that
 * reference.
 */
package com.quarero.gac.passengercar.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.quarero.gac.passengercar.view.PermissionDialog;

import dalvenix.zensator.cc.core.dialog.DialogFactory;

public class LocationPermissionHelper {
    /**
     * Holds the PermissionDialog shown while the system request is pending, so
     * handlePermissionResult can dismiss it.
     */
    AlertDialog dialog;

    public interface LocationCallback {
        void onResult(boolean hasPermission); // true表示权限可用，false表示不可用
    }

    @SuppressLint("CheckResult")
    private void requestLocationPermission(Activity activity, String type, LocationCallback callback) {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        // The dialog is opened before the request starts and stays up until the result arrives.
        dialog = new PermissionDialog().showPermissionDialog(activity, 3);
        // The Disposable returned by subscribe is not kept, which is why CheckResult is suppressed
        // above.
        rxPermissions.request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> handlePermissionResult(activity, type, callback, granted));
    }

    /**
     * On a grant, this writes "true" under "location"+type and under "location". It sets
     * first_location_granted only when it is still empty, so that key records the first grant
     * alone. On a denial, both location keys become "false" and first_location_granted is left as
     * it is. In both cases the callback runs before the dialog is dismissed.
     */
    private void handlePermissionResult(Activity activity, String type, LocationCallback callback, Boolean hasPermission) throws Exception {
        if (hasPermission) {
            MobjeStorage.putString(activity, "location" + type, "true");
            MobjeStorage.putString(activity, "location", "true");
            if ("".equals(MobjeStorage.getString(activity, "first_location_granted", ""))) {
                MobjeStorage.putString(activity, "first_location_granted", "true");
            }
            callback.onResult(true);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            MobjeStorage.putString(activity, "location" + type, "false");
            MobjeStorage.putString(activity, "location", "false");
            callback.onResult(false);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public void checkLocationAndProceed(final Activity activity, String type, LocationCallback callback) {
        if (!CoordinateTransformUtils.isGpsEnabled(activity)) {
            DialogFactory dialogFactory = new DialogFactory();
            // Both buttons report false. The right button also opens the system location settings
            // with request code 1315, so the caller must check again after returning from there.
            dialogFactory.showDialog(activity, "温馨提示", "检测到您未开启位置GPS服务，是否前往开启？", "", "暂不", "确定", new DialogFactory.DialogCallback() {
                @Override
                public void right() {
                    callback.onResult(false);
                    Intent gpsIntent = new Intent();
                    gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    activity.startActivityForResult(gpsIntent, 1315);
                }

                @Override
                public void left() {
                    callback.onResult(false);
                }
            });
            return;
        }

        // When this returns true, the flow reports false. The settings dialog appears only if a
        // non-empty home_do value is stored.
        boolean locationDenied = com.quarero.gac.passengercar.ui.main.home.LocationPermissionHelper.hasLocationPermission(activity, type);
        String home_do = MobjeStorage.getString(activity, "home_do", "");
        if (locationDenied) {
            //禁止获取定位权限
            callback.onResult(false);
            if(!TextUtils.isEmpty(home_do)) {
                showPermissionDeniedDialog(activity);
            }
        } else {
            // If a direct request is allowed, the system prompt shows at once. Otherwise a dialog
            // first explains why, using the hint for this type: "Cancel" reports false and "OK"
            // starts the request.
            if (com.quarero.gac.passengercar.ui.main.home.LocationPermissionHelper.isLocationAllowed(activity)) {
                requestLocationPermission(activity, type, callback);
            } else {
                DialogHelper.showTwoButtonDialog(activity, "温馨提示", getLocationHint(type), "取消", "确定", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        callback.onResult(false);
                    }

                    @Override
                    public void right() {
                        // The qualified this refers to the helper instance, because the call sits
                        // inside an anonymous callback.
                        LocationPermissionHelper.this.requestLocationPermission(activity, type, callback);
                    }
                });
            }
        }
    }

    /**
     * This dialog invokes no callback, because the caller has already been told false. Only the
     * right button acts, by opening the app's settings page.
     */
    private void showPermissionDeniedDialog(Activity activity) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showDialog(activity, "温馨提示", "位置权限已关闭，开启后以便您能正常使用查看网点、搜索网点、用车、城市切换等功能", "",
                "取消",
                "设置",
                new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        PermissionUtils.openAppSettings(activity);
                    }
                });
    }

    /**
     * "home" and "map" share one text. Any other type gives "", which leaves the dialog body
     * empty. A null type throws when the switch reads it.
     */
    public String getLocationHint(String type) {
        switch (type) {
            case "home":
            case "map":
                return "开启定位功能，帮您获取准确的车辆网点信息和车辆位置信息";
            case "point":
                return "开启定位功能，用于帮助您准确查找用车网点信息,更精准的给您提供用车服务";

            case "city":
                return "开启定位功能，用于获取当前定位城市,便于您选择用车城市";
            default:
                return "";
        }
    }
}
