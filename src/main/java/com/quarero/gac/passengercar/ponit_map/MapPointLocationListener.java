/*
 * Stateless singleton that forwards successful map location fixes to MapPointActivity's static
 * onLocationChanged.
 */
package com.quarero.gac.passengercar.ponit_map;

import com.amap.api.location.AMapLocation;
import com.quarero.gac.passengercar.view.map.BaseMapCell;
import com.quarero.gac.passengercar.view.map.MapLocationHelper;

public final class MapPointLocationListener implements BaseMapCell.LocationCallback {
    /**
     * One shared instance; the private constructor stops others being created.
     */
    public static final MapPointLocationListener INSTANCE = new MapPointLocationListener();
    private MapPointLocationListener() {}
    @Override
    public void onLocationError() {
        // On a location error it re-registers itself with MapLocationHelper; a permission denial
        // instead unregisters it.
        MapLocationHelper.registerLocationCallback(this);
    }
    @Override
    public final void onLocationSuccess(AMapLocation location) {
        MapPointActivity.onLocationChanged(location);
    }
    @Override
    public void onLocationPermissionDenied() {
        MapLocationHelper.unregisterLocationCallback(this);
    }
}
