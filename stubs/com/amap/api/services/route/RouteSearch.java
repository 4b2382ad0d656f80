// Stand-in for the AMap SDK (not served): walking route planning. There is no road network: the
// route is the straight line from start to end, at walking pace (1.2 m/s). Answers arrive on the
// main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only walking is planned: the bus, drive and ride callbacks are never called, the context is
 * ignored, and the async call computes on the main thread.
 */
public class RouteSearch {
    private static final double WALK_SPEED = 1.2;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        // At 1.2 m/s a 600 m straight line gives round(600 / 1.2) = 500 seconds.
        long duration = Math.round(distance / WALK_SPEED);
        List<LatLonPoint> line = new ArrayList<>();
        line.add(from.copy());
        line.add(to.copy());
        // A single step with an empty instruction, so no turn-by-turn text is given.
        WalkStep step = new WalkStep(line, distance, duration, "");
        WalkPath path = new WalkPath(Collections.singletonList(step), distance, duration);
        return new WalkRouteResult(from, to, Collections.singletonList(path));
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(() -> {
            WalkRouteResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = calculateWalkRoute(query);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            if (listener != null) {
                listener.onWalkRouteSearched(result, code);
            }
        });
    }
}
