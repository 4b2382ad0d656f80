/*
 * Reads the fine-location permission state together with flags saved in MobjeStorage under keys
 * that begin with "location".
 */
package com.quarero.gac.passengercar.ui.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.quarero.gac.passengercar.utils.MobjeStorage;

public class LocationPermissionHelper {

    /**
     * 未授予定位权限且已记录过该标记的授权状态时返回 true
     */
    public static boolean hasLocationPermission(Activity activity, String tag) {
        int fineLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        String permissionStatus = MobjeStorage.getString(activity, "location"+tag, "");

        if (fineLocation == PackageManager.PERMISSION_GRANTED) {
            return false;
        }else {
            if (permissionStatus.equals("")){
                return false;
            }else {
                // "false" and "true" give the same result, so only their presence counts. Any
                // other non-empty text falls through to false.
                if (permissionStatus.equals("false")){
                    return true;
                }else if (permissionStatus.equals("true")){
                   return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads only the flag under the plain "location" key and ignores the system permission.
     */
    public static boolean isLocationAllowed(Activity activity) {
        String permissionStatus = MobjeStorage.getString(activity, "location", "");
        return "true".equals(permissionStatus);
    }

}
