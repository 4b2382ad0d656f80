// Stand-in for the AMap SDK (not served): track correction. There is no road network to snap to:
// the corrected track is the recorded points as they are, with their length in metres. Answers
// arrive on the main thread.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    public static final int TYPE_AMAP = 1;
    public static final int TYPE_GPS = 2;
    public static final int TYPE_BAIDU = 3;

    private static LBSTraceClient instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    public void queryProcessedTrace(final int lineID, final List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        handler.post(() -> {
            if (locations == null || locations.size() < 2) {
                listener.onRequestFailed(lineID, "too few points");
                return;
            }
            List<LatLng> points = new ArrayList<>();
            double distance = 0;
            for (TraceLocation location : locations) {
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                if (!points.isEmpty()) {
                    distance += AMapUtils.calculateLineDistance(points.get(points.size() - 1), point);
                }
                points.add(point);
            }
            listener.onTraceProcessing(lineID, 0, points);
            listener.onFinished(lineID, points, (int) Math.round(distance), 0);
        });
    }
}
