/*
 * Singleton that gates camera and album access behind runtime permissions. showCameraChoice offers
 * the two sources. For the chosen one it first checks a stored denial flag kept per userType.
 * Otherwise it shows an explanatory PermissionDialog while RxPermissions asks, and stores the
 * outcome under keys such as CAMERA2 or READ2. It then either reports the chosen position to the
 * callback or shows a dialog whose right button opens app settings. The is*Denied checks return
 * true only when the stored flag is "false" and the permission is not currently held.
 */
package com.quarero.gac.passengercar.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.PermissionDialog;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.dialog.ListDialog;

public class KanNewsManager {
    /**
     * Eagerly created sole instance, returned by getInstance; the private constructor prevents
     * other instances.
     */
    private static KanNewsManager helper = new KanNewsManager();
    /**
     * Holds the explanation dialog shown during the current request so the result handler can
     * dismiss it; the camera and album paths both store into this field.
     */
    AlertDialog cameraDialog;
    AlertDialog readDialog;

    private KanNewsManager() {
    }

    boolean granted = false;

    @SuppressLint("CheckResult")
    public boolean isCameraGranted(Activity activity, boolean checkIfDenied) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        return granted;
    }

    /**
     * 判断相机权限是否被用户拒绝过
     * 而且是 不再提示
     *
     * @param activity context
     * @param userType 0 表示不检查
     * @return 是否被拒绝过
     */
    public boolean isCameraDenied(Activity activity, int userType) {
        // userType 0 means no tracking: nothing is read and the result is false, which matches
        // showCameraChoice writing no flag for 0.
        if (userType == 0) return false;
        boolean hasPermission = PermissionChecker.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        // A missing key defaults to "true", so only a recorded denial counts; a "false" flag is
        // ignored once the permission is held again, e.g. after the user grants it in settings.
        String state = MobjeStorage.getString(activity, "CAMERA" + userType, "true");
        return state.equals("false") && !hasPermission;
    }

    /**
     * Same test as isCameraDenied but under the single key CAMERA_ID, with no userType and no
     * early return.
     */
    public boolean isCameraIdDenied(Activity activity) {
        boolean hasPermission = PermissionChecker.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        String state = MobjeStorage.getString(activity, "CAMERA_ID", "true");
        return "false".equals(state) && !hasPermission;
    }

    /**
     * Works like isCameraDenied, for READ_EXTERNAL_STORAGE under the key READ plus userType.
     */
    public boolean isReadDenied(Activity activity, int userType) {
        if (userType == 0) return false;
        boolean hasPermission = PermissionChecker.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        String state = MobjeStorage.getString(activity, "READ" + userType, "true");
        return state.equals("false") && !hasPermission;
    }

    /**
     * Same pattern for WRITE_EXTERNAL_STORAGE under the key WRITE plus userType; showCameraChoice
     * writes no WRITE key.
     */
    public boolean isWriteDenied(Activity activity, int userType) {
        if (userType == 0) return false;
        boolean hasPermission = PermissionChecker.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String state = MobjeStorage.getString(activity, "WRITE" + userType, "true");
        return state.equals("false") && !hasPermission;
    }

    @SuppressLint("CheckResult")
    public void showCameraChoice(int userType, Activity activity, ResultCallback callback) {
        // Position 0 is the camera item and position 1 the album item; the click handler below
        // branches on that index.
        ListDialog listDialog = new ListDialog(activity, new String[]{"相机", "从相册选择"}, null);
        listDialog.setTitleVisible(false);
        listDialog.setDimAmount(1.0f);
        listDialog.setBottomMargin(0f);
        listDialog.setTopMargin(0f);
        listDialog.setTextGravity(-1);
        listDialog.setBackgroundColor(Color.parseColor("#EDF3FB"));
        listDialog.setTextColor(Color.parseColor("#e33030"));
        listDialog.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed first, so the list closes whether the request is granted, denied or
            // skipped.
            listDialog.dismiss();
            RxPermissions rxPermissions = new RxPermissions(activity);
            if (position == 0) {
                // 跳相机
                if (isCameraDenied(activity, userType)) {
                    //如果被禁止过（不再提醒）引导到权限管理
                    showCameraDeniedDialog(activity,R.string.xj_common);
                } else {
                    // userType picks which explanation dialog shows; for any other value none is
                    // shown and cameraDialog keeps whatever it held before.
                    if (userType == 1) {
                        cameraDialog = new PermissionDialog().showPermissionDialog(activity, 9);
                    } else if (userType == 2) {
                        cameraDialog = new PermissionDialog().showPermissionDialog(activity, 5);
                    } else if (userType == 3) {
                        cameraDialog = new PermissionDialog().showPermissionDialog(activity, 6);
                    }
                    // The request runs whether or not an explanation was shown; its result arrives
                    // asynchronously and first dismisses that dialog.
                    rxPermissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (cameraDialog != null){
                                    cameraDialog.dismiss();
                                }
                                // For a nonzero userType the outcome is stored either way, so
                                // after a denial the next choice goes straight to the settings
                                // dialog until the permission is held.
                                if (aBoolean) {
                                    if (userType != 0) {
                                        MobjeStorage.putString(activity, "CAMERA" + userType, "true");
                                    }
                                    // Passes 0 here, and only after a grant; a denial never calls
                                    // the callback.
                                    callback.onResult(position);
                                } else {
                                    if (userType != 0) {
                                        MobjeStorage.putString(activity, "CAMERA" + userType, "false");
                                    }
                                    showCameraDeniedDialog(activity,R.string.xj_common);
                                }
                            });
                }
            } else {
                // 拉相册
                if (isReadDenied(activity, userType)) {
                    // An earlier recorded denial shows the same dialog as a fresh denial below.
                    showReadDeniedDialog(activity,R.string.xc_common);
                } else {
                    // The album path mirrors the camera path with READ_EXTERNAL_STORAGE and its
                    // own dialog ids, and reuses the cameraDialog field.
                    if (userType == 1) {
                        cameraDialog = new PermissionDialog().showPermissionDialog(activity, 10);
                    } else if (userType == 2) {
                        cameraDialog = new PermissionDialog().showPermissionDialog(activity, 11);
                    } else if (userType == 3) {
                        cameraDialog = new PermissionDialog().showPermissionDialog(activity, 14);
                    }
                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                if (cameraDialog != null){
                                    cameraDialog.dismiss();
                                }
                                if (aBoolean) {
                                    if (userType != 0) {
                                        MobjeStorage.putString(activity, "READ" + userType, "true");
                                    }
                                    // Passes the album position, again only after a grant.
                                    callback.onResult(position);
                                } else {
                                    if (userType != 0) {
                                        MobjeStorage.putString(activity, "READ" + userType, "false");
                                    }
                                    showReadDeniedDialog(activity,R.string.xc_common);
                                }
                            });
                }
            }

        });
        listDialog.show();
    }

    /**
     * Receives the chosen list position, called only once the matching permission is granted.
     */
    public interface ResultCallback {
        void onResult(int position);
    }


    public static KanNewsManager getInstance() {
        return helper;
    }

    /**
     * Title and message are fixed string resources; as in every dialog below, the left button does
     * nothing and the right one opens this app's settings page.
     */
    public void showCameraClosedSettings(final Activity activity){
        DialogHelper.showTwoButtonDialog(activity, activity.getString(R.string.str_camera_has_closed)
                , activity.getString(R.string.str_user_permission_phone_camera_write), "取消", "设置", new DialogFactory.DialogCallback() {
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
     * Same layout as above, with the message taken from the caller's string resource, e.g.
     * R.string.xj_common from the camera path.
     */
    public void showCameraDeniedDialog(final Activity activity,int remString) {
        DialogHelper.showTwoButtonDialog(activity, activity.getString(R.string.str_camera_has_closed)
                , activity.getString(remString), "取消", "设置", new DialogFactory.DialogCallback() {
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
     * Uses a literal title instead of the camera-closed title resource; the album path calls it
     * with R.string.xc_common.
     */
    public void showReadDeniedDialog(final Activity activity,int remString) {
        DialogHelper.showTwoButtonDialog(activity, "温馨提示"
                , activity.getString(remString), "取消", "设置", new DialogFactory.DialogCallback() {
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
     * Literal title with the camera and write permission message, the same text
     * showCameraClosedSettings uses as its message.
     */
    public void showCameraWriteWarning(final Activity activity) {
        DialogHelper.showTwoButtonDialog(activity, "温馨提示"
                , activity.getString(R.string.str_user_permission_phone_camera_write), "取消", "设置", new DialogFactory.DialogCallback() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
                PermissionUtils.openAppSettings(activity);
            }
        });
    }



}
