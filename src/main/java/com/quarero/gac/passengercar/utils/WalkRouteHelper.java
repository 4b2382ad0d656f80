package com.quarero.gac.passengercar.utils;

import android.content.Context;

import com.amap.api.services.route.WalkRouteResult;
import com.quarero.gac.passengercar.internet.RouteSearchListener;
import com.quarero.gac.passengercar.internet.WalkRouteCallback;

/**
 * Plans a walking route from the start to the destination; the route or the error text arrives
 * later through the callback.
 */
public class WalkRouteHelper {

    public static void planWalkRoute(Context context, double startLat, double startLng, double destLat,
                                     double destLng, final WalkRouteCallback callback) {
        RouteSearchUitls.routeSearch(context, startLat, startLng, destLat, destLng, new RouteSearchListener() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult) {
                callback.onRouteResult(walkRouteResult);
            }

            @Override
            public void onWalkError(String error) {
                callback.onRouteError(error);
            }
        });
    }
}
