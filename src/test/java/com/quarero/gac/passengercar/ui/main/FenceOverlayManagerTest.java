/*
 * Builds a FenceOverlayManager on the AMap of a real TextureMapView and adds one forbidden fence
 * made from Points beans. It then checks the listener outcome, the polygon's colours, which points
 * lie inside it, and that hiding and showing the forbidden mode toggles its visibility. The fence
 * helper turns rows of coordinates into FencePointsBean entries that share one colour.
 */
package com.quarero.gac.passengercar.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.quarero.gac.passengercar.bean.Points;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FenceOverlayManagerTest {

    /**
     * Each row is read as {latitude, longitude} in that order, and the rows give the corners in
     * drawing order.
     */
    private static Points fence(String color, double[][] corners) {
        List<Points.FencePointsBean> beans = new ArrayList<>();
        for (double[] corner : corners) {
            Points.FencePointsBean bean = new Points.FencePointsBean();
            bean.setLatitude(corner[0]);
            bean.setLongitude(corner[1]);
            beans.add(bean);
        }
        Points points = new Points();
        points.setColor(color);
        points.setFencePoints(beans);
        return points;
    }

    @Test
    public void forbiddenAreaIsDrawnInItsColourAndDecidesWhatLiesInside() {
        Context context = RuntimeEnvironment.getApplication();
        AMap map = new TextureMapView(context).getMap();
        FenceOverlayManager manager = new FenceOverlayManager(context, map);
        // Records every listener call in order, so one assertion can show both that creation was
        // reported once and that no error came.
        List<String> outcome = new ArrayList<>();
        manager.setFenceListener(new FenceOverlayManager.FenceListener() {
            @Override
            public void onFenceError(int i) {
                outcome.add("error " + i);
            }

            @Override
            public void onFenceCreated() {
                outcome.add("created");
            }
        });

        // an L-shaped area around Tianhe: the notch in its north-east corner is outside
        manager.addFences(Collections.singletonList(fence("#00FF00", new double[][]{
                {23.130, 113.310}, {23.150, 113.310}, {23.150, 113.320},
                {23.140, 113.320}, {23.140, 113.330}, {23.130, 113.330}})), FenceOverlayManager.TAG_FORBIDDEN);
        // Idling the main looper lets any drawing work and listener calls posted there run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("created"), outcome);
        List<Polygon> polygons = map.getPolygons();
        assertEquals(1, polygons.size());
        Polygon area = polygons.get(0);
        // The colour #00FF00 becomes an opaque stroke 0xFF00FF00, and the fill keeps the same RGB
        // with alpha 0x10, so the area is nearly transparent.
        assertEquals(0xFF00FF00, area.getStrokeColor());
        assertEquals(0x1000FF00, area.getFillColor());
        // The corners run north from 23.130 to 23.150 along 113.310, east to 113.320, south to
        // 23.140, east to 113.330, then south to 23.130. So 23.145,113.315 lies in the tall west
        // part and 23.135,113.325 in the southern strip. 23.145,113.325 falls in the north-east
        // notch, and 23.160 is north of every corner.
        assertTrue(area.contains(new LatLng(23.145, 113.315)));
        assertTrue(area.contains(new LatLng(23.135, 113.325)));
        assertFalse(area.contains(new LatLng(23.145, 113.325)));
        assertFalse(area.contains(new LatLng(23.160, 113.315)));

        // Hiding and showing MODE_FORBIDDEN acts on the same Polygon object taken from the map
        // above, so its isVisible reflects each call.
        manager.hideOverlays(FenceOverlayManager.MODE_FORBIDDEN);
        assertFalse(area.isVisible());
        manager.showOverlays(FenceOverlayManager.MODE_FORBIDDEN);
        assertTrue(area.isVisible());
    }
}
