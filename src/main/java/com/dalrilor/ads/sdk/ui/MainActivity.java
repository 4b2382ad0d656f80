/*
 * Shows a single text label and, on creation, asks for storage permission, forwarding the
 * permission result to StoragePermissionHelper.
 */
package com.dalrilor.ads.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The demo's screen after its splash. It asks for the storage permission the ad downloads need.
 */
public class MainActivity extends Activity {
    // 开屏点睛是否可用，由开屏页的回调更新
    public static boolean isSplashClickEyeSupported = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("广告示例");
        setContentView(textView);
        StoragePermissionHelper.requestStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then every result goes to the helper with its request code.
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Package-private, so code in this package can call back into the activity.
     */
    void onStoragePermissionGranted() {
    }

    void onStoragePermissionDenied() {
        // On denial the user is told that ad apps cannot be downloaded; the activity stays open.
        Toast.makeText(this, "未授予存储权限，广告应用无法下载", Toast.LENGTH_SHORT).show();
    }
}
