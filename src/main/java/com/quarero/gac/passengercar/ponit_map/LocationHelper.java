/*
 * Wraps location setup for the map and search screens. It checks the GPS provider, requests fine
 * and coarse location permissions through RxPermissions, and runs an AmapLocator lookup. Checks
 * delegated to LocationPermissionHelper answer asynchronously through a boolean callback. The
 * private handlers turn that answer into either a map action or an AmapLocator.locate call. On
 * each negative path shown here the LocationCallback still fires, with null instead of a location.
 */
package com.quarero.gac.passengercar.ponit_map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.maps.CameraUpdateFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.databinding.ActivityMapPointBinding;
import com.quarero.gac.passengercar.utils.AmapLocator;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper;

import io.reactivex.functions.Consumer;

public class LocationHelper {

    /**
     * With permission the map view starts locating itself; without it the camera only zooms to
     * level 16.5, keeping its current center.
     */
    private static void updateMapZoom(ActivityMapPointBinding binding, boolean hasPermission) {
        if (hasPermission) {
            binding.mapView.startLocation();
        } else {
            binding.mapView.getAMap().moveCamera(CameraUpdateFactory.zoomTo(16.5f));
        }
    }

    private static void handlePermissionResult(Activity activity,
                                               AmapLocator.LocationCallback callback,
                                               Boolean granted) throws Exception {
        // RxPermissions reports true only when both requested permissions are granted; otherwise
        // the callback gets null instead of a location.
        if (granted) {
            AmapLocator.locate(activity, callback);
        } else {
            callback.onLocated(null);
        }
    }

    private static void handleGpsResult(Activity activity,
                                        AmapLocator.LocationCallback callback,
                                        boolean gpsEnabled) {
        if (gpsEnabled) {
            AmapLocator.locate(activity, callback);
        } else {
            callback.onLocated(null);
        }
    }

    public boolean isGpsEnabled(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The map update runs later, when LocationPermissionHelper answers, while the GPS banner flag
     * is set right away from the provider state; the two steps do not wait for each other.
     */
    public void initLocationState(Activity activity, ActivityMapPointBinding binding) {
        new LocationPermissionHelper().checkLocationAndProceed(
                activity,
                "map",
                hasPermission -> updateMapZoom(binding, hasPermission)
        );
        if (isGpsEnabled(activity)) {
            binding.setGpsTopVisible(Boolean.TRUE);
        } else {
            binding.setGpsTopVisible(Boolean.FALSE);
        }
    }

    public void checkLocationAndRequest(Activity activity, AmapLocator.LocationCallback callback) {
        // GPS is checked before permissions, so with GPS off the user is never asked and the
        // callback gets null at once.
        if (isGpsEnabled(activity)) {
            requestLocationPermission(activity, granted -> handlePermissionResult(activity, callback, granted));
        } else {
            callback.onLocated(null);
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, which is why the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    public void requestLocationPermission(Activity activity, Consumer<Boolean> granted) {
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted);
    }

    public void openLocationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The result arrives in the activity's onActivityResult under request code 0x523, which
        // the caller must match.
        activity.startActivityForResult(intent, 0x523);
    }

    /**
     * Unlike checkLocationAndRequest this does not read the GPS provider itself; it relies on the
     * boolean that LocationPermissionHelper.checkLocationAndProceed passes back.
     */
    public void ensureLocationEnabled(Activity activity, AmapLocator.LocationCallback callback) {
        new LocationPermissionHelper().checkLocationAndProceed(
                activity,
                "map",
                gpsEnabled -> handleGpsResult(activity, callback, gpsEnabled)
        );
    }
}
