package com.quarero.gac.passengercar.internet;

import com.amap.api.services.route.WalkRouteResult;

/**
 * Receives the walking route RouteSearchUitls planned, or why it failed.
 */
public interface RouteSearchListener {

    void onWalkRouteSearched(WalkRouteResult walkRouteResult);

    void onWalkError(String error);
}
