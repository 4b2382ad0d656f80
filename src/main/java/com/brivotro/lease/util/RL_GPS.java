/*
 * Reads the last cached location without asking for a new fix, preferring the GPS provider over
 * the network provider.
 */
package com.brivotro.lease.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 读取手机最近一次定位，返回 {经度, 纬度}；没有定位时为 {0, 0}
 */
public class RL_GPS {

    public double[] getLngAndLat(Context context) {
        // Index 0 holds longitude and index 1 holds latitude; {0, 0} also serves as the no-fix
        // value.
        double[] lngLat = new double[]{0d, 0d};
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return lngLat;
        }
        try {
            Location location = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The network provider is consulted only when GPS is off or has no cached fix.
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
            if (location != null) {
                lngLat[0] = location.getLongitude();
                lngLat[1] = location.getLatitude();
            }
        } catch (SecurityException e) {
            // A missing location permission throws SecurityException; it is printed and {0, 0} is
            // returned.
            e.printStackTrace();
        }
        return lngLat;
    }
}
