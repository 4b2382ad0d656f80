/*
 * Receives either an AMap walking route result or an error text.
 */
package com.quarero.gac.passengercar.internet;

import com.amap.api.services.route.WalkRouteResult;

public interface WalkRouteCallback{

    void onRouteResult(WalkRouteResult routeResult);

    void onRouteError(String error);
}
