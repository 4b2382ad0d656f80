package com.quarero.gac.passengercar.ui.main.station;

import com.amap.api.maps.model.LatLng;

/**
 * One station, car or city on the station map. data is the Station, Card or CityInfo it stands for.
 */
public class ClusterPoint implements ClusterItem {

    private final LatLng position;
    private final Object data;

    public ClusterPoint(LatLng position, Object data) {
        this.position = position;
        this.data = data;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public Object getData() {
        return data;
    }
}
