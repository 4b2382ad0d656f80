/*
 * Holds one AMapLocation, set at construction and returned unchanged by getLocation, with no
 * setter.
 */
package com.quarero.gac.passengercar.event;

import com.amap.api.location.AMapLocation;

public class LocationEvent {

    private AMapLocation location;

    public LocationEvent(AMapLocation location) {
        this.location = location;
    }

    public AMapLocation getLocation() {
        return location;
    }
}
