package com.quarero.gac.passengercar.ui.main.station;

import android.graphics.drawable.Drawable;

import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Station;

/**
 * Gives the background of a station map marker. type is the number of points in the cluster (1 for
 * a single point, whose car, station or city is passed); count is the number of cars in the cluster.
 */
public interface StationDataListener {

    Drawable getMarkerIcon(int type, int count, Card vehicle, Station station, CityInfo cityInfo);
}
