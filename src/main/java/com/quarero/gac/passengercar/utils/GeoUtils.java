/*
 * Converts search-service LatLonPoint values into map LatLng values, either one point or a whole
 * list, copying latitude and longitude unchanged.
 */
package com.quarero.gac.passengercar.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the search services' coordinates into map coordinates.
 */
public class GeoUtils {

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Builds a new list in the same order. An empty input gives an empty list, and a null list or
     * a null point throws.
     */
    public static List<LatLng> toLatLngList(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }
}
