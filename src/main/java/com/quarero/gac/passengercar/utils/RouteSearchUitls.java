/*
 * Runs an asynchronous walking route search with the AMap services SDK and reports the outcome to
 * a RouteSearchListener. Only the walking callback is implemented, matching the walk query sent at
 * the end; the bus, drive and ride callbacks are empty. The method returns before any result
 * arrives, and the listener is called later.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.quarero.gac.passengercar.internet.RouteSearchListener;

public class RouteSearchUitls {
    public static void routeSearch(Context context, double slat, double slon, double dlat,
                                   double dlon,
                                   final RouteSearchListener routeSearchListener) {
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                // Only code 1000 counts as success. Any other code goes to onWalkError with the
                // code appended, so code 1001 gives 路径规划失败1001.
                if (i == 1000) {
                    routeSearchListener.onWalkRouteSearched(walkRouteResult);
                } else {
                    routeSearchListener.onWalkError("路径规划失败" + i);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        // Coordinates go in unchanged as latitude/longitude pairs. The listener is already set
        // above before the asynchronous query starts.
        LatLonPoint from = new LatLonPoint(slat, slon);
        LatLonPoint to = new LatLonPoint(dlat, dlon);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);
    }
}
