/*
 * Launches a motion liveness check for an activity. Once camera and storage permissions are
 * granted, a detection activity is started for result. Its configuration is built from
 * LivenessSettings and from an action sequence picked by the caller's indexes. On denial a
 * reusable dialog offers to open the app settings. The constructor initializes LivenessSettings,
 * so start calls come after construction.
 */
package com.quarero.gac.passengercar.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.liveness.motion.type.LivenessDetectionConfiguration;
import com.sensetime.senseid.sdk.liveness.interactive.LivenessResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonDialog;

/**
 * 活体检测启动工具类
 * 包含权限申请功能
 */
public class LivenessLauncher {

    static {
        // A failure to load the native library is only printed; class loading still succeeds.
        try {
            System.loadLibrary("interactive_liveness_fortified");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
    
    private static final int REQUEST_CODE_PERMISSION_SETTINGS = 10086;
    /**
     * Request code passed to startActivityForResult, so onActivityResult can recognise the
     * detection result by it.
     */
    public static final int REQUEST_CODE_LIVENESS = 0;
    public static final int STATE_GRANTED = 1;

    /**
     * Positions into LivenessSettings.getSequence(); each must lie inside that array, or
     * startLivenessDetection throws ArrayIndexOutOfBoundsException.
     */
    private final int[] sequenceIndexes;
    private Activity activity;

    private CommonDialog permissionDialog;

    /**
     * Initializing LivenessSettings here readies it before any of its getters run in
     * startLivenessDetection.
     */
    public LivenessLauncher(Activity activity, int[] sequenceIndexes) {
        this.activity = activity;
        this.sequenceIndexes = sequenceIndexes;

        LivenessSettings.initialize(activity);
    }

    /**
     * permissionDialog is non-null here because this runs only from that dialog's settings button.
     */
    private void openAppSettings() {
        PermissionUtils.openAppSettings(activity);
        permissionDialog.dismiss();
    }

    @SuppressLint("CheckResult")
    public void checkPermissionsAndStart() {
        // Below Android 6.0 permissions are granted at install time, so detection starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)  {
            startLivenessDetection();
            return;
        }
        
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits a single true only when every requested permission is granted; the
        // lint suppression covers the ignored Disposable.
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean state) throws Exception {
        if (state) {
            startLivenessDetection();
        } else {
            // The dialog is built on the first denial and reused later; the isShowing check keeps
            // a repeated denial from showing it twice.
            if (permissionDialog == null) {
                permissionDialog = new CommonDialog(activity);
                permissionDialog.setTitleText(activity.getString(R.string.str_camera_has_closed));
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.setContentText(
                        activity.getString(R.string.str_user_permission_phone_camera_write))
                        .setButtonTexts("取消", "设置")
                        .setButtonTextColors(activity.getResources().getColor(R.color.color_666666),
                                activity.getResources().getColor(R.color.color_038AE6));
                // The first button only dismisses; the second opens app settings so the user can
                // grant permissions by hand.
                permissionDialog.setOnButtonClickListeners(
                        () -> onCancelDialog(),
                        () -> openAppSettings()
                );
            }
            if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        }
    }
    
    private void startLivenessDetection() {
        int[] sequence = LivenessSettings.getSequence();
        int[] selectedSequence = new int[sequenceIndexes.length];
        // Picks actions by index: with sequence {a, b, c, d} and indexes {2, 0}, the chosen
        // sequence is {c, a}.
        for (int i = 0; i < sequenceIndexes.length; i++) {
            selectedSequence[i] = sequence[sequenceIndexes[i]];
        }
        
        Intent intent = new Intent(activity, MotionLivenessActivity.class);
        LivenessDetectionConfiguration configuration = new LivenessDetectionConfiguration()
                .setDifficulty(LivenessSettings.getDifficulty())
                .setSequences(selectedSequence)
                .setVoiceEnable(LivenessSettings.getInteractiveLivenessVoice())
                .setFailToRebeginEnable(LivenessSettings.getInteractiveLivenessRebegin())
                .setLivenessThreshold(LivenessSettings.getLivenessThreshold())
                .setBrownEnable(LivenessSettings.getBrownOcclusion())
                .setQualityEnable(LivenessSettings.getQualityDetectEnable())

                // 模糊
                .setBlurryEnable(LivenessSettings.getBlurryFilterAbility())
                .setBlurryThreshold(LivenessSettings.getBlurryFilterThreshold())

                // 光照
                .setIlluminationEnable(LivenessSettings.getIlluminationFilterAbility())
                .setLowLightThreshold(LivenessSettings.getLowLightThreshold())
                .setHighLightThreshold(LivenessSettings.getHighLightThreshold())

                // 检测超时
                .setDetectTimeout(LivenessSettings.getDetectTimeoutLimit())

                // 最小最大人脸间距(近/远)
                .setFaceFarRate(LivenessSettings.getFaceFarRate())
                .setFaceCloseRate(LivenessSettings.getFaceCloseRate())

                // 眼睛开合
                .setEyeOpenEnable(LivenessSettings.getEyeOpenAbility())
                .setEyeOpenThreshold(LivenessSettings.getEyeOpenThreshold());
        // The detection activity receives its configuration under this extra key.
        intent.putExtra("extra_liveness_detect_configuration", configuration);
        activity.startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }

    public static LivenessResult lastResult;

    private void onCancelDialog() {
        permissionDialog.dismiss();
    }
}
