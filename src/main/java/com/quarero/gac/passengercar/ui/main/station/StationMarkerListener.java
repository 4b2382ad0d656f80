package com.quarero.gac.passengercar.ui.main.station;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told when a station map marker is tapped, with the points of its cluster.
 */
public interface StationMarkerListener {

    void onMarkerClusterClick(Marker marker, List<ClusterPoint> clusterPointList);
}
