package com.quarero.gac.passengercar.ui.main.station;

import android.graphics.drawable.Drawable;

import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Station;

/**
 * Gives the background of a cluster marker (MapControl's form). clusterNum is the number of points
 * in the cluster; recentHotel the number of cars among them.
 */
public interface ClusterRender {

    Drawable getDrawAble(int clusterNum, int recentHotel, Card card, Station station, CityInfo cityInfo);
}
