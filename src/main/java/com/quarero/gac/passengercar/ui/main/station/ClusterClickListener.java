package com.quarero.gac.passengercar.ui.main.station;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told when a cluster marker is tapped (MapControl's form), with the points it holds.
 */
public interface ClusterClickListener {

    void onClick(Marker marker, List<RegionItem> regionItemList);
}
