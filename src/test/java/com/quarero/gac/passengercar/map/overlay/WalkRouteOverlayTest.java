/*
 * Plans a walk with WalkRouteHelper, then draws its first path with WalkRouteOverlay on a map
 * taken from a TextureMapView. The callback collects results and errors in lists. After the main
 * looper is idled, exactly one result and no error must have arrived. The drawn map must then hold
 * one polyline that starts at the first coordinate pair passed in and ends at the second.
 */
package com.quarero.gac.passengercar.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.route.WalkRouteResult;
import com.quarero.gac.passengercar.internet.WalkRouteCallback;
import com.quarero.gac.passengercar.utils.WalkRouteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalkRouteOverlayTest {

    @Test
    public void plannedWalkToAStationIsDrawnFromTheUserToTheStation() {
        Context context = RuntimeEnvironment.getApplication();
        AMap map = new TextureMapView(context).getMap();
        List<WalkRouteResult> results = new ArrayList<>();
        List<String> errors = new ArrayList<>();

        // The first latitude and longitude pair is expected as the line's first point, and the
        // second pair as its last.
        WalkRouteHelper.planWalkRoute(context, 23.1300, 113.3200, 23.1379, 113.3225, new WalkRouteCallback() {
            @Override
            public void onRouteResult(WalkRouteResult routeResult) {
                results.add(routeResult);
            }

            @Override
            public void onRouteError(String error) {
                errors.add(error);
            }
        });
        // Idling the main looper runs any callbacks posted to it before the lists are read.
        ShadowLooper.idleMainLooper();

        // Passing errors.toString() as the message shows the route error text if one arrived.
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(1, results.size());
        WalkRouteResult result = results.get(0);
        // The start and target positions come from the route result, not from the numbers passed
        // to planWalkRoute.
        new WalkRouteOverlay(context, map, result.getPaths().get(0), result.getStartPos(), result.getTargetPos()).draw();

        List<Polyline> lines = map.getPolylines();
        // draw() must add exactly one polyline for the whole path.
        assertEquals(1, lines.size());
        List<LatLng> points = lines.get(0).getPoints();
        assertEquals(new LatLng(23.1300, 113.3200), points.get(0));
        assertEquals(new LatLng(23.1379, 113.3225), points.get(points.size() - 1));
    }
}
