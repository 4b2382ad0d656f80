/*
 * Shows a dialog after location permission has been refused. Its positive button opens this app's
 * page in the system settings.
 */
package com.brivotro.lease.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class DialogUtils {

    /**
     * 定位权限被拒绝后，提示去应用设置页打开
     */
    public static void showGetGpsPermissionSetNotice(final Activity activity) {
        // Returns without showing anything when there is no activity or it is finishing, so no
        // dialog is attached to a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("需要定位权限才能控车，请在设置中打开定位权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package scheme with this app's package name selects this app's details
                    // page rather than the general settings list.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}
