/*
 * Routes a storage-permission request for MainActivity: it either reports a grant right away or
 * asks the system, then maps the system's reply back to the activity's granted or denied callback.
 */
package com.dalrilor.ads.sdk.ui;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import e8.d_2;

final class StoragePermissionHelper {
    /**
     * Request code 0 ties the system reply to this helper, and handlePermissionResult ignores any
     * other code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0;
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private StoragePermissionHelper() {
    }

    static void requestStoragePermission(MainActivity activity) {
        if (d_2.d(activity, STORAGE_PERMISSIONS)) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSION);
        }
    }

    static void handlePermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            return;
        }
        // Below API level M (23), as reported by d_2.a, a false d_2.d result means denial whatever
        // grantResults holds; otherwise d_2.g on grantResults decides.
        if (d_2.a(activity) < Build.VERSION_CODES.M
                && !d_2.d(activity, STORAGE_PERMISSIONS)) {
            activity.onStoragePermissionDenied();
        } else if (d_2.g(grantResults)) {
            activity.onStoragePermissionGranted();
        } else {
            activity.onStoragePermissionDenied();
        }
    }
}
