package com.quarero.gac.passengercar.ui.main.station;

import com.amap.api.maps.model.LatLng;

/**
 * A clustered point as MapControl reads it: the title is the Station, Card or CityInfo it stands for.
 */
public class RegionItem implements ClusterItem {

    private final LatLng latLng;
    private final Object title;

    public RegionItem(LatLng latLng, Object title) {
        this.latLng = latLng;
        this.title = title;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    public Object getTitle() {
        return title;
    }
}
