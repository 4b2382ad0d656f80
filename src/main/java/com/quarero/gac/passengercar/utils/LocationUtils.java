/*
 * Checks whether device location is on and opens the system location settings screen.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtils {
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager locationManager =
                (android.location.LocationManager) context.getSystemService(
                        Context.LOCATION_SERVICE);

        boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough: with GPS off and network location on, this still returns
        // true.
        return gpsStatus || networkStatus;
    }
    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // No new-task flag is added, so the context is expected to be an Activity.
        context.startActivity(intent);
    }
}
