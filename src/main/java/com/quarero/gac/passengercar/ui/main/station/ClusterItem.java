package com.quarero.gac.passengercar.ui.main.station;

import com.amap.api.maps.model.LatLng;

/**
 * A point that the station map groups into clusters.
 */
public interface ClusterItem {

    LatLng getPosition();
}
